/*
 * Reads the server's IoT card reply into a nested Data object holding the card id, card type,
 * purchase link and free-flow hours. toString prints it along with the inherited code and msg.
 */
package com.landalia.t_saas.bean.http;

import com.google.gson.annotations.SerializedName;
import com.landalia.lib_json_kit.IJsonEntity;
import com.cydara.entity.HttpResult;

public class CardInfo extends HttpResult {
    /**
     * Holds 1. cardType is read as a plain int, so any check against this constant happens in
     * calling code.
     */
    public static final int RALTARA_CARD = 1;

    @SerializedName("data")
    public Data data;

    /**
     * 物联网卡信息
     */
    public static class Data implements IJsonEntity {
        /**
         * The JSON key iccId is mapped to the differently cased field iCCId. Gson matches keys
         * case-sensitively, so the annotation is what links them.
         */
        @SerializedName("iccId")
        public String iCCId;
        @SerializedName("cardType")
        public int cardType;
        @SerializedName("purchaseUrl")
        public String purchaseUrl;
        @SerializedName("giveFlowHours")
        public int giveFlowHours;

        @Override
        public String toString() {
            return "Data{" +
                    "iCCId='" + iCCId + '\'' +
                    ", cardType=" + cardType +
                    ", purchaseUrl='" + purchaseUrl + '\'' +
                    ", giveFlowHours=" + giveFlowHours +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "CardInfo{" +
                "data=" + data +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}

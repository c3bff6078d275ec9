/*
 * Pulls two strings out of an ad entity and returns an empty string whenever the entity, its data
 * or the needed field is absent.
 */
package com.landalia.impl_dev_list.kits;

import android.util.Log;

import com.landalia.lib_ad.entity.PrinodexAdInfoEntity;

public class GwAdInfoEntityKits {
    private static final String TAG = "GwAdInfoEntityUtil";
    /**
     * Returns the data's title as the promotion ID.
     */
    public static String parsePromotionId(PrinodexAdInfoEntity entity) {
        if (entity != null) {
            PrinodexAdInfoEntity.DataBean dataBean = entity.getData();
            if (dataBean != null) {
                Log.d(TAG, "parsePromotionId data:" + dataBean.getTitle());
                return dataBean.getTitle();
            }
        }
        Log.d(TAG, "parsePromotionId data");
        return "";
    }

    /**
     * Splits the link URL on '&' and takes the first part that contains "promotionId", returning
     * its text after the first '='; for "a=1&promotionId=42" it gives "42".
     */
    public static String parsePromotionName(PrinodexAdInfoEntity entity) {
        if (entity != null) {
            PrinodexAdInfoEntity.DataBean dataBean = entity.getData();
            if (dataBean != null) {
                String url = dataBean.getLinkUrl();
                if (url != null) {
                    String[] strings = url.split("&");
                    if (strings.length > 0) {
                        for (int i = 0; i < strings.length; i++) {
                            String s = strings[i];
                            if (s.contains("promotionId")) {
                                String[] id = s.split("=");
                                // A matching part with no '=' yields an empty string, and a second
                                // '=' cuts the value short, so "promotionId=4=2" gives "4".
                                String promotionId = id.length > 1 ? id[1] : "";
                                Log.d(TAG, "parsePromotionName data:" + promotionId);
                                return promotionId;
                            }
                        }
                    }
                }
            }
        }
        Log.d(TAG, "parsePromotionName data");
        return "";
    }
}

/*
 * Reads promotion fields out of an ad info entity, returning an empty string when the entity or
 * its data is null.
 */
package app.nordarel;

import android.util.Log;

import com.landalia.lib_ad.entity.PrinodexAdInfoEntity;

public abstract class PromotionInfoParser {
    public static String getPromotionId(PrinodexAdInfoEntity prinodexAdInfoEntity) {
        String promotionId = "";
        if (prinodexAdInfoEntity != null) {
            //Entity内容
            PrinodexAdInfoEntity.DataBean data = prinodexAdInfoEntity.getData();
            if (data != null) {
                String linkUrl = data.getLinkUrl();
                if (linkUrl != null) {
                    //按&拆分
                    String[] arr = linkUrl.split("&");
                    if (arr.length > 0) {
                        for (int i = 0; i < arr.length; i++) {
                            String item = arr[i];
                            if (item.contains("promotionId")) {
                                String[] split = item.split("=");
                                //永远取第二个
                                promotionId = split.length > 1 ? split[1] : "";
                                Log.d("GwAdInfoEntityUtil", "parsePromotionName data:" + promotionId);
                                return promotionId;
                            }
                        }
                    }
                }
            }
        }

        Log.d("GwAdInfoEntityUtil", "parsePromotionName data");
        return promotionId;
    }

    public static String getPromotionTitle(PrinodexAdInfoEntity prinodexAdInfoEntity) {
        //Entity内容
        String title = "";
        if (prinodexAdInfoEntity != null) {
            PrinodexAdInfoEntity.DataBean data = prinodexAdInfoEntity.getData();
            if (data != null) {
                Log.d("GwAdInfoEntityUtil", "parsePromotionId data:" + data.getTitle());
                // Returns the data's title unchanged; the empty default is used only when the
                // entity or its data is null.
                return data.getTitle();
            }
        }
        Log.d("GwAdInfoEntityUtil", "parsePromotionId data");
        return title;
    }
}

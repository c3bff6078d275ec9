/*
 * Sends one analytics event for a cloud service promotion. The three promotion strings are put
 * into a property map under fixed keys, and the map is passed to SA.track under the given event
 * name. onMount and onUnmount do nothing, and no state is kept between calls.
 */
package com.landalia.impl_operation.promotion.sa;

import android.text.TextUtils;

import com.landalia.api_operation.promotion.sa.IOperationSaMgrApi;
import com.landalia.base_statistics.sa.kits.SA;

import java.util.HashMap;
import java.util.Map;

public class OperationSaMgrImpl implements IOperationSaMgrApi {

    private static final String TAG = "OperationSaMgrImpl";

    @Override
    public void onMount() {

    }

    @Override
    public void onUnmount() {

    }

    /**
     * 云服务推广相关sa
     *
     * @param eventName                       事件名
     * @param cloudPromotionSource            推广ID（promotion_id）
     * @param cloudPromotionPlacementName     推广名称（promotion_name）
     * @param cloudPromotionPlacementPosition 推广来源（promotion_source）
     */
    @Override
    public void cloudEventPromotion(String eventName, String cloudPromotionSource, String cloudPromotionPlacementName, String cloudPromotionPlacementPosition) {
        // Null or empty arguments are left out of the map rather than sent as blanks; for example
        // source "a", name "" and position "b" give {promotion_id=a, promotion_source=b}.
        Map properties = new HashMap<>();
        if (!TextUtils.isEmpty(cloudPromotionSource)) {
            properties.put("promotion_id", cloudPromotionSource);
        }
        if (!TextUtils.isEmpty(cloudPromotionPlacementName)) {
            properties.put("promotion_name", cloudPromotionPlacementName);
        }
        if (!TextUtils.isEmpty(cloudPromotionPlacementPosition)) {
            properties.put("promotion_source", cloudPromotionPlacementPosition);
        }
        SA.track(eventName, properties);
    }
}

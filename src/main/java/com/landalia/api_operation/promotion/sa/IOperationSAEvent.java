/*
 * Extends SA.IEvent with two event names, one for a promotion placement being shown and one for it
 * being clicked.
 */
package com.landalia.api_operation.promotion.sa;

import com.landalia.base_statistics.sa.kits.SA;

public interface IOperationSAEvent extends SA.IEvent {
    String PROMOTION_POSITIONSHOW = "Promotion_PositionShow";
    String PROMOTION_POSITIONCLICK = "Promotion_PositionClick";
}

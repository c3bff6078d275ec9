/*
 * Declares one component call that takes a cloud promotion event's id, name, source and position.
 * The annotation names the implementation class path.
 */
package com.landalia.api_operation.promotion.sa;

import com.landalia.lib_compo_mediator.IBaseCompoApi;
import com.landalia.lib_compo_mediator.annotation.CompoApiClass;

@CompoApiClass(
        apiImplPath = "com.landalia.impl_operation.promotion.sa.OperationSaMgrImpl"
)
public interface IOperationSaMgrApi extends IBaseCompoApi {
    void cloudEventPromotion(String id, String name, String source, String  position);
}

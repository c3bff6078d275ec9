/*
 * Declares an API that shows a coins dialog from a CoinsEntity and reports its button clicks to a
 * CoinsDialogEventListener.
 */
package com.landalia.api_operation.coins

import android.app.Activity
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.impl_operation.dialog.CoinsDialogImpl")
interface ICoinsDialogApi : IBaseCompoApi {

    fun showCoinsDialog(
        activity: Activity?,
        entity: CoinsEntity?,
        listener: CoinsDialogEventListener?,
    )
}

/*
 * Declares an empty component API that only extends IBaseCompoApi and adds no methods.
 */
package com.landalia.compo_api_account.api.http

import com.landalia.lib_compo_mediator.IBaseCompoApi

interface AccountIotHttpApi: IBaseCompoApi {

}

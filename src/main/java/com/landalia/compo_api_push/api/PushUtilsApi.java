/*
 * An empty component API interface that adds nothing to IBaseCompoApi.
 */
package com.landalia.compo_api_push.api;

import com.landalia.lib_compo_mediator.IBaseCompoApi;

public interface PushUtilsApi extends IBaseCompoApi {

}

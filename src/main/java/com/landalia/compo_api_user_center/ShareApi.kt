package com.landalia.compo_api_user_center

import com.landalia.lib_compo_mediator.IBaseCompoApi

/**
 * The user center's share component, looked up and unmounted through the mediator.
 */
interface ShareApi : IBaseCompoApi

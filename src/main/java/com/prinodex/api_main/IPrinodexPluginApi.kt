/*
 * An empty component contract; its only content is the annotation naming its implementation class.
 */
package com.prinodex.api_main

import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_compo_mediator.annotation.CompoApiClass

@CompoApiClass(apiImplPath = "com.landalia.api_impl.PrinodexPluginApiImpl")
interface IPrinodexPluginApi : IBaseCompoApi {


}

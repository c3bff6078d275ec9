/*
 * Reports whether the app is in the background, as a nullable answer.
 */
package com.peldania.component_family.api.interfaces

interface IAppFrontApi {
    fun isAppInBackground(): Boolean?
}

/*
 * Stores three boolean guide flags through suspend getter and setter pairs, and each getter's
 * result is nullable.
 */
package com.peldania.component_family.api.interfaces

interface IGuideDataStore {

    suspend fun getAddBtnGuide(): Boolean?
    suspend fun setAddBtnGuide(value:Boolean)
    suspend fun getVideoCardGuide(): Boolean?
    suspend fun setVideoCardGuide(value:Boolean)
    suspend fun getFirstDeviceGuide(): Boolean?
    suspend fun setFirstDeviceGuide(value:Boolean)

}

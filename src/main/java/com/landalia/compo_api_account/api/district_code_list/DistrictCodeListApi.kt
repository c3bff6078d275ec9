/*
 * Declares the district-code component API: a server fetch of the district list and two screen
 * launches, where the list screen reports back through the caller's ActivityResultLauncher.
 */
package com.landalia.compo_api_account.api.district_code_list

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.landalia.lib_compo_mediator.IBaseCompoApi
import com.landalia.lib_district_code.DistrictCodeList

interface DistrictCodeListApi: IBaseCompoApi{
    fun requestDistrictCodeListFromServer()

    fun startRegisterDistrictActivity(context: Context, enterPage: String)

    /**
     * The three Boolean flags default to false, true and false, so Kotlin callers can pass only
     * the first three arguments.
     */
    fun startDistrictCodeListActivity(context: Activity,
                                      launcher: ActivityResultLauncher<Intent>,
                                      districtBean: DistrictCodeList.DistrictCodeBean?,
                                      isLogin: Boolean = false,
                                      showAreaTip: Boolean = true,
                                      loadChinaArea: Boolean = false
    )
}

/*
 * Publishes the device configurations that the running app version supports. On creation it
 * publishes the current list, calls updateConfigSync, and then publishes the list again, so the
 * screen fills before the sync and refreshes after it.
 */
package com.gw.cp_config_net.ui.chose_produch_list

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gw.cp_config.api.IAppConfigApi
import com.gw.cp_config.entity.DevConfigEntity
import com.peldania.lib_base_architecture.vm.ABaseVM
import com.peldania.lib_utils.ktx.appVersionName
import com.peldania.lib_utils.version.Version
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ChoseProductListVM @Inject constructor(
    private val appConfigApi: IAppConfigApi,
    @ApplicationContext private val context: Context,
) : ABaseVM() {

    private val _productList = MutableLiveData<List<DevConfigEntity>>()

    val productList: LiveData<List<DevConfigEntity>> get() = _productList

    init {
        viewModelScope.launch {
            loadData()
            appConfigApi.updateConfigSync()
            loadData()
        }
    }

    /**
     * An entry is kept when it has no androidMinVersion, or when the app's versionName compares as
     * at least that minimum. If either version fails to parse, only that entry is dropped and the
     * rest of the load goes on.
     */
    private fun loadData() {
        val appVersion = context.appVersionName
        val list = appConfigApi.getDevConfigList().filter {
            if(it.androidMinVersion.isNullOrEmpty()){
                true
            }else{
                try {
                    val minVersion = Version.from(it.androidMinVersion.orEmpty())
                    val appVersionPar = Version.from(appVersion.orEmpty())
                    appVersionPar >= minVersion
                }catch (e:Exception){
                    false
                }
            }
        }
        // Setting value directly needs the main thread, which holds here because viewModelScope
        // runs on the main dispatcher.
        _productList.value = list
    }
}

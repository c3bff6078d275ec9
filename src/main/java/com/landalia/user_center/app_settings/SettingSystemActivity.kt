/*
 * Builds a fixed list, a title and three setting entries, and shows it through PrivacyAdapter in a
 * vertical RecyclerView. The web addresses come from the debug component's webServerUrl when that
 * component is registered; otherwise those entries carry a null url. A tap on the permission entry
 * opens SystemPermissionActivity. A tap on an entry that has a url opens it in the web page
 * activity, with the entry's name as the title.
 */
package com.landalia.user_center.app_settings

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.user_center.entity.SystemSettingEntity
import com.landalia.user_center.entity.SystemSettingItemType
import com.landalia.user_center.entity.SystemSettingTitle
import com.landalia.user_center.system_permission.SystemPermissionActivity
import com.prinodex.impl_main.R
import event.EventItem

/**
 * The user center's system settings: the system permissions page, and the personal information and
 * third-party SDK collection lists, each opened as a web page.
 */
class SettingSystemActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_system)
        findViewById<ImageView>(R.id.iv_setting_system_back).setOnClickListener { finish() }
        // Null when the debug component is not registered; the ?. chains below then leave both web
        // entries without a url.
        val webServerUrl = GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl
        val items = mutableListOf<EventItem>(SystemSettingTitle(getString(R.string.system_settings)))
        items.add(
            SystemSettingEntity(
                SystemSettingItemType.SYSTEM_PERMISSION.type, getString(R.string.system_permission), null, arrow = true
            )
        )
        items.add(
            SystemSettingEntity(
                SystemSettingItemType.PERSON_INFO.type, getString(R.string.personal_info_collect_list),
                webServerUrl?.collectPermissionUrl, arrow = true
            )
        )
        items.add(
            SystemSettingEntity(
                SystemSettingItemType.THIRD_SDK_INFO.type, getString(R.string.third_sdk_info_list),
                webServerUrl?.thirdSDKCollectInfoUrl, arrow = true
            )
        )
        val adapter = PrivacyAdapter(items) { _, _ -> }
        // position indexes items directly, so the adapter must show the same items in the same
        // order as this list.
        adapter.setOnItemClickListener { _, _, position ->
            val item = items[position]
            // The permission entry has no url, so it is checked first and returns before the url
            // branch.
            if ((item as? SystemSettingEntity)?.type == SystemSettingItemType.SYSTEM_PERMISSION.type) {
                SystemPermissionActivity.startSystemPermissionActivity(this)
                return@setOnItemClickListener
            }
            val url = (item as? SystemSettingEntity)?.url
            // Entries without a url, such as the title, do nothing when tapped.
            if (url != null) {
                IWebViewApi.startWebActivityOverload(this, url, titleName = item.name)
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_setting_system)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }
}

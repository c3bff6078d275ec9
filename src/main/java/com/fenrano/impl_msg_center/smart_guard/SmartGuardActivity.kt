/*
 * Shows a screen for one device, opened through startActivity with the device id as an extra.
 * onContentViewLoad reads the id, loads the layout, and closes the screen at once if the id is
 * missing or IDevListApi resolves no device. It then fills the title with the device name and a
 * horizontal icon list from IMonitorCompoApi, and embeds the keyboard fragment from IAppShellApi,
 * whose callback supplies choseDeviceHandler. Tapping the title row opens that handler's device
 * chooser, and a picked contact re-renders the title. In landscape the title, status and navigator
 * views and the system bars are hidden.
 */
package com.fenrano.impl_msg_center.smart_guard

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_monitor.api.IMonitorCompoApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.contact.Contact
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.widget_common.immersive.optSystemBar
import com.landalia.widget_common.recycleview.NoClickRecyclerView
import com.fenrano.impl_msg_center.R

class SmartGuardActivity : ABaseActivity() {

    companion object {
        private const val TAG = "SmartGuardActivity"
        private const val KEY_DEVICE_ID = "KEY_DEVICE_ID"

        /**
         * FLAG_ACTIVITY_NEW_TASK allows this to be called with a Context that is not an Activity.
         */
        fun startActivity(context: Context, deviceId: String) {
            val intent = Intent(context, SmartGuardActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra(KEY_DEVICE_ID, deviceId)
            context.startActivity(intent)
        }
    }

    /**
     * Set only by the callback passed to getKeyboardFragment in initFragment; until then the ?.
     * call in the title click handler opens no dialog.
     */
    private var choseDeviceHandler: IChoseDeviceHandler? = null

    private var deviceId: String? = null

    /**
     * The lazy view lookups resolve on first access, which must come after setContentView in
     * onContentViewLoad.
     */
    private val titleView: ConstraintLayout by lazy {
        findViewById(R.id.cl_title)
    }

    private val tvTitle: TextView by lazy {
        findViewById(R.id.tv_title)
    }

    private val ivBack: ImageView by lazy {
        findViewById(R.id.iv_back)
    }

    private val rvDeviceIcons: NoClickRecyclerView by lazy {
        findViewById(R.id.rv_device_icons)
    }

    private val cbChooseDevice: CheckBox by lazy {
        findViewById(R.id.cb_choose_device)
    }

    private val llTitle: LinearLayout by lazy {
        findViewById(R.id.ll_title)

    }

    private val vStatus: View by lazy {
        findViewById(R.id.v_status)
    }

    private val vNavigator: View by lazy {
        findViewById(R.id.v_navigator)
    }

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        // The id is read before the layout is set, but it is only checked after setContentView has
        // run.
        deviceId = intent?.getStringExtra(KEY_DEVICE_ID)
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        setContentView(R.layout.activity_smart_guard)
        // Without a device id the screen closes before any lookup, and the deviceId!! below relies
        // on this check.
        if (deviceId == null) {
            finish()
            return
        }

        // The result is null both when the IDevListApi component is unavailable and when no device
        // matches the id, and either case closes the screen.
        var device = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevInfoWithDevId(this.deviceId!!)
        if (device == null) {
            RaltaraLogUtils.i(TAG, "device:$device")
            finish()
            return
        }

        RaltaraLogUtils.i(TAG, "device:$device")

        ivBack.setOnClickListener {
            finish()
        }

        // The first render uses the device the screen was launched with.
        updateTitieUI(device!!)

        // Device chooser click handler, attached to the title area
        val onChooseDeviceClick: (View) -> Unit = {
            cbChooseDevice.isChecked = true
            choseDeviceHandler?.showChoseDeviceDialog({ contact ->
                RaltaraLogUtils.i(TAG, "choseDeviceHandler.showChoseDeviceDialog, device:$contact")
                // A null contact from the chooser leaves the title as it was, and deviceId is not
                // changed by a pick.
                contact?.let {
                    updateTitieUI(it)
                }
            }, {
                // The second callback clears the checkbox that was checked when the tap opened the
                // chooser.
                cbChooseDevice.isChecked = false
            })
        }
        // The click listener is set on the whole llTitle row, not on the checkbox alone.
        llTitle.setOnClickListener { onChooseDeviceClick(it) }

        initFragment()
    }

    private fun initFragment() {
        // If IAppShellApi is unavailable, no fragment is added and choseDeviceHandler stays null.
        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.apply {
            supportFragmentManager.beginTransaction().let { transaction ->
                getKeyboardFragment(true) {
                    // The handler comes back through this callback rather than as a return value.
                    this@SmartGuardActivity.choseDeviceHandler = it
                }.apply {
                    // The fragment is added into fl_fragment within the transaction opened above;
                    // run then yields that transaction so the commit applies to it.
                    transaction.add(R.id.fl_fragment, this).show(this)
                }.run {
                    // commitAllowingStateLoss commits even after the activity state has been
                    // saved, at the risk of losing this change on restore.
                    transaction
                }.commitAllowingStateLoss()
            }
        }
    }

    private fun updateTitieUI(contact: Contact) {
        tvTitle.text = contact.contactName
        // A new layout manager and adapter are set on every call, so re-rendering for another
        // contact replaces the icons; the adapter is null if IMonitorCompoApi is unavailable.
        rvDeviceIcons.layoutManager = LinearLayoutManager(rvDeviceIcons.context, LinearLayoutManager.HORIZONTAL, false)
        rvDeviceIcons.adapter = GwCompoMediator.getInstance().getCompoApi(IMonitorCompoApi::class.java)?.getDeviceIconAdapter(contact.contactId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // For example, ORIENTATION_LANDSCAPE gives landscape = true, so optSystemBar(false, false)
        // is called and the three views become GONE; portrait reverses both.
        val landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        this.optSystemBar(!landscape, !landscape)
        titleView.visibility = if (landscape) View.GONE else View.VISIBLE
        vNavigator.visibility = if (landscape) View.GONE else View.VISIBLE
        vStatus.visibility = if (landscape) View.GONE else View.VISIBLE
    }

    /**
     * Returns the cl_title layout from this screen's own content as the title view.
     */
    override fun getTitleView(): View {
        return titleView
    }
}

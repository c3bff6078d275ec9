package com.peldelia.iotplugin.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.databinding.XtPluginActivityIotMainBinding
import com.peldelia.iotplugin.plugincmd.AbstractPluginCmd
import com.peldelia.iotplugin.ui.main.MainFragment
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragment
import com.peldelia.iotplugin.ui.whitelist.AddWhiteListDialog
import kotlinx.coroutines.launch

class IoTMainActivity : AppBarActivity<XtPluginActivityIotMainBinding>() {

    companion object {
        private const val TAG = "IoTMainActivity"
        private const val ORIENTATION = "orientation"

        fun startActivity(context: Context, orientation: Int = 0) {
            val intent = Intent(context, IoTMainActivity::class.java)
            intent.putExtra(ORIENTATION, orientation)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    var monitorFragment: MonitorFragment? = null
    private var mainFragment: MainFragment? = null
    var mAddWhiteListDialog: AddWhiteListDialog? = null
    var hostDeviceInfo: HostDeviceInfo? = null

    override fun <T : AbstractPluginCmd?> getCmdObjClazz(): Class<T>? = IoTMainCmd::class.java as Class<T>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        RaltaraLogUtils.i(TAG, "onCreate orientation:${intent.getIntExtra(ORIENTATION, 0)}")
        val monitor = MonitorFragment()
        val main = MainFragment()
        monitorFragment = monitor
        mainFragment = main
        supportFragmentManager.beginTransaction()
            .replace(viewBinding.idMonitorLayout.id, monitor)
            .replace(viewBinding.idHomeLayout.id, main)
            .commitAllowingStateLoss()
    }

    fun getMonitorLayoutHeight(): Int = viewBinding.idMonitorLayout.height

    fun monitorLayoutZoom(zoom: Float) {
        val layout = viewBinding.idMonitorLayout
        val params = layout.layoutParams
        params.height = (layout.width * zoom).toInt()
        layout.layoutParams = params
    }

    fun changeOrientation(orientation: Int) {
        val portrait = orientation == Configuration.ORIENTATION_PORTRAIT
        viewBinding.idHomeLayout.visibility = if (portrait) android.view.View.VISIBLE else android.view.View.GONE
        monitorFragment?.changeOrientation(orientation)
        mainFragment?.changeOrientation(orientation)
    }

    fun careBellChange(isCareBell: Boolean) {
        monitorFragment?.setCareBell(isCareBell)
    }

    fun stopMonitor() {
        monitorFragment?.stopMonitor()
    }

    fun showAddWhiteListDialog() {
        mAddWhiteListDialog?.dismiss()
        mAddWhiteListDialog = AddWhiteListDialog(this) {
            lifecycleScope.launch { collectWhiteListStatus(this@IoTMainActivity) }
        }.also { it.show() }
    }

    fun showAuthFailDialog() {
        AuthFailActivity.startActivity(this, 0)
    }

    fun authFlowExecuteFail(reason: String) {
        RaltaraLogUtils.e(TAG, "authFlowExecuteFail $reason")
        showAuthFailDialog()
    }

    fun disposeInvoke(code: Int, type: Int) {
        RaltaraLogUtils.i(TAG, "disposeInvoke code:$code type:$type")
        dismissLoadingDialog()
    }

    fun getCloudStatus() {
        RaltaraLogUtils.i(TAG, "getCloudStatus")
    }

    fun goToMobileDesk() {
        moveTaskToBack(true)
    }

    fun queryUserMsg() {
        RaltaraLogUtils.i(TAG, "queryUserMsg")
    }

    fun getDeviceListInfo() {
        RaltaraLogUtils.i(TAG, "getDeviceListInfo")
    }
}

/*
 * Lets the user enter a SIM card's ICCID, by typing or by scanning a code, and opens a recharge
 * page for it. The input field accepts only letters and digits, and the confirm button is enabled
 * only while the field holds text. Confirming sends the ICCID to queryPurchaseUrl, which asks the
 * account HTTP service for a purchase URL and reports either the URL or null through a callback.
 * analysisScanResult then opens the URL in the web-view component or, on null, shows an
 * unrecognized-card dialog. A scan result arrives in returnActivityResult and is written into the
 * field, and a "key_start_bind" event closes the screen.
 */
package com.landalia.compo_impl_confignet.ui.confirm_4g

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResult
import com.google.gson.JsonObject
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.api_webview.IWebViewApi
import com.landalia.compo_api_account.api.AccountMgrApi
import com.landalia.compo_impl_config_net.databinding.ActivityInput4gIccidBinding
import com.landalia.compo_impl_confignet.ui.scan.ScanQRCodeActivity
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVCDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_json_kit.GsonKit
import com.landalia.res_shared.R as R_2
import com.landalia.t_saas.bean.http.PurchaseUrl
import com.landalia.widget_common.titleview.GwCommonTitleView
import com.fenrevo.iotvideo.accountmgr.AccountMgrInstance
import com.fenrevo.iotvideo.utils.rxjava.SubscriberListener
import java.util.regex.Pattern

class Confirm4GRechargeActivity : ABaseMVCDBActivity<ActivityInput4gIccidBinding>(){

    /**
     * Tracks whether the input is non-empty. It is null before the first edit, which the click
     * handler treats as disabled.
     */
    private var isEnable: Boolean? = null
    /**
     * Last ICCID returned by the scanner; null if the scan reply carried no such extra.
     */
    private var qrResult: String? = null

    companion object{
        private const val TAG = "Confirm4GRechargeActivity"
        fun startConfirm4GRechargeActivity(
            context: Context
        ){
            val intent = Intent(context, Confirm4GRechargeActivity::class.java)
            if (context !is Activity){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return com.landalia.compo_impl_config_net.R_2.layout.activity_input_4g_iccid
    }

    override fun getTitleView(): View {
        return mViewBinding.tvTitle
    }

    override fun initView() {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        // The filter is installed before the watcher and before any scanned text is set, so text
        // entered after this point passes through it.
        checkIccid()
        // 监听输入框内容的变化
        mViewBinding.edInputIccid.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 在文本正在改变时被调用，这里不需要额外处理
            }

            override fun afterTextChanged(s: Editable?) {
                // Example: deleting the last character leaves an empty Editable, so isEnable
                // becomes false and the button is disabled again.
                isEnable = !(s.isNullOrEmpty())
                mViewBinding.btnConfirmIccid.isEnabled = isEnable ?: false
            }
        })
        mViewBinding.btnConfirmIccid.isEnabled  = false
        mViewBinding.btnConfirmIccid.setOnClickListener {
            if (isEnable != true) return@setOnClickListener
            analysisScanResult(mViewBinding.edInputIccid.text.toString())
        }

        mViewBinding.lvScan.setOnClickListener {
            val intent = Intent(this@Confirm4GRechargeActivity, ScanQRCodeActivity::class.java)
            // Marks the scan as a 4G-recharge scan for ScanQRCodeActivity. Its reply is read from
            // the SCAN_4G_ICCID extra in returnActivityResult.
            intent.putExtra("TYPE_4G_RECHARGE", "TYPE_4G_RECHARGE")
            startForResult.launch(intent)
        }

        mViewBinding.tvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onRightClick(v: View) {
                // Not used
            }
        })
    }

    override fun returnActivityResult(result: ActivityResult) {
        // Cancelled or failed scans are ignored and leave the field unchanged.
        if (result.resultCode == RESULT_OK){
            qrResult = result.data?.getStringExtra("SCAN_4G_ICCID")
            RaltaraLogUtils.i(TAG, "returnActivityResult= ${result.resultCode} ,data= $qrResult")
            refershIccid(qrResult)
        }
    }

    override fun onPreViewCreate() {
        super.onPreViewCreate()
        LiveEventBus.get<String>("key_start_bind").observe(this){
            finish()
        }
    }

    /**
     * A null value does nothing. Setting the text fires the watcher, which enables the confirm
     * button. If the scanned value contains any character other than a letter or digit, the filter
     * drops the whole string and the field ends up empty.
     */
    fun refershIccid(iccid: String?) {
        iccid?.let {
            mViewBinding.edInputIccid.run {
                setText(it)
                isCursorVisible = false
            }
        }
    }

    private fun analysisScanResult(iccid: String) {
        RaltaraLogUtils.i(TAG, "analysisScan Iccid Result: $iccid")
        // The callback runs when the HTTP service answers. A null URL, from a missing field or a
        // failed request, leads to the dialog. When the web-view component is unavailable, the let
        // block yields null, so the dialog is shown in that case too.
        queryPurchaseUrl(iccid) { iccidUrl ->
            iccidUrl?.let { result ->
                GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(this@Confirm4GRechargeActivity, result, null, null, -1)
            } ?: run {
                showUnrecognizedDialog()
            }
        }
    }

    fun queryPurchaseUrl(iccId: String, purchaseUrlListener : (String?) -> Unit){

        // Falls back to the YOSEE account manager instance when no AccountMgrApi component is
        // registered.
        val accountMgr = GwCompoMediator.getInstance().getCompoApi(
            AccountMgrApi::class.java)?.accountMgr ?: AccountMgrInstance.YOSEE.get()

        accountMgr.httpService.queryPurchaseUrl(iccId, object : SubscriberListener {
            override fun onStart() {

            }

            override fun onSuccess(jsonObject: JsonObject) {
                // Parses the whole response into PurchaseUrl. A parse result without result or url
                // gives null, the same outcome as a network failure.
                val purchaseUrlBean = GsonKit.jsonToEntity(jsonObject.toString(), PurchaseUrl::class.java)
                val url = purchaseUrlBean?.result?.url
                if (url !== null){
                    purchaseUrlListener(url)
                }else{
                    purchaseUrlListener(null)
                }
            }

            override fun onFail(e: Throwable) {
                purchaseUrlListener(null)
            }
        })
    }


    /** 限制Iccid只能输入字母和数字 */
    private fun checkIccid(){
        val pattern = Pattern.compile("[a-zA-Z0-9]+") // 仅匹配字母和数字的正则表达式
        // Checks each inserted chunk as a whole. Typing 'a' passes, but pasting 'ab-1' is rejected
        // entirely rather than trimmed to 'ab1'. Returning null keeps the chunk unchanged.
        // Deletions have an empty source, which fails the pattern, but returning an empty string
        // removes nothing extra, so deleting still works.
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            if (!pattern.matcher(source.subSequence(start, end)).matches()) "" else null // 返回空字符串表示不接受该字符
        }
        // Replaces any filters set on the field from the layout with this single one.
        mViewBinding.edInputIccid.filters = arrayOf(filter)
    }

    /**
     * 未获取到充值链接时，弹出提示框
     */
    private fun showUnrecognizedDialog() {
        // The dialog has no title and a single confirm button, which only dismisses it, so the
        // user stays on this screen to correct the ICCID.
        val dialog =
            ConfirmWithTitleDialog.Builder(this)
                .noTitle(true)
                .msg(getString(R_2.string.AA2640))
                .confirm(getString(R_2.string.AA2641))
                .build()
        dialog.addConfirmListener(
            object : ConfirmWithTitleDialog.OnConfirmListener {
                override fun onConfirm() {
                    dialog.dismiss()
                }
            })
        dialog.show()
    }

}

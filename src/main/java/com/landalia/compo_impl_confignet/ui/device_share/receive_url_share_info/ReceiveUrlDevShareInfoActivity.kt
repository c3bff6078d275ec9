/*
 * Shows a received device-share link and, once the user confirms, asks the server for the shared
 * device and acts on the returned code. startReceiveShareActivity puts a UrlShareInfo and a
 * ConfigNetEntity into the intent. onContentViewLoad reads them back, and initView fills the texts
 * and enables the connect button only for a link flagged isGShareUrl. A click shows the loading
 * dialog and calls getShareDevice, whose callbacks dismiss that dialog. They then open
 * ModifyDeviceNameActivity, show a toast, or show one of three dialogs that finish the screen when
 * closed. The loading dialog is the only shared UI state: it is created lazily and also dismissed
 * in onDestroy.
 */
package com.landalia.compo_impl_confignet.ui.device_share.receive_url_share_info

import app.http.HttpMethods

import app.http2.SubscriberCallback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_share_dev.guest.UrlShareInfo
import com.landalia.base_gw_utils.num.strToInt
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_impl_config_net.R
import com.landalia.compo_impl_config_net.databinding.ActivityReceiveDeviceShareBinding
import com.landalia.compo_impl_confignet.entity.ConfigNetEntity
import com.landalia.compo_impl_confignet.ui.modifyname.ModifyDeviceNameActivity
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.error_code_utils.ErrorCodeUtils
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.receive_share_dialog.ReceiveShareDialog
import com.landalia.res_shared.R as R2
import com.cydara.entity.GetSharedDeviceInfoResult

import kotlin.jvm.JvmStatic

class ReceiveUrlDevShareInfoActivity : ABaseActivity() {

    /**
     * Assigned in onContentViewLoad before initView runs, so getTitleView and every view access
     * depend on that call having happened first.
     */
    private lateinit var binding: ActivityReceiveDeviceShareBinding
    private var mLoadingDialog: LoadingDialog? = null
    /**
     * Stays null when the extra is missing; initView then shows the invalid-link text and disables
     * connecting.
     */
    private var mUrlShareInfo: UrlShareInfo? = null

    /**
     * May be null when no entity came with the intent; the success branch then builds a new one.
     */
    private var mConfigEntity: ConfigNetEntity? = null

    override fun getTitleView(): View {
        return binding.ctvTitle
    }

    override fun onContentViewLoad(savedInstanceState: Bundle?) {
        // Set before the layout is inflated; the layout carries its own title view, which
        // getTitleView hands back.
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_receive_device_share)
        // 获取跳转携带数据
        mUrlShareInfo = intent.getSerializableExtra(KEY_SHARE_URL) as UrlShareInfo?
        mConfigEntity = intent.getSerializableExtra(KEY_CONFIG_ENTITY) as ConfigNetEntity?
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a loading dialog that is still showing when the screen ends mid-request.
        dismissLoadDialog()
    }

    private fun dismissLoadDialog() {
        mLoadingDialog?.dismiss()
    }

    private fun getShareDevice() {
        // Seconds since the epoch as text, for example 12345678 ms becomes "12345".
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        HttpMethods.getInstance().getSharedDeviceInfo(
            mUrlShareInfo?.inviteCode,
            timestamp,
            object : SubscriberCallback<GetSharedDeviceInfoResult> {
                override fun onError(errorCode: String?, throwable: Throwable?) {
                    // 设备添加失败
                    GwToast.showLong(
                        ErrorCodeUtils.getErrorWithCode(
                            R2.string.wechat_share_fail,
                            errorCode,
                        )
                    )
                    // The error path always leaves the screen after the toast.
                    dismissLoadDialog()
                    finish()
                }

                // Left empty because the click handler already showed the loading dialog before
                // the request.
                override fun onStart() {
                }

                override fun onNext(result: GetSharedDeviceInfoResult?) {
                    // Dismissed before the null check, so a null result clears the loading dialog
                    // but keeps the screen open with connect still enabled.
                    dismissLoadDialog()
                    result?.run {
                        // Only "0" counts as success. "10905008", "10905014"/"10905015" and
                        // "10905017" show dialogs that finish on close, "10905009" toasts and
                        // finishes, and any other code toasts the code itself and finishes.
                        when (this.error_code) {
                            "0" -> {
                                // 加设备成功, 刷新设备列表
                                GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                                    ?.deviceConfigRefresh(deviceID, true)
                                // 跳转到设备修改名字页面， 添加成功
                                if (mConfigEntity != null) {
                                    // The entity passed in is updated in place, so the caller's
                                    // other fields reach the rename screen, and configType becomes
                                    // 4 as in the branch below.
                                    mConfigEntity?.apply {
                                        mDeviceId = result.deviceID
                                        configType = 4
                                        // The server sends permission as text, so it is converted
                                        // with strToInt before being stored.
                                        permission = strToInt(result.permission)
                                        sharedDeviceName = result.deviceRemarkName
                                    }
                                    ModifyDeviceNameActivity.startActivity(
                                        this@ReceiveUrlDevShareInfoActivity,
                                        mConfigEntity!!
                                    )
                                } else {
                                    // Without an entity from the intent, a new one is built with
                                    // the same value 4 and filled from the result.
                                    mConfigEntity =
                                        ConfigNetEntity(4)
                                    mConfigEntity?.mDeviceId = result.deviceID
                                    mConfigEntity?.permission = strToInt(result.permission)
                                    mConfigEntity?.sharedDeviceName = result.deviceRemarkName

                                    ModifyDeviceNameActivity.startActivity(
                                        this@ReceiveUrlDevShareInfoActivity,
                                        mConfigEntity!!
                                    )
                                }

                                // Finishing after the launch means leaving the rename screen does
                                // not return here.
                                finish()
                            }

                            "10905008" -> {
                                showInvalidDialog()
                            }

                            "10905009" -> {
                                GwToast.showLong(R2.string.already_master)
                                finish()
                            }

                            "10905014", "10905015" -> {
                                showReadyAddMoreDeviceDialog()
                            }

                            "10905017" -> showCancelledByMasterDialog()

                            else -> {
                                GwToast.showLong(
                                    ErrorCodeUtils.getErrorWithCode(
                                        R2.string.wechat_share_fail, this?.error_code
                                    )
                                )
                                finish()
                            }
                        }
                    }
                }
            })
    }

    private fun initView() {
        // Both a non-null share info and its isGShareUrl flag are required before any link data is
        // shown.
        if (mUrlShareInfo != null && mUrlShareInfo!!.isGShareUrl) {
            binding.tvDeviceId.text = mUrlShareInfo?.deviceId
            binding.tvContent.text = GwStringUtils.formatStr(
                resources.getString(R2.string.AA2056),
                mUrlShareInfo?.sharerName,
                mUrlShareInfo?.deviceId
            )
            binding.tvConnect.setEnabled(true)
        } else {
            binding.tvDeviceId.text = ""
            binding.tvContent.text = getString(R2.string.invalid_qrcode_or_link)
            // Disabling the button keeps getShareDevice from running with an invalid or missing
            // link.
            binding.tvConnect.setEnabled(false)
        }

        // The listener is attached in both cases; it only receives clicks while the button is
        // enabled.
        binding.tvConnect.setOnClickListener {
            showLoadDialog()
            getShareDevice()
        }
    }


    /**
     * 创建一个通用的弹窗（分享被取消）
     */
    private fun showCancelledByMasterDialog() {
        val receiveShareDialog = ReceiveShareDialog(this)
        receiveShareDialog.setTopIv(R2.drawable.receive_cancel_share_icon)
        receiveShareDialog.setTitleText(resources.getString(R2.string.AA2061))
        // Not cancelable, so the user must press one of its buttons, and every button dismisses
        // the dialog and finishes the screen.
        receiveShareDialog.setCancelable(false)
        receiveShareDialog.setContent(resources.getString(R2.string.unshared_tips))
        receiveShareDialog.setReceiveText(
            resources.getString(R2.string.i_get_it)
        )
        receiveShareDialog.setOnShareClickListener(object : ReceiveShareDialog.OnShareClickListener {
            override fun onIgnore() {
                receiveShareDialog.dismiss()
                finish()
            }

            override fun onReceive() {
                receiveShareDialog.dismiss()
                finish()
            }

            override fun onClose() {
                receiveShareDialog.dismiss()
                finish()
            }
        })
        receiveShareDialog.show()
    }

    /**
     * 创建一个通用的弹窗
     */
    private fun showInvalidDialog() {
        // Shown for code "10905008"; confirming closes the dialog and the screen.
        val build = ConfirmWithTitleDialog.Builder(this)
            .msg(getString(R2.string.share_link_invalid))
            .build()
        build.addConfirmListener {
            build.dismiss()
            finish()
        }
        build.show()
    }


    private fun showLoadDialog() {
        // Created on first use and reused, so repeated clicks show the same dialog and onDestroy
        // has one instance to dismiss.
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this)
        }
        mLoadingDialog?.show()
    }

    /**
     * 创建一个通用的弹窗（添加更多设备提示）
     */
    private fun showReadyAddMoreDeviceDialog() {
        // Shown for codes "10905014" and "10905015"; confirming closes the dialog and the screen.
        val build = ConfirmWithTitleDialog.Builder(this)
            .msg(getString(R2.string.add_more_device))
            .build()
        build.addConfirmListener {
            build.dismiss()
            finish()
        }
        build.show()
    }

    companion object {
        /**
         * These keys are shared by startReceiveShareActivity when writing the extras and by
         * onContentViewLoad when reading them.
         */
        private const val KEY_SHARE_URL: String = "shareUrl"
        private const val KEY_CONFIG_ENTITY: String = "configEntity"

        @JvmStatic
        fun startReceiveShareActivity(
            context: Context,
            shareUrl: UrlShareInfo,
            configEntity: ConfigNetEntity,
        ) {
            // Both extras go into the intent as Serializable values, matching the
            // getSerializableExtra calls on the receiving side.
            val intent = Intent(context, ReceiveUrlDevShareInfoActivity::class.java).apply {
                putExtra(KEY_CONFIG_ENTITY, configEntity)
                putExtra(KEY_SHARE_URL, shareUrl)
                // 允许从非 Activity 的 Context 启动
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}

/*
 * Turns the HTTP states of a share-code device add into UI feedback. A failure with a recognised
 * response code becomes a dialog or a toast, and loading is ignored. On success it waits for the
 * view model to reload the remote device list. It then shows a dialog with the product's name and
 * image and an action that opens the device's home screen.
 */
package com.peldania.component_family.ui.family

import com.gw.cp_config.api.ProductImgType
import com.peldania.component_family.databinding.FamilyDialogAddDevSuccessBinding
import com.peldania.component_family.ui.family.vm.FamilyVM
import com.peldania.lib_http.ResponseNotSuccessException
import com.peldania.lib_http.entities.ScanShareQRCodeResult
import com.peldania.lib_http.error.ResponseCode
import com.peldania.lib_utils.ktx.loadUrl
import com.peldania.lib_widget.dialog.comm_dialog.entity.CommDialogAction
import com.peldania.lib_widget.dialog.comm_dialog.entity.CustomContent
import com.peldania.lib_widget.dialog.comm_dialog.entity.TextContent
import com.peldania.lib_widget.dialog.comm_dialog.ext.showCommDialog
import com.peldania.resource.R
import com.raltara.loglibs.RaltaraLogUtils
import com.fenrevo.iotvideo.http.interceptor.flow.HttpAction
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.FlowCollector

internal class ScanShareFlowCollector(
    private val viewModel: FamilyVM,
    private val fragment: FamilyFragment,
) : FlowCollector<HttpAction<ScanShareQRCodeResult>> {
    /**
     * Flow collection calls this once per state, in order, so the suspending wait in the success
     * branch holds back later emissions.
     */
    override suspend fun emit(action: HttpAction<ScanShareQRCodeResult>) {
        when (action) {
            is HttpAction.Fail -> {
                val t = action.t
                // Only non-success server responses give feedback; other throwables, and codes
                // getRespCode cannot map, show nothing.
                if (t is ResponseNotSuccessException) {
                    ResponseCode.getRespCode(t.code)?.let { code ->
                        when (code) {
                            // These three codes get a modal dialog with a single labelled action;
                            // every other mapped code shows its message as a toast.
                            ResponseCode.CODE_11048, ResponseCode.CODE_10905009, ResponseCode.CODE_11044 -> {
                                fragment.showCommDialog {
                                    content = TextContent(fragment.getString(code.msgRes))
                                    actions = (
                                        listOf(
                                            CommDialogAction(fragment.getString(R.string.AA0334))
                                        )
                                    )
                                }
                            }

                            else -> {
                                fragment.toast.show(code.msgRes)
                            }
                        }
                    }
                }
            }

            is HttpAction.Loading -> {
                // Nothing to do.
            }

            is HttpAction.Success -> {
                // Data that is not a ScanShareQRCodeResult ends emit with no dialog. Channel() has
                // no buffer, so trySendBlocking in the refresh callback hands Unit straight to the
                // suspended receive.
                val result = action.data as? ScanShareQRCodeResult ?: return
                //加完设备后接口返回后拉取设备列表更新数据
                Channel<Unit>().also { channel ->
                    viewModel.loadRemoteDeviceList {
                        //请求设备列表返回后释放channel
                        channel.trySendBlocking(Unit)
                    }
                    //等待设备列表返回后，再弹出加设备成功窗口
                    channel.receive()
                }

                //弹出加设备成功窗口
                val binding = FamilyDialogAddDevSuccessBinding.inflate(fragment.layoutInflater)
                fragment.showCommDialog {
                    // The name prefers the user's remarkName and falls back to the configured
                    // product name looked up by pid, as a string, and productModel.
                    content = (CustomContent(binding, { dialog ->
                        dialog.tvProductName.text =
                            result.remarkName
                                ?: fragment.appConfigApi.getProductName(
                                    result.pid.toString(),
                                    result.productModel
                                )
                        // Looks up the introduction image for the same pid and model pair.
                        val url = fragment.appConfigApi.getProductImgUrl(
                            result.pid.toString(),
                            result.productModel,
                            ProductImgType.INTRODUCTION
                        )
                        dialog.ivProductImg.loadUrl(url)
                    }))
                    // The first action has only a label; the second looks up the product solution
                    // when tapped and opens the device's home screen with it.
                    actions = (
                        listOf(
                            CommDialogAction(fragment.getString(R.string.AA0059)),
                            CommDialogAction(fragment.getString(R.string.AA0166), {
                                val solution = fragment.appConfigApi.getProductSolution(
                                    result.pid.toString(), result.productModel
                                )
                                viewModel.openHome(result.devId, solution)
                            })
                        )
                    )
                }
                // Logged after showCommDialog returns, with the device id and remark name.
                RaltaraLogUtils.i(
                    fragment.TAG,
                    "onScanShareDevice: showCommDialog devId==${result.devId} remarkName==${result.remarkName}"
                )
            }
        }
    }
}

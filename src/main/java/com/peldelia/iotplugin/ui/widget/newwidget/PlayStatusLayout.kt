/*
 * Overlays a video area with either a loading layer or an error layer, and turns the error code on
 * show into the action of its one button. changePlayStatus picks the texts, icons and visibilities
 * for a code and stores that code in currentPlayErrorStatus. The click handler set up in initView
 * reads the stored code later, and from it opens a web page, calls the registered
 * OnRefreshListener or allows mobile-network playback. start shows the loading layer and resets
 * the code to -1; stop hides the view and also resets it. isPlayAnim turns repeated start calls
 * into no-ops until changePlayStatus, stop or stopNoRemoveUI clears it.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.PluginAppObj
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.config.IotErrorCode
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginViewLoadVideoBinding
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.PtHttpTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.IoTMainActivity
import com.peldelia.iotplugin.ui.main.monitor.MonitorFragmentCmd
import com.peldelia.iotplugin.ui.playback.PlaybackActivity
import com.peldelia.iotplugin.ui.webview.WebViewActivity

/**
 * The attributes c_background and c_top from the PlayStatusLayout styleable set the starting
 * background colour and a top padding for the inner layouts.
 */
class PlayStatusLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    companion object {
        const val TAG = "PlayStatusLayout"
        /**
         * View type codes passed to setViewType. changePlayStatus never tests TYPE_CALL, so for
         * that type the fallback error branch leaves the image view with whatever image it last
         * had.
         */
        const val TYPE_MAIN_MONITOR = 0
        const val TYPE_PLAYBACK = 1
        const val TYPE_SAME_SCREEN = 2
        const val TYPE_CALL = 3
    }

    /**
     * Inflated with no parent, so initView attaches its root itself with MATCH_PARENT in both
     * directions.
     */
    private val viewBinding: XtPluginViewLoadVideoBinding by lazy {
        XtPluginViewLoadVideoBinding.inflate(
            LayoutInflater.from(
                context
            )
        )
    }

    /**
     * Picks the image for codes that have no branch of their own, and hides the button for
     * ERROR_8000 when it is TYPE_SAME_SCREEN. It is read only while changePlayStatus runs, so
     * setViewType must come before that call to have an effect.
     */
    private var mViewType: Int = TYPE_MAIN_MONITOR

    /**
     * The host registers these through builderRefreshListener. Every call goes through ?., so with
     * no listener the button and checkbox do nothing more than log, or set the flag and show the
     * toast in the ERROR_7999 case.
     */
    interface OnRefreshListener {
        fun onRefresh(errorCode: Int)
        fun onOpenDevice()
        fun onCheckBoxCheck(isChecked: Boolean)
        fun showAddWhiteListDialog()

    }

    private var onRefreshListener: OnRefreshListener? = null

    /**
     * -1 means no error is stored. start and stop reset it to -1, changePlayStatus sets it to the
     * code shown, and the button's click handler reads it to choose its action.
     */
    private var currentPlayErrorStatus = -1
    /**
     * True while the loading layer is up. start returns early while it is set, so a second start
     * does not reset the background or the preview image.
     */
    private var isPlayAnim = false
    /**
     * This default from c_99000000 is replaced at once in init by the styleable value, which falls
     * back to dark_c_99000000.
     */
    private var customBackgroundColor = ContextCompat.getColor(context, R.color.c_99000000)
    /**
     * Top padding in pixels for the three inner layouts, applied once in initView; it is 0 when
     * the attribute is absent.
     */
    private var cTop = 0


    /**
     * The attributes must be read before initView, because initView applies cTop and
     * customBackgroundColor once and never reads them again.
     */
    init {
        val array =
            context.obtainStyledAttributes(attributeSet, R.styleable.PlayStatusLayout, 0, 0)
        customBackgroundColor = array.getColor(
            R.styleable.PlayStatusLayout_c_background,
            ContextCompat.getColor(context, R.color.dark_c_99000000)
        )
        cTop = array.getDimensionPixelSize(R.styleable.PlayStatusLayout_c_top, 0)

        // The TypedArray is recycled right after the two reads, and it must not be used after
        // this.
        array.recycle()
        initView()
    }

    private fun initView() {
        // Clears any children before attaching the binding root, so this layout holds only that
        // one child.
        removeAllViews()
        viewBinding.idOnlineOff.setPadding(0, cTop, 0, 0)
        viewBinding.idPlayStatusLayout.setPadding(0, cTop, 0, 0)
        viewBinding.idPlayLoadLayout.setPadding(0, cTop, 0, 0)
        // One handler serves every error state. The action depends on the code last passed to
        // changePlayStatus, not on the button's current text.
        viewBinding.idOptTv.setOnClickListener {
            RaltaraLogUtils.i(TAG, "idOptTv currentPlayErrorStatus : $currentPlayErrorStatus")
            when (currentPlayErrorStatus) {
                IotErrorCode.ERROR_8000 -> {
                    var helpUrl: String
                    // Which help host is opened depends on whether the release server is in use.
                    if (PtHttpTools.isReleaseServer()) {
                        helpUrl = "https://help.sample-host.example/help/transfer.html"
                    } else {
                        helpUrl = "https://test-help.sample-host.example/help/transfer.html"
                    }
                    WebViewActivity.startActivity(
                        context, BasicCls.application.getString(R.string.offline_help),
                        helpUrl, -1
                    )
                }

                // Opens the cloud-service page when a URL is available; if the URL is null, the
                // click does nothing.
                IotErrorCode.ERROR_8052 -> {
                    var mCloudUrl: String?
                    if (BasicCls.is4GDevice()) {
                        mCloudUrl = BasicTools.get4GServiceCloudUrl()
                    } else {
                        mCloudUrl = BasicTools.getCloudUrl()
                    }
                    val resourceId: Int
                    // Whatever the top activity is, the title is cloud_4g_service for 4G devices
                    // and cloud_service otherwise.
                    val topActivity = ActivityManager.getInstance().getTopActivity()
                    resourceId = if (topActivity is PlaybackActivity) {
                        if (BasicCls.is4GDevice()) {
                            R.string.cloud_4g_service
                        } else {
                            R.string.cloud_service
                        }
                    } else if (topActivity is IoTMainActivity) {
                        if (BasicCls.is4GDevice()) {
                            R.string.cloud_4g_service
                        } else {
                            R.string.cloud_service
                        }
                    } else {
                        if (BasicCls.is4GDevice()) {
                            R.string.cloud_4g_service
                        } else {
                            R.string.cloud_service
                        }
                    }
                    if (mCloudUrl != null) {
                        WebViewActivity.startActivity(
                            context, context.resources.getString(resourceId), mCloudUrl,
                            if (topActivity !is PlaybackActivity && topActivity is IoTMainActivity)
                                15
                            else 16
                        )
                    }


                }

                IotErrorCode.ERROR_8056 -> {
                    onRefreshListener?.showAddWhiteListDialog()
                }

                IotErrorCode.ERROR_7997, IotErrorCode.ERROR_20152 -> {
                    onRefreshListener?.onOpenDevice()
                }

                // Sets the global isAllowNetPlay flag before asking for a refresh, so the refresh
                // already sees mobile-network playback as allowed.
                IotErrorCode.ERROR_7999 -> {
                    BasicCls.isAllowNetPlay = true
                    onRefreshListener?.onRefresh(currentPlayErrorStatus)
                    ToastTools.showToastShort(R.string.mobile_net_play_tips)
                }

                else -> {
                    // Any other stored code, including -1, is passed unchanged to onRefresh.
                    onRefreshListener?.onRefresh(currentPlayErrorStatus)
                }

            }

        }
        // Applies the attribute colour; setCustomBackground, setCustomBackgroundDrawable and start
        // replace it later.
        viewBinding.idRootLayout.setBackgroundColor(customBackgroundColor)
        // Forwards every change of the checked state, whether it comes from the user or from code.
        viewBinding.idCheckbox.setOnCheckedChangeListener { buttonView, isChecked ->
            onRefreshListener?.onCheckBoxCheck(isChecked)
        }

        addView(viewBinding.getRoot(), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one.
     */
    fun builderRefreshListener(onRefreshListener: OnRefreshListener) {
        this.onRefreshListener = onRefreshListener
    }

    /**
     * Each event that reaches this method, whatever its action, calls titleShowOrHide when the
     * MonitorFragmentCmd and its fragment exist. The event is then handled as usual.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        PluginCmdFactory.getCmdOfCls<MonitorFragmentCmd>(MonitorFragmentCmd::class.java)?.cFragment?.titleShowOrHide()
        return super.onTouchEvent(event)
    }

    /**
     * Defaults come first: a refresh icon at the start of the button, the image hidden and the
     * button shown. Each branch then overrides only what it needs. For example, ERROR_20007 keeps
     * the refresh icon and leaves idPicIv hidden.
     */
    fun changePlayStatus(errorText: String, error: Int) {
        RaltaraLogUtils.i(TAG, "changePlayStatus str : $errorText error : $error")
        val drawable = ContextCompat.getDrawable(context, R.drawable.icon_public_refresh)
        //左边图标
        viewBinding.idOptTv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        viewBinding.idPicIv.visibility = GONE
        viewBinding.idOptTv.visibility = VISIBLE
        when (error) {
            // For anyone who is not the owner, the button that opens the device is hidden, leaving
            // the closed-camera image and the message.
            IotErrorCode.ERROR_7997, IotErrorCode.ERROR_20152 -> {
                viewBinding.idCheckbox.visibility = View.GONE
                viewBinding.idPicIv.visibility = VISIBLE
                viewBinding.idPicIv.setImageResource(R.drawable.ic_shexiangtouguanbi)
                viewBinding.idOptTv.text = context.getString(R.string.click_open)
                //选择移除左边图标
                viewBinding.idOptTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                viewBinding.idErrorInfoTv.text = errorText
                if (!DeviceInfoCache.isOwner()) {
                    viewBinding.idOptTv.visibility = GONE
                }
            }

            // The image is made visible without a new resource, so it keeps the image source it
            // already had.
            IotErrorCode.ERROR_8052 -> {
                viewBinding.idCheckbox.visibility = View.GONE
                viewBinding.idPicIv.visibility = VISIBLE
                viewBinding.idOptTv.text = context.getString(R.string.go_recharge)
                //选择移除左边图标
                viewBinding.idOptTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                viewBinding.idErrorInfoTv.text = errorText
            }

            IotErrorCode.ERROR_8056 -> {
                viewBinding.idCheckbox.visibility = View.GONE
                viewBinding.idPicIv.visibility = GONE
                viewBinding.idOptTv.text = context.getString(R.string.string_AA0265)
                //选择移除左边图标
                viewBinding.idOptTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                viewBinding.idErrorInfoTv.text = errorText
            }

            IotErrorCode.ERROR_20021 -> {
                viewBinding.idCheckbox.visibility = View.GONE
                viewBinding.idPicIv.visibility = GONE
                viewBinding.idOptTv.text = context.getString(R.string.keep_watching)
                //选择移除左边图标
                viewBinding.idOptTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                viewBinding.idErrorInfoTv.text = errorText
            }

            IotErrorCode.ERROR_8000 -> {
                viewBinding.idCheckbox.visibility = View.GONE
                viewBinding.idPicIv.visibility = VISIBLE
                viewBinding.idOptTv.text = context.getString(R.string.see_help)

                //选择移除左边图标
                viewBinding.idOptTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                // Hidden when PluginAppObj.hostJalvoVel() is true or on TYPE_SAME_SCREEN. In those
                // cases only the message shows.
                viewBinding.idOptTv.visibility =
                    if (PluginAppObj.hostJalvoVel() || mViewType == TYPE_SAME_SCREEN) GONE else VISIBLE
                viewBinding.idErrorInfoTv.text = errorText
            }

            // Only this branch shows the checkbox. The button swaps the refresh icon for the
            // mobile-network icon, and the image stays hidden from the defaults.
            IotErrorCode.ERROR_7999 -> {
                viewBinding.idCheckbox.visibility = VISIBLE
                viewBinding.idErrorInfoTv.text = errorText
                val drawable =
                    ContextCompat.getDrawable(context, R.drawable.ic_mobile_net_play)
                viewBinding.idOptTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable, null, null, null
                )
                viewBinding.idOptTv.text = context.getString(R.string.continue_to_play)
            }

            IotErrorCode.ERROR_20007 -> {
                viewBinding.idCheckbox.visibility = View.GONE
                viewBinding.idOptTv.visibility = GONE
                viewBinding.idErrorInfoTv.text = errorText
            }

            // 30001 is matched as a literal next to ERROR_7996, and both show only the message.
            30001, IotErrorCode.ERROR_7996 -> {
                viewBinding.idCheckbox.visibility = View.GONE
                viewBinding.idOptTv.visibility = GONE
                viewBinding.idErrorInfoTv.text = errorText
            }

            in setOf(800001001, 800001002, 800001003, 800001004) -> {
                // For these four codes the image, checkbox and button are all hidden, leaving only
                // the message.
                viewBinding.idPicIv.visibility = GONE
                viewBinding.idCheckbox.visibility = View.GONE
                viewBinding.idOptTv.visibility = GONE
                viewBinding.idErrorInfoTv.text = errorText
            }

            // The button stays visible from the defaults, with go_agree text and no icon. Its
            // click falls to the handler's else branch, so it calls onRefresh with this code.
            30011 -> {
                viewBinding.idPicIv.visibility = GONE
                viewBinding.idCheckbox.visibility = View.GONE
                viewBinding.idErrorInfoTv.text = errorText

                viewBinding.idOptTv.text = context.getString(R.string.go_agree)
                //选择移除左边图标
                viewBinding.idOptTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }

            else -> {
                // Fallback for every other code. For TYPE_CALL, or any value that is not a known
                // type, the image becomes visible without a new image.
                viewBinding.idPicIv.visibility = VISIBLE
                when (mViewType) {
                    TYPE_MAIN_MONITOR, TYPE_PLAYBACK -> {
                        viewBinding.idPicIv.setImageResource(R.drawable.ic_warning)
                    }

                    TYPE_SAME_SCREEN -> {
                        viewBinding.idPicIv.setImageResource(R.drawable.net_error)
                    }

                    else -> {}
                }

                viewBinding.idCheckbox.visibility = View.GONE
                viewBinding.idErrorInfoTv.text = errorText
                // The button keeps the refresh icon set in the defaults.
                viewBinding.idOptTv.text = context.getString(R.string.loading_again)
            }
        }

        // Stored after the branches so the click handler acts on this code. The loading layer is
        // then swapped for the status layer, and isPlayAnim is cleared so the next start is not
        // skipped.
        currentPlayErrorStatus = error
        viewBinding.idPlayLoadLayout.visibility = GONE
        viewBinding.idPlayStatusLayout.visibility = VISIBLE
        isPlayAnim = false
        // Shows both this view and its root, undoing stop, which hides both.
        visibility = VISIBLE
        viewBinding.idRootLayout.visibility = VISIBLE
    }

    /**
     * res goes to setBackgroundColor, so it must be a colour int, such as one from
     * ContextCompat.getColor.
     */
    fun setCustomBackground(res: Int) {
        RaltaraLogUtils.i(TAG, "setCustomBackground res:$res")
        viewBinding.idRootLayout.setBackgroundColor(res)
    }

    /**
     * A null drawable removes the root background.
     */
    fun setCustomBackgroundDrawable(drawable: Drawable?) {
        RaltaraLogUtils.i(TAG, "setCustomBackgroundDrawable")
        viewBinding.idRootLayout.background = drawable
    }

    /**
     * Changes only the loading layer's text, which stays until it is set again.
     */
    fun setLoadText(@StringRes resId: Int){
        viewBinding.tvLoadText.setText(resId)
    }

    /**
     * Returns -1 while loading, after stop, or before any error has been shown.
     */
    fun getPlayErrorStatus() = currentPlayErrorStatus

    /**
     * Uses a transparent background and no preview image.
     */
    fun start() {
        start(false, null)
    }


    /**
     * Hides this view and its root and forgets the error code. The inner layers keep their
     * visibility until start or changePlayStatus sets them again.
     */
    fun stop() {
        RaltaraLogUtils.i(TAG, "stop")
        currentPlayErrorStatus = -1
        isPlayAnim = false
        visibility = GONE
        viewBinding.idRootLayout.visibility = GONE
    }

    /**
     * Leaves this view's own visibility and the stored code as they are. It hides the inner
     * layers, including idOnlineOff, which no other method here changes.
     */
    fun stopNoRemoveUI() {
        RaltaraLogUtils.i(TAG, "stopNoRemoveUI")
        isPlayAnim = false
        viewBinding.idPlayStatusLayout.visibility = GONE
        viewBinding.idPlayLoadLayout.visibility = GONE
        viewBinding.idOnlineOff.visibility = GONE
    }

    fun getPlayAnimStatus() = isPlayAnim


    /**
     * isColor30 chooses the dark loading colour instead of transparent for the root background. A
     * non-null bmp is shown as a still image with viewBg also visible, and a null bmp hides both.
     */
    fun start(isColor30: Boolean, bmp: Bitmap? = null) {
        RaltaraLogUtils.i(TAG, "start")
        // While a load is already on show, the call returns before anything changes, so a new
        // bitmap passed now is not shown.
        if (isPlayAnim) {
            return
        }

        if (isColor30) {
            viewBinding.idRootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.dark_c_loading
                )
            )
        } else {
            viewBinding.idRootLayout.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.transparent
                )
            )
        }
        RaltaraLogUtils.i(TAG, "start success")
        // Resets the stored code so getPlayErrorStatus reports -1 while loading.
        currentPlayErrorStatus = -1
        isPlayAnim = true
        viewBinding.idRootLayout.visibility = VISIBLE
        viewBinding.idPlayLoadLayout.visibility = VISIBLE
        viewBinding.idPlayStatusLayout.visibility = GONE
        if (bmp == null) {
            viewBinding.ivBaseImage.setVisibility(GONE)
            viewBinding.viewBg.setVisibility(GONE)
        } else {
            viewBinding.ivBaseImage.setVisibility(VISIBLE)
            viewBinding.viewBg.setVisibility(VISIBLE)
            viewBinding.ivBaseImage.setImageBitmap(bmp)
        }
        visibility = VISIBLE
    }

    /**
     * Takes effect at the next changePlayStatus; an error already on screen keeps its image.
     */
    fun setViewType(viewType: Int) {
        this.mViewType = viewType
    }


}

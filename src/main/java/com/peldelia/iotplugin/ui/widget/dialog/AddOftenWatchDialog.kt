/*
 * Lets the user name a preset viewing position and saves it together with a screenshot taken from
 * the video player. On creation the dialog binds the input handlers, then asks the player for a
 * frame. The callback stores the returned image path in presetAddressImgUrl and previews it. The
 * confirm button is enabled only while both a name and that image path exist. Confirming dismisses
 * the dialog and passes the image path, the entered name and the position set by
 * changePresetAddressPos to OnSaveAddressListener.onSave.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.databinding.XtPluginDialogPresetAddBinding
import com.peldelia.iotplugin.player.IPlayerScreenShotListener
import com.peldelia.iotplugin.player.PlayerErrorInfo
import com.peldelia.iotplugin.player.PlayerScreenCaptureConfig
import com.peldelia.iotplugin.plugincmd.MacroPluginCmd
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.widget.FilterEditText

class AddOftenWatchDialog constructor(val cFragment: BasicFragment<*>, context: Context) :
    BaseDialog(context) {
    /**
     * The binding is inflated lazily on first access, so changePresetAddressPos can fill the input
     * even if it runs before onCreate.
     */
    private val viewBinding: XtPluginDialogPresetAddBinding by lazy {
        XtPluginDialogPresetAddBinding.inflate(LayoutInflater.from(context))
    }
    /**
     * Stays 0 unless changePresetAddressPos is called, and is forwarded unchanged to onSave.
     */
    private var currentAddPos: Int = 0
    /**
     * Stays empty until the screenshot callback delivers a path; while empty, the confirm button
     * stays disabled and a click only shows a failure toast.
     */
    private var presetAddressImgUrl: String = ""
    private var saveAddressListener: OnSaveAddressListener? = null

    companion object {
        const val TAG = "AddOftenWatchDialog"
    }

    interface OnSaveAddressListener {
        fun onSave(path: String, name: String, pos: Int)
    }

    /**
     * Always true here, so every isPadShowCenter() branch in show() takes the centred-pad path.
     */
    override fun isPadShowCenter(): Boolean {
        return true
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    fun builderSaveAddressListener(saveAddressListener: OnSaveAddressListener): AddOftenWatchDialog {
        this.saveAddressListener = saveAddressListener
        return this
    }

    private fun changePresentAddressImage() {
        // Does nothing when no source picture path is available, which leaves presetAddressImgUrl
        // empty and saving blocked.
        val albumPath = BasicTools.getPresetPointSourcePicturePath()
        RaltaraLogUtils.i(TAG,"changePresentAddressImage: path=$albumPath")
        if (!TextUtils.isEmpty(albumPath)) {
            val config = PlayerScreenCaptureConfig(albumPath!!)
            val indices: MutableList<Int> = ArrayList()
            // Requests index 1 on dual devices and index 0 otherwise; the list always holds
            // exactly one index.
            if (BasicCls.isDualDevice()) {
                indices.add(1)
            } else {
                indices.add(0)
            }
            config.indices = indices
            // If no player is registered, the safe call skips the request and no callback ever
            // arrives.
            MacroPluginCmd.iIoTVideoPlayer?.screenshot(config, object : IPlayerScreenShotListener {
                override fun onResult(map: HashMap<Int, String>, errorInfo: PlayerErrorInfo?) {
                    if (map.isNotEmpty()) {
                        // Each entry overwrites the previous one, so with several entries the last
                        // one iterated becomes the preview. The confirm state is rechecked because
                        // the name may already be typed.
                        for ((_, value) in map) {
                            viewBinding.idRightTv.isEnabled = viewBinding.idInputEt.length() > 0
                            presetAddressImgUrl = value
                            viewBinding.idAddressImgIv.setSimpleImageUrl(presetAddressImgUrl)
                        }
                    }
                }
            })

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val rootView: View = viewBinding.root
        // Content is set before initEvent and initData, so the views exist before listeners are
        // attached and before the screenshot is requested.
        setContentView(rootView)
        window?.apply {
            setDimAmount(0.2f)
        }
        viewBinding.apply {
            // Starts disabled because neither the name nor the screenshot path is known yet.
            idRightTv.isEnabled = false
            idRootLayout.layoutParams.width = BasicCls.getPadContentDialogWidth()
        }
        initEvent()
        initData()
    }

    private fun initData() {
        changePresentAddressImage()
    }


    private fun initEvent() {
        viewBinding.apply {
            idInputEt.setMaxLength(14)
            idInputEt.setOnTextChangeListener(object : FilterEditText.OnTextChangeListener {
                override fun onTextChange(str: String?, count: Int) {
                    // Enabled only when at least one character is typed and a screenshot path
                    // exists, for example count 3 with a path gives enabled, and count 3 without
                    // one gives disabled.
                    idRightTv.isEnabled =
                        (count != 0 && !TextUtils.isEmpty(presetAddressImgUrl))
                    // With the maximum length of 14, typing the 14th character shows the limit
                    // message formatted with 14; anything shorter hides it.
                    if (count >= viewBinding.idInputEt.maxLength) {
                        txError.visibility = View.VISIBLE
                        txError.text = String.format(
                            context.getString(
                                ResourceIds.string.input_length_limit_format
                            ), viewBinding.idInputEt.maxLength
                        )
                    } else {
                        txError.visibility = View.GONE
                    }
                }

                override fun onEmoji(isEmoji: Boolean) {
                    if (isEmoji) {
                        txError.visibility = View.VISIBLE
                        txError.text = context.getString(ResourceIds.string.special_str_hint)
                    } else {
                        txError.visibility = View.GONE
                    }
                }

            })

            // Gaining focus clears the field, including any default name placed there by
            // changePresetAddressPos.
            idInputEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    idInputEt.setText("")
                }
            }


            idLeftTv.setOnClickListener {
                dismiss()
            }


            idAddressImgIv.setOnClickListener {
            }

            idRightTv.setOnClickListener {
                // Both checks repeat the enable rule, so a click that slips through with a missing
                // image or name ends in a toast instead of a save.
                if (TextUtils.isEmpty(presetAddressImgUrl)) {
                    RaltaraLogUtils.e(TAG,"presetAddressImgUrl is null")
                    ToastTools.showToastShort(ResourceIds.string.add_preset_point_failure)
                    return@setOnClickListener
                }
                val presetName = viewBinding.idInputEt.text
                if (presetName == null || TextUtils.isEmpty(presetName)) {
                    RaltaraLogUtils.e(TAG,"name is null")
                    ToastTools.showToastShort(ResourceIds.string.add_preset_point_failure)
                    return@setOnClickListener
                }
                // The dialog is dismissed before onSave is called.
                dismiss()
                saveAddressListener?.onSave(presetAddressImgUrl, presetName.toString(), currentAddPos)
            }

            setOnDismissListener {
            }
        }
    }

    /**
     * The default name is built from the one-based position: pos 2 formats address_item_new with
     * "3".
     */
    fun changePresetAddressPos(pos: Int) {
        currentAddPos = pos
        val addressDefaultName: String =
            context.resources.getString(
                ResourceIds.string.address_item_new,
                (pos + 1).toString()
            )
        viewBinding.idInputEt.setText(addressDefaultName)
    }

    /**
     * The caller must invoke this after a configuration change; it re-applies the pad content
     * width to both the root layout and the window attributes.
     */
    fun onConfigurationChanged() {
        viewBinding.apply {
            idRootLayout.layoutParams.width = BasicCls.getPadContentDialogWidth()
            val attributes = window?.attributes
            attributes?.width = BasicCls.getPadContentDialogWidth()
            this@AddOftenWatchDialog.window?.attributes = attributes
        }
    }

    /**
     * The window is configured after showCustomDialog, then changeDialogSize runs last. Because
     * isPadShowCenter() is true, pads are centred at full width and other devices are pinned to
     * the bottom.
     */
    override fun show() {
        super.showCustomDialog()
        window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (isPadShowCenter()) {
                if (BasicCls.isPad()) {
                    setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    setGravity(Gravity.CENTER)
                } else {
                    setGravity(Gravity.BOTTOM)
                }
            }
            setBackgroundDrawableResource(ResourceIds.color.transparent)
            val lp = attributes
            lp?.apply {
                alpha = 1f
            }
            if (isPadShowCenter()) {
                // On pad or isZd devices the window extends into the short-edge display cutout
                // (API 28+) and lays out behind the system bars.
                if (BasicCls.isPad() || BasicCls.isZd()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        lp.layoutInDisplayCutoutMode =
                            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    decorView.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                }
            }
            attributes = lp
        }
        changeDialogSize()
    }

}

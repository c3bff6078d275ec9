/*
 * Shows one of four camera settings pages, chosen by the integer "type" argument: frame style,
 * night mode, HDR or installation direction. initView reads that argument, inflates the header
 * (and for HDR a footer) and fills the inherited list before the base initView runs. initData then
 * observes the fragment's video-parameter state and marks the option or switch that matches the
 * device's current value. Taps come back through onChooseItemClick or onSwitchClick, which map the
 * tapped SettingType to an integer and write it through DeviceWriteModel. On success the setters
 * patch the cached parameters, move the adapter selection and notify FrameCmd if one is
 * registered.
 */
package com.peldelia.iotplugin.ui.setting.frame

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import com.raltara.loglibs.RaltaraLogUtils
import com.iot.saaslibs.message.bean.ProWritable
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.databinding.XtPluginFragmentBasicSettingListBinding
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel
import com.peldelia.iotplugin.devicemanager.DeviceWriteModel.OnDeviceWriteResultListener
import com.peldelia.iotplugin.devicemanager.StateObserver
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.plugincmd.PluginCmdFactory
import com.peldelia.iotplugin.tools.DeviceModelTools
import com.peldelia.iotplugin.tools.ToastTools
import com.peldelia.iotplugin.ui.setting.BasicSettingListFragment
import com.peldelia.iotplugin.ui.widget.SwitchView

/**
 * @des 选择画面样式页面
 */
class SelectFrameStyleFragment : BasicSettingListFragment<XtPluginFragmentBasicSettingListBinding>() {

    /**
     * Stays null when the fragment has no arguments, because initView only inflates it inside
     * arguments?.let; setStyleImage then has nothing to update.
     */
    private var headerView: View? = null

    // 类型 -1-未知 1-选择画面样式 2-夜视设置 3-设置HDR 4-安装方向
    private var type = -1
    /**
     * Created lazily and scoped to this fragment. Its videoParam is observed in initData to show
     * the current values, and each successful write patches fields on the held object so the cache
     * matches what was written.
     */
    private val model by lazy {
        ViewModelProvider(this)[FrameFragmentModel::class.java]
    }

    /**
     * The TYPE_* values are compared with the "type" argument read in initView and with the type
     * field in initData. Any other value, including the default 0 from a missing key, matches no
     * branch.
     */
    companion object {
        private const val TAG = "SelectFrameStyleFragmen"
        const val TYPE_FRAME_STYLE = 1
        const val TYPE_NIGHT_MODE = 2
        const val TYPE_HDR = 3
        const val TYPE_INSTALLATION_DIRECTION = 4
    }

    /**
     * 初始化画面样式
     */
    private fun initFrameStyleList() {
        // Builds a single group of viewType 4 with an indoor and an outdoor child. The trailing
        // boolean follows the rule used in every list here: it is true when another child is added
        // after this one and false for the last child.
        val setting = SettingItemEntity()
        setting.settingType = SettingItemEntity.SettingType.TYPE_FRAME_STYLE
        setting.viewType = 4
        setting.childList.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_FRAME_STYLE_INDOOR,
                4,
                getString(R.string.frames_indoor_style),
                getString(R.string.frames_indoor_style_desc),
                true
            )
        )
        setting.childList.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_FRAME_STYLE_OUTDOOR,
                4,
                getString(R.string.frames_outdoor_style),
                getString(R.string.frames_outdoor_style_desc),
                false
            )
        )
        list.add(setting)
    }

    /**
     * 安装方向
     */
    private fun initInstallationDirectionList() {
        // Same shape as the frame-style group: the "formal" and "inversion" children, with true on
        // the first and false on the last.
        val setting = SettingItemEntity()
        setting.viewType = 4
        setting.settingType = SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION
        setting.childList.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION_FORMAL,
                4,
                getString(R.string.installation_direction_formal),
                true
            )
        )
        setting.childList.add(
            SettingItemEntity(
                SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION_INVERSION,
                4,
                getString(R.string.installation_direction_inversion),
                false
            )
        )
        list.add(setting)
    }

    /**
     * 夜视设置
     */
    private fun initNightModeList() {
        // Each of the four options is added only if the device reports that ability, always in the
        // order automatic, always-day, always-night-vision, close. Each child's trailing flag is
        // true when any later option exists.
        val hasInfraredNightVisible =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_INFRARED_NIGHT_VISION)
        val hasFullColorDayAndNight =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_FULL_COLOR_DAY_AND_NIGHT)
        val hasIntelligentFullColor =
            DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_INTELLIGENT_FULL_COLOR)
        val hasCloseInfraredNightVision = DeviceAbilityManager
            .getSingleAbility(DeviceAbilityConstant.FUNCTION_INFRARED_NIGHT_VISION_CLOSE)
        val setting = SettingItemEntity()
        setting.viewType = 4
        setting.settingType = SettingItemEntity.SettingType.TYPE_NIGHT_MODE
        // Worked example: with only the infrared and intelligent-full-color abilities, the
        // automatic child gets true because hasIntelligentFullColor is set. The
        // always-night-vision child gets false because the close ability is absent.
        if (hasInfraredNightVisible) {
            setting.childList.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_NIGHT_VISION_AUTOMATIC_SWITCH,
                    4,
                    getString(R.string.night_vision_automatic_switch),
                    getString(R.string.string_AA0224),
                    hasFullColorDayAndNight || hasIntelligentFullColor || hasCloseInfraredNightVision
                )
            )
        }
        if (hasFullColorDayAndNight) {
            setting.childList.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_ALWAYS_TURN_ON_DAY,
                    4,
                    getString(R.string.always_turn_on_day),
                    getString(R.string.string_AA0225),
                    hasIntelligentFullColor || hasCloseInfraredNightVision
                )
            )
        }
        if (hasIntelligentFullColor) {
            setting.childList.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_ALWAYS_TURN_ON_NIGHT_VISION,
                    4,
                    getString(R.string.always_turn_on_night_vision),
                    getString(R.string.string_AA0226),
                    hasCloseInfraredNightVision
                )
            )
        }

        if (hasCloseInfraredNightVision) {
            setting.childList.add(
                SettingItemEntity(
                    SettingItemEntity.SettingType.TYPE_CLOSE_INFRARED_NIGHT_VISION,
                    4,
                    getString(R.string.string_AA0615),
                    getString(R.string.string_AA0616),
                    false
                )
            )
        }
        // The group is added even when no ability is present, in which case its childList is
        // empty.
        list.add(setting)
    }

    /**
     * 设置画面样式
     */
    private fun setFrameStyle(item: SettingItemEntity) {
        RaltaraLogUtils.i(TAG, "setFrameStyle type:${item.settingType}")
        // Inside let, `it` is the non-null settingType. The success callback reuses it as the
        // child to select.
        item.settingType?.let {
            // -1 marks "not a frame-style child". Indoor maps to 0 and outdoor to 1, the same
            // values initData reads back from picStyle. The header image changes here, before the
            // write is sent, so it shows the tapped style whether or not the write succeeds.
            var picStyle = -1
            when (item.settingType) {
                SettingItemEntity.SettingType.TYPE_FRAME_STYLE_INDOOR -> {
                    picStyle = 0
                    setStyleImage(R.drawable.frames_indoor_style)
                }

                SettingItemEntity.SettingType.TYPE_FRAME_STYLE_OUTDOOR -> {
                    picStyle = 1
                    setStyleImage(R.drawable.frames_outdoor_style)
                }

                else -> {}
            }
            // This return leaves setFrameStyle itself, because let is inline. No write is sent for
            // an unrecognized type.
            if (picStyle == -1) {
                RaltaraLogUtils.e(
                    TAG,
                    "setFrameStyle settingType unknown settingType : ${item.settingType}"
                )
                return
            }
            DeviceWriteModel.INSTANCE.setFramesStyle(picStyle, object : OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    RaltaraLogUtils.i(TAG, "setFrameStyle success")
                    // Sets the field on the object already held by videoParam instead of assigning
                    // a new value. The cache then reflects the write without rebuilding the page,
                    // and nothing happens if no data has loaded.
                    model.videoParam.value?.data?.param?.picStyle = picStyle
                    // The radio selection moves only after the device confirms, so a failed write
                    // leaves the previous choice marked and only shows a toast.
                    adapter.setGroupSelect(SettingItemEntity.SettingType.TYPE_FRAME_STYLE, it)

                    // getCmdOfCls can return null, in which case no FrameCmd is told about the
                    // change.
                    PluginCmdFactory.getCmdOfCls(FrameCmd::class.java)?.onFrameStyleChange(picStyle)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        TAG,
                        "setFrameStyle error errorCode : $errorCode errorMsg : $errorMsg"
                    )
                    ToastTools.showToastLong(getString(R.string.operation_fail))
                }
            })
        }
    }

    /**
     * 设置安装方向
     */
    private fun setInstallationDirection(item: SettingItemEntity) {
        RaltaraLogUtils.i(TAG, "setInstallationDirection type:${item.settingType}")
        item.settingType?.let {
            // FORMAL maps to 0 and INVERSION to 1, matching the flip values initData reads. Unlike
            // the other setters, this one never changes the header image.
            var flip = -1
            when (item.settingType) {
                SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION_FORMAL -> {
                    flip = 0
                }

                SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION_INVERSION -> {
                    flip = 1
                }

                else -> {}
            }
            if (flip == -1) {
                RaltaraLogUtils.e(
                    TAG,
                    "setInstallationDirection settingType unknown settingType : ${item.settingType}"
                )
                // Non-local return out of setInstallationDirection, so unknown children send
                // nothing to the device.
                return
            }
            DeviceWriteModel.INSTANCE.setInstallationDirection(flip, object : OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    RaltaraLogUtils.i(TAG, "setInstallationDirection success")
                    // Patches flip on the cached parameters in place, as in setFrameStyle, before
                    // the selection moves and FrameCmd is notified.
                    model.videoParam.value?.data?.param?.flip = flip
                    adapter.setGroupSelect(
                        SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION,
                        it
                    )
                    PluginCmdFactory.getCmdOfCls(FrameCmd::class.java)?.onInstallationDirectionChange(flip)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        TAG,
                        "setFrameStyle error errorCode : $errorCode errorMsg : $errorMsg"
                    )
                    ToastTools.showToastLong(getString(R.string.operation_fail))
                }
            })
        }
    }

    /**
     * 设置夜视模式
     */
    private fun setNightMode(item: SettingItemEntity) {
        RaltaraLogUtils.i(TAG, "setNightMode type:${item.settingType}")
        item.settingType?.let {
            // The when lists the cases out of numeric order. The mapping is automatic 0,
            // always-night-vision 1, always-day 2, close-infrared 3, the same numbers initData and
            // changeMode decode.
            var nightMode = -1
            when (item.settingType) {
                SettingItemEntity.SettingType.TYPE_NIGHT_VISION_AUTOMATIC_SWITCH -> {
                    nightMode = 0
                }

                SettingItemEntity.SettingType.TYPE_ALWAYS_TURN_ON_NIGHT_VISION -> {
                    nightMode = 1
                }

                SettingItemEntity.SettingType.TYPE_CLOSE_INFRARED_NIGHT_VISION -> {
                    nightMode = 3
                }

                SettingItemEntity.SettingType.TYPE_ALWAYS_TURN_ON_DAY -> {
                    nightMode = 2
                }

                else -> {}
            }
            // A tap on an unrecognized child exits here, before any BI event is sent.
            if (nightMode == -1) {
                RaltaraLogUtils.e(
                    TAG,
                    "setNightMode settingType unknown settingType : ${item.settingType}"
                )
                return
            }
            DeviceWriteModel.INSTANCE.setNightMode(nightMode, object : OnDeviceWriteResultListener {
                override fun onStart() {
                }

                override fun onSuccess() {
                    RaltaraLogUtils.i(TAG, "setNightMode success")
                    // After the device confirms, the cached nightMode, the group selection and the
                    // header image are all updated from the tapped child.
                    model.videoParam.value?.data?.param?.nightMode = nightMode
                    adapter.setGroupSelect(SettingItemEntity.SettingType.TYPE_NIGHT_MODE, it)
                    // The image is chosen from the settingType rather than the number. For
                    // example, TYPE_ALWAYS_TURN_ON_DAY maps to nightMode 2 and shows
                    // all_full_color, just as initData does for nightMode 2.
                    when (item.settingType) {
                        SettingItemEntity.SettingType.TYPE_NIGHT_VISION_AUTOMATIC_SWITCH -> {
                            setStyleImage(R.drawable.infrared_night_vision)
                        }

                        SettingItemEntity.SettingType.TYPE_ALWAYS_TURN_ON_NIGHT_VISION -> {
                            setStyleImage(R.drawable.smart_full_color)
                        }

                        SettingItemEntity.SettingType.TYPE_ALWAYS_TURN_ON_DAY -> {
                            setStyleImage(R.drawable.all_full_color)
                        }

                        SettingItemEntity.SettingType.TYPE_CLOSE_INFRARED_NIGHT_VISION -> {
                            setStyleImage(R.drawable.close_infrared_night_vision)
                        }

                        else -> {}
                    }
                    PluginCmdFactory.getCmdOfCls(FrameCmd::class.java)?.onNightModeChange(nightMode)
                    // Code 0 reports a successful switch to the BI event. onError passes the
                    // device's errorCode instead.
                    changeMode(0)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    RaltaraLogUtils.e(
                        TAG,
                        "setFrameStyle error errorCode : $errorCode errorMsg : $errorMsg"
                    )
                    ToastTools.showToastLong(getString(R.string.operation_fail))
                    // The BI event is sent on failure as well, so both outcomes are recorded with
                    // the attempted mode.
                    changeMode(errorCode)
                }

                // Declared on the anonymous listener, so it captures the attempted nightMode. It
                // turns that mode back into the same label string the list shows for it.
                private fun changeMode(code: Int) {
                    // Codes 0–3 each have a name here; any other code falls into the else branch.
                    val modeName = when (nightMode) {
                        0 -> {
                            getString(R.string.night_vision_automatic_switch)
                        }

                        1 -> {
                            getString(R.string.always_turn_on_night_vision)
                        }

                        2 -> {
                            getString(R.string.always_turn_on_day)
                        }

                        3 -> {
                            getString(R.string.string_AA0615)
                        }

                        else -> {
                            ""
                        }
                    }
                    // Sends the label of the attempted mode together with 0 or the error code.
                    SaBiEventManager.sendBINightVisionEvent(modeName, code)
                }
            })
        }
    }

    /**
     * Looks up iv_header on every call. If headerView is null, or the inflated header has no view
     * with that id, the call only logs.
     */
    private fun setStyleImage(imgRes: Int) {
        RaltaraLogUtils.i(TAG, "setStyleImage headerView $headerView")
        val ivHeader = headerView?.findViewById<AppCompatImageView>(R.id.iv_header)
        ivHeader?.setImageResource(imgRes)
    }

    /**
     * Registers a StateObserver for the video parameters. The same data serves all four page
     * types, and `type` decides which field is shown.
     */
    override fun initData() {
        val into = this
        model.videoParam.observe(into, object : StateObserver<ProWritable.VideoParam>() {
            // Every outcome (empty, error, data) dismisses the loading dialog, so it closes
            // whichever way loading ends.
            override fun onDataEmpty() {
                dismissLoadingDialog()
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                dismissLoadingDialog()
                RaltaraLogUtils.e(TAG, "loadVideoParam failed errorCode : $errorCode errorMsg : $errorMsg")
            }

            override fun onDataChange(data: ProWritable.VideoParam) {
                RaltaraLogUtils.i(TAG, "loadVideoParam data : $data type $type")
                dismissLoadingDialog()
                // Only the branch for this page's type runs. With type -1, because there were no
                // arguments, the data is logged and nothing changes.
                when (type) {
                    TYPE_FRAME_STYLE -> {
                        // picStyle 0 selects indoor and 1 selects outdoor, and the header image is
                        // set to match. Any other value only logs, leaving no child selected and
                        // the header image unchanged.
                        when (data.param.picStyle) {
                            0 -> {
                                adapter.setGroupSelect(
                                    SettingItemEntity.SettingType.TYPE_FRAME_STYLE,
                                    SettingItemEntity.SettingType.TYPE_FRAME_STYLE_INDOOR
                                )
                                setStyleImage(R.drawable.frames_indoor_style)
                            }
                            1 -> {
                                adapter.setGroupSelect(
                                    SettingItemEntity.SettingType.TYPE_FRAME_STYLE,
                                    SettingItemEntity.SettingType.TYPE_FRAME_STYLE_OUTDOOR
                                )
                                setStyleImage(R.drawable.frames_outdoor_style)
                            }
                            else -> {
                                RaltaraLogUtils.e(
                                    TAG,
                                    "loadVideoParam frame style unknown"
                                )
                            }
                        }
                    }
                    TYPE_NIGHT_MODE -> {
                        // Decodes nightMode with the same 0–3 mapping that setNightMode writes,
                        // selecting the child and setting its header image.
                        when (data.param.nightMode) {
                            0 -> {
                                adapter.setGroupSelect(
                                    SettingItemEntity.SettingType.TYPE_NIGHT_MODE,
                                    SettingItemEntity.SettingType.TYPE_NIGHT_VISION_AUTOMATIC_SWITCH
                                )
                                setStyleImage(R.drawable.infrared_night_vision)
                            }
                            1 -> {
                                adapter.setGroupSelect(
                                    SettingItemEntity.SettingType.TYPE_NIGHT_MODE,
                                    SettingItemEntity.SettingType.TYPE_ALWAYS_TURN_ON_NIGHT_VISION
                                )
                                setStyleImage(R.drawable.smart_full_color)
                            }
                            2 -> {
                                adapter.setGroupSelect(
                                    SettingItemEntity.SettingType.TYPE_NIGHT_MODE,
                                    SettingItemEntity.SettingType.TYPE_ALWAYS_TURN_ON_DAY
                                )
                                setStyleImage(R.drawable.all_full_color)
                            }

                            3 -> {
                                adapter.setGroupSelect(
                                    SettingItemEntity.SettingType.TYPE_NIGHT_MODE,
                                    SettingItemEntity.SettingType.TYPE_CLOSE_INFRARED_NIGHT_VISION
                                )
                                setStyleImage(R.drawable.close_infrared_night_vision)
                            }

                            else -> {
                                RaltaraLogUtils.e(
                                    TAG,
                                    "loadVideoParam night mode unknown"
                                )
                            }
                        }
                    }
                    TYPE_HDR -> {
                        // The HDR item is fetched so its entity can carry the status. The adapter
                        // is also told for the known values 0 (off) and 1 (on).
                        val item = adapter.getItem(SettingItemEntity.SettingType.TYPE_HDR)
                        when (data.param.hdr) {
                            0 -> {
                                item?.switchStatus = SwitchView.SwitchViewStatus.SWITCH_OFF
                                adapter.setItemSwitchStatus(
                                    SettingItemEntity.SettingType.TYPE_HDR,
                                    SwitchView.SwitchViewStatus.SWITCH_OFF
                                )
                            }
                            1 -> {
                                item?.switchStatus = SwitchView.SwitchViewStatus.SWITCH_ON
                                adapter.setItemSwitchStatus(
                                    SettingItemEntity.SettingType.TYPE_HDR,
                                    SwitchView.SwitchViewStatus.SWITCH_ON
                                )
                            }
                            else -> {
                                // For an unknown HDR value, only the entity is marked
                                // SWITCH_LOAD_FAILURE. The adapter is not called for this case.
                                RaltaraLogUtils.e(
                                    TAG,
                                    "loadVideoParam HDR status unknown"
                                )
                                item?.switchStatus = SwitchView.SwitchViewStatus.SWITCH_LOAD_FAILURE
                            }
                        }
                        // The HDR header image is set whatever the hdr value is.
                        setStyleImage(R.drawable.hdr)
                    }

                    TYPE_INSTALLATION_DIRECTION -> {
                       // flip 0 selects FORMAL and 1 selects INVERSION. Other values only log.
                       when (data.param.flip) {
                           0 -> {
                               adapter.setGroupSelect(
                                   SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION,
                                   SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION_FORMAL
                               )
                           }

                           1 -> {
                               adapter.setGroupSelect(
                                   SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION,
                                   SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION_INVERSION
                               )
                           }

                           else -> {
                               RaltaraLogUtils.e(
                                   TAG,
                                   "loadVideoParam night mode unknown"
                               )
                           }
                       }
                  }

                    else -> {}
                }
            }

            override fun onStart() {
                super.onStart()
            }
        })
        // Loading starts after the observer is registered, so the result is handled by the
        // observer above.
        model.loadVideoParam()
    }

    override fun initView() {
        // With no arguments, nothing in this block runs: no header, no list entries and type stays
        // -1. The base initView still runs after it.
        arguments?.let {
            // Inflated with attachToRoot false, so lltHeader's layout params are used. The view is
            // added to lltHeader at the end of this block.
            headerView = layoutInflater.inflate(
                R.layout.xt_plugin_layout_select_frame_style_header,
                viewBinding.lltHeader,
                false
            )
            // Bundle.getInt returns 0 for a missing key, which matches no TYPE_* branch. The
            // header is still added, but the list stays empty.
            type = it.getInt("type")
            when (type) {
                TYPE_FRAME_STYLE -> {
                    initFrameStyleList()
                }
                TYPE_NIGHT_MODE -> {
                    initNightModeList()
                }
                TYPE_HDR -> {
                    // HDR is a single item of viewType 3 with an on/off switch rather than a
                    // group, so its taps arrive through onSwitchClick instead of
                    // onChooseItemClick.
                    list.add(
                        SettingItemEntity(
                            SettingItemEntity.SettingType.TYPE_HDR,
                            3,
                            getString(R.string.hdr),
                            getString(R.string.string_AA0442),
                            false
                        )
                    )
                    // Only the HDR page shows the before/after labels and the footer in the header
                    // area.
                    headerView?.findViewById<TextView>(R.id.tv_before)?.visibility = View.VISIBLE
                    headerView?.findViewById<TextView>(R.id.tv_after)?.visibility = View.VISIBLE
                    val footView = layoutInflater.inflate(
                        R.layout.xt_plugin_layout_select_frame_style_footer,
                        viewBinding.lltFooter,
                        false
                    )
                    viewBinding.lltFooter.visibility = View.VISIBLE
                    viewBinding.lltFooter.addView(footView)
                }
                TYPE_INSTALLATION_DIRECTION -> {
                    initInstallationDirectionList()
                }
            }
            viewBinding.lltHeader.visibility = View.VISIBLE
            // The header is attached for every type once arguments exist, including an unmatched
            // type.
            viewBinding.lltHeader.addView(headerView)
        }
        // Called after the list is filled, so the base initView runs with this page's entries in
        // place.
        super.initView()
    }

    /**
     * Routes a child tap by its parent group. Groups other than these three are ignored.
     */
    override fun onChooseItemClick(group: SettingItemEntity, item: SettingItemEntity) {
        when (group.settingType) {
            SettingItemEntity.SettingType.TYPE_FRAME_STYLE -> {
                setFrameStyle(item)
            }
            SettingItemEntity.SettingType.TYPE_NIGHT_MODE -> {
                setNightMode(item)
            }

            SettingItemEntity.SettingType.TYPE_INSTALLATION_DIRECTION -> {
                setInstallationDirection(item)
            }
            else -> {}
        }
    }

    /**
     * The switch is toggled in the adapter first, then the enable value is taken from
     * item.switchStatus and sent to the device. onError toggles it a second time to undo the
     * first.
     */
    override fun onSwitchClick(item: SettingItemEntity) {
        when (item.settingType) {
            SettingItemEntity.SettingType.TYPE_HDR -> {
                adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_HDR)
                DeviceWriteModel.INSTANCE.setHDREnable(
                    DeviceModelTools.getEnableValue(item.switchStatus),
                    object : OnDeviceWriteResultListener {
                        override fun onStart() {
                        }

                        // On success the new state is reported to BI as the HDR first-off/on
                        // event, and FrameCmd, if registered, receives the item's switch status.
                        override fun onSuccess() {
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "HDR",
                                DeviceModelTools.getEnableValue(item.switchStatus)
                            )
                            PluginCmdFactory.getCmdOfCls(
                                FrameCmd::class.java
                            )?.onHDRChange(item.switchStatus)
                        }

                        // The failure is logged and reported with its errorCode, then the toggled
                        // switch is reverted.
                        override fun onError(errorCode: Int, errorMsg: String) {
                            RaltaraLogUtils.e(
                                TAG,
                                "setHDREnable error errorCode : $errorCode errorMsg : $errorMsg"
                            )
                            SaBiEventManager.sendBIFirstOffOnEvent(
                                "HDR",
                                DeviceModelTools.getEnableValue(item.switchStatus),
                                errorCode
                            )
                            adapter.switchItemStatus(SettingItemEntity.SettingType.TYPE_HDR)
                        }
                    })
            }
            else -> {}
        }
    }
}

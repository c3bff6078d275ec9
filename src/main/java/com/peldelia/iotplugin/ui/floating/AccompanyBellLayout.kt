/*
 * A panel view that lists alarm-type rows with on/off switches, slides in and out horizontally,
 * and shows an overall bell status above the list. initAccompanyList builds the rows and marks a
 * row as on when its alarmType appears in EventManager's list for the cached device id. It then
 * refreshes the header. Switch taps and the cancel methods do not change an item themselves; they
 * hand it to the registered OnClickListener, and status changes come in through notifyItemChange
 * or notifyDataChange. mIsShow and mIsAnima are set by the animator listeners and record whether
 * the panel is open and whether a slide is running.
 */
package com.peldelia.iotplugin.ui.floating

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.data.DeviceInfoCache
import com.peldelia.iotplugin.databinding.XtPluginLayoutGuardBellBinding
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityConstant
import com.peldelia.iotplugin.devicemanager.ability.DeviceAbilityManager
import com.peldelia.iotplugin.entity.AccompanyBellItem
import com.peldelia.iotplugin.global.EventManager
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.ui.widget.SwitchView

class AccompanyBellLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is inflated unattached; initView adds its root to this layout at full width and
     * height.
     */
    private val mViewBinding: XtPluginLayoutGuardBellBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context), R.layout.xt_plugin_layout_guard_bell, this, false
    )

    private val mAccompanyAdapter: AccompanyAdapter = AccompanyAdapter()

    /**
     * flRoot taps can only open the panel while this is non-null.
     */
    private var mCurDeviceId: String? = null
    private var mChangeDevId: String? = null

    private var mIsShow: Boolean = false
    /**
     * True while a slide animation runs; flRoot taps are ignored during that time.
     */
    private var mIsAnima = false

    init {
        initView()
    }

    /**
     * With isShowAll true, all three rows are added regardless of device ability. With false, only
     * rows whose ability check returned true are added. initView passes true; showBellLayout
     * passes false.
     */
    private fun initAccompanyList(isShowAll: Boolean) {
        val selectList = arrayListOf<AccompanyBellItem>()

        // 1. 人形活动
        val isHumanActivity = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_HUMAN_ACTIVITY)
        if (isHumanActivity || isShowAll) {
            selectList.add(
                AccompanyBellItem(
                    context.getString(R.string.people_move),
                    R.drawable.ic_bell_activity,
                    context.getString(R.string.string_AA0152),
                    status = SwitchView.SwitchViewStatus.SWITCH_OFF,
                    2L
                )
            )
        }

        // 2. 哭声检测
        val isCryingSound = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_CRYING_SOUND)
        if (isCryingSound || isShowAll) {
            selectList.add(
                AccompanyBellItem(
                    context.getString(R.string.string_AA0147),
                    R.drawable.ic_bell_cry,
                    context.getString(R.string.string_AA0148),
                    status = SwitchView.SwitchViewStatus.SWITCH_OFF,
                    8L shl 20
                )
            )
        }

        // 3. 宠物检测
        val isPetCheck = DeviceAbilityManager.getSingleAbility(DeviceAbilityConstant.FUNCTION_PET_CHECK)
        if (isPetCheck || isShowAll) {
            selectList.add(
                AccompanyBellItem(
                    context.getString(R.string.string_AA0149),
                    R.drawable.ic_bell_pet,
                    context.getString(R.string.string_AA0150),
                    status = SwitchView.SwitchViewStatus.SWITCH_OFF,
                    1L shl 20
                )
            )
        }

        RaltaraLogUtils.i(
            TAG,
            "humanActivity: $isHumanActivity, petCheck: $isPetCheck, crySound $isCryingSound"
        )

        // A null event list is treated as empty, so every row starts off.
        val checkIds = EventManager.getEventTypeList(DeviceInfoCache.getDeviceId())
            ?: emptyList()

        // For example, if checkIds contains 2L, the people-activity row is switched on.
        selectList.forEach { accompanyItem ->
            if (accompanyItem.alarmType in checkIds){
                accompanyItem.status = SwitchView.SwitchViewStatus.SWITCH_ON
            }
        }

        // The list must be set before updateBellStatus, because isOpen reads the adapter's data.
        mAccompanyAdapter.setList(selectList)
        updateBellStatus()
        mViewBinding.rvGuard.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvGuard.adapter = mAccompanyAdapter
        // The adapter forwards switch taps to whichever OnClickListener is set at the time of the
        // tap, not at the time of this call.
        mAccompanyAdapter.setOnSwitchListener(object : AccompanyAdapter.OnSwitchListener {
            override fun onSwitch(item: AccompanyBellItem) {
                mOnClickListener?.onItemSwitch(item)
            }
        })
    }

    private fun initView() {
        // The first build includes every row, before any device is shown.
        initAccompanyList(true)
        addView(mViewBinding.root, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        mViewBinding.ivClose.setOnClickListener {
            hiddenBellLayout()
        }

        mViewBinding.ivBellSettings.setOnClickListener {
            mOnClickListener?.onSettingsClick()
        }

        mViewBinding.flRoot.setOnClickListener {
            if (mIsAnima) {
                return@setOnClickListener
            }
            if (mIsShow) {
                hiddenBellLayout()
            } else {
                mCurDeviceId?.let {
                    showBellLayout(it)
                }
            }
        }
        // The panel starts hidden.
        visibility = View.GONE
    }

    /**
     * The icon, text and colour show open when any row is on, and closed otherwise.
     */
    private fun updateBellStatus() {
        val isOpen = isOpen()
        RaltaraLogUtils.i(TAG, "updateBellStatus isOpen:$isOpen")
        mViewBinding.ivBellStatus.isSelected = isOpen
        mViewBinding.tvBellStatus.text =
            if (isOpen) context.getString(R.string.string_AA0153) else context.getString(R.string.string_AA0146)
        mViewBinding.tvBellStatus.setTextColor(
            ContextCompat.getColor(
                context,
                if (isOpen) R.color.c_ffbf00 else R.color.c_99000000
            )
        )
    }

    /**
     * 取消所有已开启的事件
     */
    fun cancelAllEvent() {
        // Every row that is on is passed to the listener. This method changes no status itself.
        mAccompanyAdapter.data.forEach {
            if (it.status == SwitchView.SwitchViewStatus.SWITCH_ON) {
                mOnClickListener?.onItemSwitch(it)
            }
        }
    }

    /**
     * 根据类型取消某个事件的操作
     */
    fun cancelEvent(alarmType: Long) {
        RaltaraLogUtils.i(TAG, "cancelEvent alarmType:$alarmType")
        // Only the first row matching the type that is also on is passed to the listener.
        for (item in mAccompanyAdapter.data) {
            if (item.alarmType == alarmType && item.status == SwitchView.SwitchViewStatus.SWITCH_ON) {
                mOnClickListener?.onItemSwitch(item)
                break
            }
        }
    }

    /**
     * 若对应类型的项处于开启状态，则通知监听器切换它
     * @param alarmType 对应的alertType
     */
    fun closeItemByIndex(alarmType: Long) {
        // Unlike cancelEvent, only the first row with this type is checked. If that row is off,
        // nothing is sent, even when a later row of the same type is on.
        mAccompanyAdapter.data.firstOrNull {
            it.alarmType == alarmType
        }?.let {
            if (it.status == SwitchView.SwitchViewStatus.SWITCH_ON){
                mOnClickListener?.onItemSwitch(it)
            }
        }
    }

    fun hiddenBellLayout() {
        RaltaraLogUtils.i(TAG, "hiddenBellLayout mIsShow:" + mIsShow)
        // The slide distance is 290dp converted to pixels.
        val dp290 = DimensTools.dip2px(290)
        // When the panel is shown (mIsShow true), it slides from 0 to 290dp along the x axis.
        val startX = if (mIsShow) 0f else dp290.toFloat()
        val endX = if (!mIsShow) 0f else dp290.toFloat()

        ObjectAnimator.ofFloat(this, "translationX", startX, endX).apply {
            duration = 500
            interpolator = OvershootInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    mIsAnima = true
                }

                // The view is hidden and both flags are cleared only once the slide ends.
                override fun onAnimationEnd(animation: Animator) {
                    visibility = GONE
                    mIsShow = false
                    mIsAnima = false
                }

                override fun onAnimationCancel(animation: Animator) = Unit

                override fun onAnimationRepeat(animation: Animator) = Unit
            })
        }.start()
    }

    fun onAccompanyBellShow(isShow: Boolean) {
    }

    /**
     * Returns at the first row that is on; an empty list gives false.
     */
    fun isOpen(): Boolean {
        mAccompanyAdapter.data.forEach {
            if (SwitchView.SwitchViewStatus.SWITCH_ON == it.status) {
                return true
            }
        }

        return false
    }

    /**
     * 根据事件类型列表改变看护铃状态
     */
    fun notifyDataChange(eventTypeList: List<Long>) {
        // This only switches rows on; a type missing from the list leaves its row as it is. Each
        // match goes through notifyItemChange, so the list and header refresh once per match.
        eventTypeList.forEach { e ->
            mAccompanyAdapter.data.forEach {
                if (e == it.alarmType) {
                    it.status = SwitchView.SwitchViewStatus.SWITCH_ON
                    notifyItemChange(it)
                }
            }
        }
    }

    /**
     * Rows are matched by name, not alarmType, and each row with the same name takes the item's
     * status. The return only skips a row whose status already matches. The whole list and header
     * are refreshed even when nothing changed.
     */
    fun notifyItemChange(item: AccompanyBellItem) {
        RaltaraLogUtils.i(TAG, "notifyItemChange item:$item, mData:${mAccompanyAdapter.data}")
        mAccompanyAdapter.data.forEach {
            if (it.name == item.name) {
                if (it.status == item.status) {
                    return@forEach
                }
                it.status = item.status
            }
        }
        mAccompanyAdapter.notifyDataSetChanged()
        updateBellStatus()
    }

    /**
     * There is one listener, and a new call replaces it. This is an overload taking this class's
     * OnClickListener, so View's own click listener is left untouched.
     */
    private var mOnClickListener: OnClickListener? = null
    fun setOnClickListener(listener: OnClickListener) {
        mOnClickListener = listener
    }

    fun showBellLayout(deviceId: String) {
        RaltaraLogUtils.i(
            TAG,
            "showBellLayout mIsShow:" + mIsShow + ", deviceId:" + deviceId + ",mCurDeviceId:" + mCurDeviceId
        )
        mChangeDevId = deviceId
        // Each time the panel opens, the rows are rebuilt with only the supported types, and the
        // event states are read again.
        initAccompanyList(false)
        // The view is made visible before the slide starts so the movement can be seen.
        visibility = VISIBLE
        val dp290 = DimensTools.dip2px(290)
        // When hidden (mIsShow false), the panel slides from 290dp to 0.
        val startX = if (mIsShow) 0f else dp290.toFloat()
        val endX = if (!mIsShow) 0f else dp290.toFloat()
        ObjectAnimator.ofFloat(this, "translationX", startX, endX).apply {
            duration = 500
            interpolator = OvershootInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = VISIBLE
                    mIsShow = true
                    mIsAnima = false
                }

                override fun onAnimationCancel(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) {
                    mIsAnima = true
                }

            })
        }.start()
    }

    interface OnClickListener {

        /**
         * Receives the row to toggle, from a switch tap or from one of the cancel methods.
         */
        fun onItemSwitch(item: AccompanyBellItem)

        /**
         * Called when the bell settings icon is tapped.
         */
        fun onSettingsClick()
    }

    companion object {
        private const val TAG = "AccompanyBellLayout"
    }
}

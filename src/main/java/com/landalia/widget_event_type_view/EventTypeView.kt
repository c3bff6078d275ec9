/*
 * Shows a row of event-type filter chips for one device, lets the user toggle them, and reports
 * the chosen alarm codes to a listener. setEventTypes fills the chip data, lock flags and list of
 * selectable codes, picks the starting selection, then initEventTypeView rebuilds every chip view,
 * tagged with its enum name. A click runs through eventTypeChanged, which edits mSelectEventTypes
 * and selectAll, repaints the chips through notifyEventTypeChange and reports getSelectType. Lock
 * and visibility changes made by showHumanLock, showFireCheck and similar methods are not stored,
 * so the next rebuild overwrites them.
 */
package com.landalia.widget_event_type_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.entity.EventFilterEntity
import com.landalia.api_dev_list.entity.EventFilterLockType
import com.landalia.base_utils.ui.DensityUtil
import com.fenrano.widget_gw_business.R_2
import com.fenrano.widget_gw_business.databinding.ViewEventTypeNewBinding
import java.util.ArrayList

class EventTypeView : ConstraintLayout {

    /**
     * Assigned in initView from the constructor, before any other method reads it.
     */
    private lateinit var binding: ViewEventTypeNewBinding

    private var mListener: EventTypeSelectedChangeListener? = null
    /**
     * Set only by setEventTypes; until then locked-chip clicks are just logged and selection
     * changes are not sent to onSelectedItems.
     */
    private var mDeviceId: String? = null

    /**
     * Kept so that each rebuild gives the search chip the same badge.
     */
    private var showSearchNewIcon: Boolean = false

    /**
     * Read only by eventTypeChanged, where true clears the other codes before adding the new one.
     */
    private var isSingleOpt = false // 如果是单选(多选为false)

    /**
     * When true, getSelectType reports canSelectList instead of mSelectEventTypes; for example,
     * ALL selected with 2 unlocked and 63 locked reports [2].
     */
    private var selectAll = true

    companion object {
        private const val TAG = "KeyboardEventTypeView"
        /**
         * Code of the search chip, which never toggles and is kept out of canSelectList.
         */
        const val ALARM_TYPE_SEARCH = -1
        /**
         * Marker code that stands for "all" inside mSelectEventTypes.
         */
        const val ALL_ALARM = 0
    }

    constructor(context: Context) : this(context, null)

    /**
     * Property initializers run before this body, so the first build sees an empty mEventTypeData
     * and shows no chips until setEventTypes is called.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    /**
     * Maps each alarm code sent by the caller to its chip icon; eventTypeInt2Enum matches incoming
     * codes against alarmType.
     */
    enum class EventType(val alarmType: Int, @DrawableRes val resId: Int) {
        EVENT_TYPE_SEARCH(ALARM_TYPE_SEARCH, R_2.drawable.icon_event_list_search), // search
        EVENT_TYPE_ALL(0, R_2.drawable.icon_event_type_all_theme), // all
        EVENT_TYPE_PIC(2, R_2.drawable.icon_event_type_pic), // picture
        EVENT_TYPE_CALL(61, R_2.drawable.icon_event_type_call), // call
        EVENT_TYPE_BELL(54, R_2.drawable.icon_event_type_bell), // bell
        EVENT_TYPE_FIRE(105, R_2.drawable.icon_event_type_fire), // fire

        EVENT_TYPE_HUMAN(63, R_2.drawable.icon_event_type_human),  // human
        EVENT_TYPE_CAR(103, R_2.drawable.icon_event_type_car),    // car
        EVENT_TYPE_PET(104, R_2.drawable.icon_event_type_pet),    // pet
        EVENT_TYPE_SMOKE(40, R_2.drawable.icon_event_type_smoke),  // smoke

        EVENT_TYPE_BABY(106, R_2.drawable.icon_event_type_baby), // baby


        EVENT_TYPE_PACKAGE(107, com.landalia.res_shared.R_2.drawable.selector_event_type_package_big),   // package
        EVENT_TYPE_NUMBER_PLATE(108, com.landalia.res_shared.R_2.drawable.selector_event_type_nuberplant_big),    // number plate
        EVENT_TYPE_BIRD(110, com.landalia.res_shared.R_2.drawable.selector_event_type_bird_big),    // bird
        EVENT_TYPE_ANIMAL(112, com.landalia.res_shared.R_2.drawable.selector_event_type_animal_big),    // animal
        EVENT_TYPE_SQUIRREL(111, com.landalia.res_shared.R_2.drawable.selector_event_type_squirrel_big),    // squirrel
    }

    /**
     * Lookup table for eventTypeInt2Enum, which reads only the enum half; codes missing here are
     * logged and dropped by setEventTypes.
     */
    private val allEventType: ArrayList<Pair<EventType, Boolean>> =
        arrayListOf(
            EventType.EVENT_TYPE_SEARCH to true,
            EventType.EVENT_TYPE_ALL to true,
            EventType.EVENT_TYPE_PIC to true,
            EventType.EVENT_TYPE_CALL to true,
            EventType.EVENT_TYPE_BELL to true,
            EventType.EVENT_TYPE_FIRE to true,
            EventType.EVENT_TYPE_HUMAN to true,
            EventType.EVENT_TYPE_CAR to true,
            EventType.EVENT_TYPE_PET to true,
            EventType.EVENT_TYPE_SMOKE to true,
            EventType.EVENT_TYPE_BABY to true,
            EventType.EVENT_TYPE_PACKAGE to true,
            EventType.EVENT_TYPE_NUMBER_PLATE to true,
            EventType.EVENT_TYPE_BIRD to true,
            EventType.EVENT_TYPE_ANIMAL to true,
            EventType.EVENT_TYPE_SQUIRREL to true

        )

    /**
     * Starting selection, which setEventTypes replaces on every call.
     */
    private val mSelectEventTypes = mutableListOf<Int>(
        EventType.EVENT_TYPE_PIC.alarmType, EventType.EVENT_TYPE_CALL.alarmType, EventType.EVENT_TYPE_BELL.alarmType,
        EventType.EVENT_TYPE_FIRE.alarmType, EventType.EVENT_TYPE_HUMAN.alarmType, EventType.EVENT_TYPE_CAR.alarmType, EventType.EVENT_TYPE_PET.alarmType,
        EventType.EVENT_TYPE_SMOKE.alarmType, EventType.EVENT_TYPE_BABY.alarmType, EventType.EVENT_TYPE_PACKAGE.alarmType,EventType.EVENT_TYPE_NUMBER_PLATE.alarmType,
        EventType.EVENT_TYPE_BIRD.alarmType,EventType.EVENT_TYPE_ANIMAL.alarmType,EventType.EVENT_TYPE_SQUIRREL.alarmType
    )

    /**
     * Lock flags by alarm code; setEventTypes overwrites only the codes it receives, so the other
     * entries keep these values, and a locked chip cannot be toggled.
     */
    private val mEventTypeLocks = mutableMapOf(
        0 to false,
        EventType.EVENT_TYPE_PIC.alarmType to true,
        EventType.EVENT_TYPE_CALL.alarmType to true,
        EventType.EVENT_TYPE_BELL.alarmType to true,
        EventType.EVENT_TYPE_FIRE.alarmType to true,

        EventType.EVENT_TYPE_HUMAN.alarmType to true,
        EventType.EVENT_TYPE_CAR.alarmType to true,
        EventType.EVENT_TYPE_PET.alarmType to true,
        EventType.EVENT_TYPE_SMOKE.alarmType to true,

        EventType.EVENT_TYPE_PACKAGE.alarmType to true,
        EventType.EVENT_TYPE_NUMBER_PLATE.alarmType to true,
        EventType.EVENT_TYPE_BIRD.alarmType to true,
        EventType.EVENT_TYPE_ANIMAL.alarmType to true,
        EventType.EVENT_TYPE_SQUIRREL.alarmType to true,
    )

    /**
     * mutableMapOf keeps insertion order, which sets chip order; isLocked here serves as the
     * visibility flag, and lockType is passed on to onLockedItemClick.
     */
    private val mEventTypeData = mutableMapOf<EventType, EventFilterEntity>()

    /**
     * Unlocked, non-search codes from the last setEventTypes call, returned as this same instance
     * while selectAll is true.
     */
    private val canSelectList = arrayListOf<Int>()


    /**
     * Removes and recreates every chip, so per-chip state not held in fields is lost.
     */
    private fun initEventTypeView() {
        binding.flowType.removeAllViews()
        mEventTypeData.forEach { (t, u) ->
            RaltaraLogUtils.i(TAG, "initEventTypeView: EventType = $t, $u")
            val item = EventTypeItemView(context, t.resId)
            // The tag lets notifyEventTypeChange and the show methods find this chip again.
            item.tag = t.name
            if (t == EventType.EVENT_TYPE_ALL) {
                item.applyThemeTint()
            }
            // Codes absent from mEventTypeLocks count as unlocked, for example baby (106).
            val isLock = mEventTypeLocks[t.alarmType] ?: false
            item.setLockVisibleState(isLock)
            item.showNewICon(t.alarmType == ALARM_TYPE_SEARCH && showSearchNewIcon)
            // A locked chip never starts selected, even when its code is in the selection.
            item.isSelected = mSelectEventTypes.contains(t.alarmType) && !isLock
            RaltaraLogUtils.i(TAG, "initEventTypeView : isLock = $isLock, showNewIcon: $showSearchNewIcon")
            item.setOnClickListener {
                it as EventTypeItemView
                // The search chip skips toggling and only reports onItemClick with its current
                // state.
                if (t != EventType.EVENT_TYPE_SEARCH) {
                    // Both branches return before onItemClick; the lock callback needs a device id
                    // and a listener, otherwise the click is only logged.
                    if (it.getLockVisibleState()) {
                        if (mDeviceId != null && mListener != null) {
                            mListener!!.onLockedItemClick(t.alarmType, u.lockType, mDeviceId!!)
                            return@setOnClickListener
                        }
                        else{
                            RaltaraLogUtils.e(TAG, "initEventTypeView onLockedItemClick: deviceId == null")
                            return@setOnClickListener
                        }
                    } else {
                        // Toggle the view first, because eventTypeChanged takes the new state as
                        // its argument.
                        it.isSelected = !it.isSelected
                        eventTypeChanged(t, it.isSelected)
                    }
                }
                // For a toggled chip this comes after onSelectedItems, which eventTypeChanged
                // fires.
                mListener?.onItemClick(t.alarmType, it.isSelected)
            }
            // setEventTypes stores isLocked = true for every entry, so all chips it adds are
            // visible.
            item.visibility = if (u.isLocked) View.VISIBLE else View.GONE
            binding.flowType.addView(item)
        }
}

    private fun initView() {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view =
            DataBindingUtil.inflate<ViewEventTypeNewBinding>(inflater, R_2.layout.view_event_type_new, this, false)
        binding = view
        addView(view.root)
        initEventTypeView()
    }

    fun getSelectTypes(): List<Int> {
        return getSelectType()
    }

    /**
     * Passes no selection, which makes setEventTypes default to all types.
     */
    fun setEventTypes(deviceId: String, eventTypes: Map<Int, EventFilterEntity>) {
        setEventTypes(deviceId, eventTypes, false)
    }

    // 设置当前设备的事件类型(默认全选)
    fun setEventTypes(
        deviceId: String,
        eventTypes: Map<Int, EventFilterEntity>,
        withSearch: Boolean = false,
        selectTypes: List<Int> = arrayListOf()
    ) {
        RaltaraLogUtils.i(TAG, "setEventTypes: deviceId = $deviceId, eventTypes = $eventTypes")
        // Reset first; only a partial selection below sets it back to false.
        selectAll = true
        mDeviceId = deviceId
        // Both are cleared so a new call replaces the chip set; mEventTypeLocks is not cleared.
        mEventTypeData.clear()
        canSelectList.clear()
        eventTypes.forEach { (eventType, eventInfo) ->
            val type = eventTypeInt2Enum(eventType)
            // Search and all are put on every pass, but re-putting a key keeps its first position,
            // so they stay in front; an empty eventTypes map adds neither and leaves no chips.
            if (withSearch) {
                mEventTypeData[EventType.EVENT_TYPE_SEARCH] = EventFilterEntity(isLocked = true)
            }
            // 搜索和全部固定排在前面
            mEventTypeData[EventType.EVENT_TYPE_ALL] = EventFilterEntity(isLocked = true)
            if (type != null) {
                // The real lock state goes to mEventTypeLocks below, not into this entry.
                mEventTypeData[type] = EventFilterEntity(isLocked = true, lockType = eventInfo.lockType)
                if (!eventInfo.isLocked && ALARM_TYPE_SEARCH != type.alarmType) {
                    canSelectList.add(type.alarmType)
                }
                mEventTypeLocks[type.alarmType] = eventInfo.isLocked
            } else {
                RaltaraLogUtils.e(TAG, "setEventTypes： eventType = $eventType, but is not in allEventType")
            }
        }

        // 默认全选
        if (selectTypes.isEmpty() || selectTypes.toSet() == eventTypes.keys) {
            // Example: keys {2, 63} with selectTypes [63, 2] give an equal set, so ALL is
            // selected; selectTypes [2] sets selectAll false and selection [2].
            mSelectEventTypes.clear()
            mSelectEventTypes.add(EventType.EVENT_TYPE_ALL.alarmType)
        } else {
            selectAll = false
            mSelectEventTypes.clear()
            // Codes with no chip are kept here and reported by getSelectType even though nothing
            // shows them.
            mSelectEventTypes.addAll(selectTypes)
        }

        initEventTypeView()
    }

    fun setEventTypeSelectedChangeListener(selectedChangeListener: EventTypeSelectedChangeListener) {
        mListener = selectedChangeListener
    }

    /**
     * onSelectedItems may receive canSelectList itself, so changes the receiver makes to that list
     * reach later reports.
     */
    interface EventTypeSelectedChangeListener {
        fun onSelectedItems(eventTypes: MutableList<Int>)

        fun onItemClick(eventType: Int, select: Boolean)

        fun onLockedItemClick(eventType: Int, lockedType: EventFilterLockType, deviceId: String)
    }


    private fun isSelectType(eventType: Int): Boolean {
        return mSelectEventTypes.contains(eventType)
    }

    /**
     * Keeps the selection non-empty and ALL exclusive: from [0], selecting PIC gives [2];
     * deselecting PIC again empties the list, which falls back to [0] with selectAll true.
     */
    private fun eventTypeChanged(eventType: EventType, isSelected: Boolean) {
        if (isSelected) {
            if (eventType.alarmType == 0) {
                selectAll = true

                mSelectEventTypes.clear()
                mSelectEventTypes.add(ALL_ALARM)
            } else {
                selectAll = false

                mSelectEventTypes.remove(ALL_ALARM)
                if (!mSelectEventTypes.contains(eventType.alarmType)) {
                    // In single mode the new code replaces whatever was selected.
                    if (isSingleOpt) {
                        mSelectEventTypes.clear()
                    }
                    mSelectEventTypes.add(eventType.alarmType)
                } else {
                    RaltaraLogUtils.e(
                        TAG,
                        "eventTypeChanged error, eventTypes contains ${eventType.alarmType}, but status is not selected"
                    )
                }
            }
        } else {
            selectAll = false

            mSelectEventTypes.remove(ALL_ALARM)
            if (mSelectEventTypes.contains(eventType.alarmType)) {
                mSelectEventTypes.remove(eventType.alarmType)
            } else {
                RaltaraLogUtils.e(
                    TAG,
                    "eventTypeChanged error, eventTypes not contains ${eventType.alarmType}, but status is selected"
                )
            }
            // An empty selection turns back into ALL rather than reporting nothing.
            if (mSelectEventTypes.isEmpty()) {
                selectAll = true
                mSelectEventTypes.add(ALL_ALARM)
            }
        }

        // Repaint every chip, since selecting or clearing ALL changes chips other than the clicked
        // one.
        notifyEventTypeChange()
        if (mDeviceId != null && mListener != null) {
            // Reports canSelectList when ALL is selected, otherwise a copy of the explicit
            // selection.
            mListener!!.onSelectedItems(getSelectType())
        } else {
            RaltaraLogUtils.e(TAG, "initEventTypeView onOpenAIClick: deviceId == null")
        }
    }

    /**
     * Linear search returning the first match; -1 maps to the search entry, so setEventTypes
     * accepts it but leaves it out of canSelectList.
     */
    private fun eventTypeInt2Enum(eventTypeInt: Int): EventType? {
        allEventType.forEach {
            if (eventTypeInt == it.first.alarmType) {
                return it.first
            }
        }
        return null
    }

    private fun notifyEventTypeChange() {
        RaltaraLogUtils.i(TAG, "mEventTypeData:$mEventTypeData,mSelectEventTypes:$mSelectEventTypes")
        // Only isSelected is updated; lock icons and visibility stay as they are.
        mEventTypeData.forEach { (t, _) ->
            binding.flowType.findViewWithTag<EventTypeItemView>(t.name)?.isSelected =
                mSelectEventTypes.contains(t.alarmType)
        }
    }

    private fun getSelectType(): MutableList<Int> {
        // Callers get the shared canSelectList in the ALL case, but a fresh copy otherwise.
        return if (selectAll) canSelectList else mSelectEventTypes.toMutableList()
    }


    /**
     * Rebuilds the chips, but codes already selected in multi mode stay selected.
     */
    fun setIsSingleOpt(singleOpt: Boolean) {
        isSingleOpt = singleOpt
        initEventTypeView()
    }

    /**
     * Changes only the chip's icon; isHumanLock and the next rebuild still use the stored flag.
     */
    fun showHumanLock(humanLock: Boolean) {
        RaltaraLogUtils.i(TAG, "showHumanLock: humanLock = $humanLock")
        binding.flowType.findViewWithTag<EventTypeItemView>(EventType.EVENT_TYPE_HUMAN.name)
            ?.setLockVisibleState(humanLock)
    }

    /**
     * False when the code has no entry in the lock map.
     */
    fun isHumanLock() = mEventTypeLocks[EventType.EVENT_TYPE_HUMAN.alarmType] ?: false

    fun showCarLock(carLock: Boolean) {
        RaltaraLogUtils.i(TAG, "showCarLock: carLock = $carLock")
        binding.flowType.findViewWithTag<EventTypeItemView>(EventType.EVENT_TYPE_CAR.name)
            ?.setLockVisibleState(carLock)
    }

    fun isCarLock() = mEventTypeLocks[EventType.EVENT_TYPE_CAR.alarmType] ?: false

    fun showPetLock(petLock: Boolean) {
        RaltaraLogUtils.i(TAG, "showPetLock: petLock = $petLock")
        binding.flowType.findViewWithTag<EventTypeItemView>(EventType.EVENT_TYPE_PET.name)
            ?.setLockVisibleState(petLock)
    }

    fun isPetLock() = mEventTypeLocks[EventType.EVENT_TYPE_PET.alarmType] ?: false

    fun showFireCheck(show: Boolean) {
        RaltaraLogUtils.i(TAG, "showFireCheck: show = $show")
        // A later rebuild resets visibility from the chip data.
        binding.flowType.findViewWithTag<EventTypeItemView>(EventType.EVENT_TYPE_FIRE.name)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun showSmokeCheck(show: Boolean) {
        RaltaraLogUtils.i(TAG, "showSmokeCheck: show = $show")
        binding.flowType.findViewWithTag<EventTypeItemView>(EventType.EVENT_TYPE_SMOKE.name)?.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun showIISSearchNewIcon(show: Boolean) {
        // The flag is stored so the badge survives rebuilds.
        showSearchNewIcon = show
        binding.flowType.findViewWithTag<EventTypeItemView>(EventType.EVENT_TYPE_SEARCH.name)?.showNewICon(show)
    }

    fun setStartMargin(startMargin: Int){
        // The cast throws ClassCastException if the parent gives flowType layout params without
        // margins.
        val params = binding.flowType.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = startMargin
        binding.flowType.layoutParams = params
        // Converts 8 dp to pixels for the right padding.
        binding.flowType.setPadding(0,0,DensityUtil.dip2px(context,8f),0)
    }
}

/*
 * Shows a multiple-choice feedback dialog for a playback item. initData reads the item's alarmType
 * bit mask and face ids to build the list of selectable ChooseInfo entries, and the adapter's
 * selection callback keeps the confirm button enabled only while something is selected. Selected
 * entries are identified by comparing their text with the localized resource strings, so building
 * and reading the list must use the same strings. The confirm button turns the selection back into
 * a bit mask for OnFeedbackListener and sends a BI event with the comma-separated code string from
 * getSAEventStr. The cancel button sends only the BI event, and both buttons dismiss the dialog.
 */
package com.peldelia.iotplugin.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.BaseDialog
import com.peldelia.iotplugin.bi.SaBiEventManager
import com.peldelia.iotplugin.databinding.XtPluginDialogAiFeedbackBinding
import com.peldelia.iotplugin.entity.ChooseInfo
import com.peldelia.iotplugin.entity.PlaybackInfoEntity
import com.peldelia.iotplugin.tools.BitValueParser
import com.peldelia.iotplugin.tools.ToastTools

/**
 * Takes the playback entity whose alarmType and faceIds decide which choices appear; setListener
 * has to be called before the user confirms, or the result goes nowhere.
 */
class FeedbackDialog(context: Context, val item : PlaybackInfoEntity) : BaseDialog(context) {
    companion object {
        const val TAG = "FeedbackDialog"
    }

    /**
     * Receives the confirmed bit mask; while null, the confirm button still sends the BI event and
     * dismisses.
     */
    private var listener: OnFeedbackListener? = null

    private val viewBinding: XtPluginDialogAiFeedbackBinding by lazy {
        XtPluginDialogAiFeedbackBinding.inflate(LayoutInflater.from(context))
    }


    // 支持的重新sb 第一个0，表示画面变化，第二个1表示有人形，第三个21表示识别到车辆异动，第四个24表示烟火报警，第五个23表示识别到哭声
    // 这些是数组下标
    private val list: MutableList<ChooseInfo> = mutableListOf()


    /**
     * Every choice starts unselected, which is why rightBtnStatus leaves the confirm button
     * disabled right after initData fills the list.
     */
    private fun createChooseInfo(text: String  ): ChooseInfo {
        return ChooseInfo(str = text, isSelect = false)

    }

    /**
     * Builds the BI code string from the selected entries in list order, mapping each text to a
     * code from 1 to 8 and joining them with commas; for example, selecting people_move and
     * fire_check yields "2,4". It returns an empty string when nothing is selected.
     */
    private fun getSAEventStr(): String {
        val sbStr  = StringBuffer()

        val chooseList = mutableListOf<String>()
        list.forEach {
            if (it.isSelect){
                chooseList.add(it.str)
            }
        }
        if (chooseList.size <= 0){
            return sbStr.toString()
        }
        chooseList.forEach {
            if (it == context.resources.getString(R.string.frames_change)){
                sbStr.append("1"+",")
            }else if (it == context.resources.getString(R.string.people_move)){
                sbStr.append("2"+",")
            }else if (it == context.resources.getString(R.string.car_move)){
                sbStr.append("3"+",")
            }else if (it == context.resources.getString(R.string.fire_check)){
                sbStr.append("4"+",")
            }else if (it == context.resources.getString(R.string.crying_sound_check)){
                sbStr.append("5"+",")
            }else if (it == context.resources.getString(R.string.scene_linkage)){
                sbStr.append("6"+",")
            }else if (it == context.resources.getString(R.string.pet_check)){
                sbStr.append("7"+",")
            }else if (it == context.resources.getString(R.string.face_recognition)){
                sbStr.append("8"+",")
            }

        }
        // Drops the trailing comma left by the loop; the length check covers a selection whose
        // texts match none of the branches.
        var realSbStr = sbStr.toString()
        if (realSbStr.length > 0){
            realSbStr = realSbStr.substring(0,realSbStr.length-1)
        }
        RaltaraLogUtils.i(TAG,"getSAEventStr realSbStr $realSbStr")
        return realSbStr
    }

    /**
     * Clears the list first, so calling it again does not duplicate entries, then hands the same
     * list to a new adapter that the click handlers later read selection state from.
     */
    private fun initData() {
        list.clear()
        // 支持的重新sb 第一个0，表示画面变化，第二个1表示有人形，第三个21表示识别到车辆异动，第四个24表示烟火报警，第五个23表示识别到哭声
        // 这些是数组下标
        var alarmType = item.alarmType

        // Each supported bit index adds one choice in this fixed order, which is also the order in
        // which getSAEventStr emits codes.
        val parser = BitValueParser(alarmType.toInt(), 32)
        if (parser.isSupportByBitIndex(0)) {
            list.add(
                createChooseInfo(
                    context.getString(R.string.frames_change)
                )
            )
        }
        if (parser.isSupportByBitIndex(1)) {
            list.add(createChooseInfo(context.getString(R.string.people_move)))
        }
        if (parser.isSupportByBitIndex(21)) {
            list.add(createChooseInfo(context.getString(R.string.car_move)))
        }
        if (parser.isSupportByBitIndex(24)) {
            list.add(createChooseInfo(context.getString(R.string.fire_check)))
        }
        if (parser.isSupportByBitIndex(23)) {
            list.add(createChooseInfo(context.getString(R.string.crying_sound_check)))
        }
        if (parser.isSupportByBitIndex(5)) {
            list.add(createChooseInfo(context.getString(R.string.scene_linkage)))
        }
        if (parser.isSupportByBitIndex(20)) {
            list.add(createChooseInfo(context.getString(R.string.pet_check)))
        }
        // Face recognition is offered when face ids are present rather than from an alarmType bit,
        // yet confirming it sets bit 4 in the result.
        val ids = item.faceIds
        val size = ids?.size?: 0
        if (size > 0) {
            list.add(createChooseInfo(context.getString(R.string.face_recognition)))
        }
            // Guarantees at least one choice: with no supported bits and no face ids,
            // frames_change is offered on its own.
            if (list.isEmpty()) {
                list.add(createChooseInfo(context.getString(R.string.frames_change)))
            }

            val mLayoutManager = LinearLayoutManager(context)
            val adapter = DialogMultipleChoiceAdapter(context, list)
        // Re-evaluates the confirm button on every selection change; the callback's arguments are
        // ignored because the state is read back from list.
        adapter.setOnItemChooseListener { _, _ ->

                rightBtnStatus()

        }
            viewBinding.chooseeRecyclerview.layoutManager = mLayoutManager
            viewBinding.chooseeRecyclerview.adapter = adapter
        rightBtnStatus()
    }

    /**
     * The handlers read list only when clicked, so running this before initData in onCreate works.
     */
    private fun initEvent() {
        viewBinding.txLeft.setOnClickListener {

            val saEventStr = getSAEventStr()
            SaBiEventManager.sendFeedbackClickEvent("3",saEventStr)

            dismiss()
        }
        // Confirm encodes the selected texts into a 32-bit mask through placeChar at the same
        // indices initData tested, except face recognition, which goes to index 4.
        viewBinding.txRight.setOnClickListener {
            val parser = BitValueParser(0, 32)
            val chooseList = mutableListOf<String>()
            list.forEach {
                if (it.isSelect){
                    chooseList.add(it.str)
                }
            }
            // With nothing selected, a toast is shown and the dialog stays open.
            if (chooseList.size <= 0){
                ToastTools.showToastLong(R.string.choose_feedback_event)
                return@setOnClickListener
            }
            chooseList.forEach {
                if (it == context.resources.getString(R.string.frames_change)){
                    parser.placeChar(0, 1)
                }else if (it == context.resources.getString(R.string.people_move)){
                    parser.placeChar(1, 1)
                }else if (it == context.resources.getString(R.string.car_move)){
                    parser.placeChar(21, 1)
                }else if (it == context.resources.getString(R.string.fire_check)){
                    parser.placeChar(24, 1)
                }else if (it == context.resources.getString(R.string.crying_sound_check)){
                    parser.placeChar(23, 1)
                }else if (it == context.resources.getString(R.string.pet_check)){
                    parser.placeChar(20, 1)
                }else if (it == context.resources.getString(R.string.scene_linkage)){
                    parser.placeChar(5, 1)
                }else if (it == context.resources.getString(R.string.face_recognition)){
                    parser.placeChar(4, 1)
                }
            }

            // The BI event is sent here only when at least one code was produced, whereas the
            // cancel button sends it even when the string is empty.
            val saEventStr = getSAEventStr()
            if (!TextUtils.isEmpty(saEventStr)){
                SaBiEventManager.sendFeedbackClickEvent("2",saEventStr)
            }


            // The listener gets the mask widened to Long; the dialog is dismissed whether or not a
            // listener is set.
            listener?.feedbackEventType(parser.transformInt().toLong())
            dismiss()
        }

    }

    /**
     * Disables and dims the confirm button, then restores it as soon as one selected entry is
     * found.
     */
    private fun rightBtnStatus() {
        viewBinding.txRight.isEnabled = false
        viewBinding.txRight.alpha = 0.5f
        list.forEach {
            if (it.isSelect) {
                viewBinding.txRight.isEnabled = true
                viewBinding.txRight.alpha = 1.0f
                // A non-local return out of the inline forEach, ending rightBtnStatus at the first
                // selected entry.
                return
            }
        }
    }

    /**
     * Reapplies the pad content width to both the root layout and the window; the window
     * attributes are assigned back so the new width is applied.
     */
    fun onConfigurationChanged(){
        val layoutParams = viewBinding.idRootLayout.layoutParams
        layoutParams.width = BasicCls.getPadContentDialogWidth()
        val window = window
        val attr = window?.attributes
        attr?.width = BasicCls.getPadContentDialogWidth()
            window?.attributes = attr
    }

    /**
     * The content view is set before initData, which configures the RecyclerView from the same
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = viewBinding.root
        setContentView(root)
        val window = this.window
        window?.setDimAmount(0.2f)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initEvent()
        initData()
        val layoutParams = viewBinding.idRootLayout.layoutParams
        layoutParams.width = BasicCls.getPadContentDialogWidth()
    }

    fun setListener(listener: OnFeedbackListener) {
        this.listener = listener
    }

    fun showDialog(){

        // Passes the values of ViewGroup.LayoutParams.MATCH_PARENT (-1) and WRAP_CONTENT (-2) to
        // BaseDialog.showBottom.
        showBottom(-1,-2)
    }

    override fun isPadShowCenter(): Boolean {
        return true
    }


    /**
     * misreportType carries the mask built by the confirm button, for example bits 1 and 24 when
     * people_move and fire_check are chosen.
     */
    interface OnFeedbackListener {
        fun feedbackEventType(misreportType: Long)
    }
}

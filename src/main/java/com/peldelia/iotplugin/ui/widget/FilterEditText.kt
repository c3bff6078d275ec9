/*
 * An edit text that reads its length limits, phone mode and dot limit from XML attributes and
 * enforces them with input filters and a text watcher. In phone mode the watcher rebuilds the text
 * into 3-4-4 digit groups separated by spaces and repositions the cursor. Every edit is checked
 * against the emoji pattern, and any matches are stripped. The text is then cut to maxLength, and
 * the listener is told about emoji removal and the new text.
 */
package com.peldelia.iotplugin.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.tools.BasicTools
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * @des: 字符限制输入
 *
 */
class FilterEditText @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(mContext, attrs, defStyleAttr) {

    /**
     * Set to -1 when the attribute is missing; it stays 0 when the view is built without
     * attributes.
     */
    internal var maxLength = 0
    private var minLength = 0

    private val emoji =
        "(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]" +
                "|[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}" +
                "|[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?" +
                "|[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?" +
                "|[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?" +
                "|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)"

    /*字数监听*/
    private val intentFilter = LengthFilter { maxLength }

    private var isPhone: Boolean = false
    private var isLimitDot: Boolean = false

    init {
        initWidget(attrs)
    }

    /**
     * All setup depends on a non-null attribute set, so a view created in code without attributes
     * gets no filters and no text watcher.
     */
    private fun initWidget(attributeSet: AttributeSet?) {
        if (attributeSet != null) {
            val obtainStyledAttributes =
                mContext.obtainStyledAttributes(attributeSet, R.styleable.FilterEditText)
            maxLength =
                obtainStyledAttributes.getInteger(R.styleable.FilterEditText_filter_edit_text_max_length, -1)
            minLength =
                obtainStyledAttributes.getInteger(R.styleable.FilterEditText_filter_edit_text_min_length, -1)
            isPhone = obtainStyledAttributes.getBoolean(R.styleable.FilterEditText_filter_edit_text_phone, false)
            isLimitDot = obtainStyledAttributes.getBoolean(R.styleable.FilterEditText_filter_limit_float_dot,false)
            obtainStyledAttributes.recycle()

            val levelList = mutableListOf<InputFilter>()
            //控制字符数
            if (maxLength != -1) {
                levelList.add(intentFilter)
            }
            //注意SPACE中间一定有空格
            levelList.add(InputFilter { source, start, end, dest, dstart, dend
                ->
                if (source == " ") "" else null
            })
            if(isLimitDot){
                levelList.add(InputNumLengthFilter())
            }

            // Filters run in list order: intentFilter when a max length was given, then the filter
            // that rejects a single-space source, then InputNumLengthFilter when isLimitDot is
            // set.
            filters = levelList.toTypedArray()
            if (isPhone) {
                inputType = InputType.TYPE_CLASS_NUMBER
            }
            addTextChangedListener(object : TextWatcher {
                private var mStart = 0
                private var mCount = 0
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }
                @SuppressLint("SetTextI18n")
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    mStart = start
                    mCount = count
                    if (isPhone) {
                        if (s.isEmpty()) return
                        val sb = StringBuilder()
                        // Spaces survive only at indices 3 and 8, and one is inserted whenever the
                        // builder reaches 4 or 9 characters; for example, "13812345678" becomes
                        // "138 1234 5678".
                        for (i in s.indices) {
                            if (i != 3 && i != 8 && s[i] == ' ') {
                                continue
                            } else {
                                sb.append(s[i])
                                if (sb.length == 4 || sb.length == 9) {
                                    val c = sb[sb.length - 1]
                                    if (c != ' ') {
                                        sb.insert(sb.length - 1, ' ')
                                    }
                                }
                            }
                        }
                        if (sb.toString() != s.toString()) {
                            // The cursor goes one past the edited position. When a space now sits
                            // there, it moves on past the space on insert (before == 0) or back on
                            // delete. An ordinary one-character delete steps back by one.
                            var index = start + 1
                            if (sb[start] == ' ') {
                                if (before == 0) {
                                    index++
                                } else {
                                    index--
                                }
                            } else {
                                if (before == 1) {
                                    index--
                                }
                            }
                            // setText runs this watcher again, and that second pass finds the
                            // formatted text unchanged, so the reformatting stops there.
                            setText(sb.toString())
                            setSelection(index)
                        }
                    }
                }
                override fun afterTextChanged(s: Editable) {
                    RaltaraLogUtils.i(TAG, "afterTextChanged: $s")
                    if (isEmote(s.toString())) {
                        val removeEmoji = removeEmoji(s.toString())
                        RaltaraLogUtils.i(TAG, "removeEmoji: text $removeEmoji")
                        // The replace runs this watcher again synchronously, so the pass on the
                        // cleaned text does the length handling and reports onEmoji(false) before
                        // onEmoji(true) is sent here.
                        s.replace(0,s.length,removeEmoji)
                        mOnTextChangeListener?.onEmoji(true)
                        return
                    }
                    mOnTextChangeListener?.onEmoji(false)
                    val txrStr = s.toString()
                    val len = txrStr.length
                    // The end of the text inserted in the latest onTextChanged is where the cursor
                    // should sit after the edit.
                    val selection = mStart + mCount

                    if (isPhone) {
                        if (len > maxLength && maxLength != -1) {
                            s.delete(maxLength, len)
                        }
                    } else {
                        // With maxLength 10, a paste that brings the length to 14 with the cursor
                        // at 14 deletes characters 10 to 14 and puts the cursor at 10. In phone
                        // mode the limit counts the inserted spaces too.
                        val setIndex = if (len > maxLength && maxLength != -1)
                            maxLength
                        else
                            len
                        if (len > maxLength && maxLength != -1) {
                            s.delete(maxLength, len)
                        }
                        setSelection(selection.coerceAtMost(setIndex))
                    }
                    // txrStr was captured before any truncation, so the listener may get the
                    // untruncated text together with the truncated length.
                    mOnTextChangeListener?.onTextChange(BasicTools.replaceNullStr(txrStr), s.length)
                }
            })
        }
    }

    interface OnTextChangeListener{
        fun onTextChange(str:String?,count:Int)
        fun onEmoji(isShow:Boolean)
    }

    /*长度监听*/
    private var mOnTextChangeListener: OnTextChangeListener? = null

    fun setOnTextChangeListener(mOnTextChangeListener: OnTextChangeListener?) {
        this.mOnTextChangeListener = mOnTextChangeListener
    }

    /**
     * 获取最小长度
     */
    fun getMinLength(): Int {
        return minLength
    }

    fun isEmote(content: String): Boolean {
        val pattern: Pattern = Pattern.compile(emoji)
        val matcher: Matcher = pattern.matcher(content)
        return matcher.find()
    }

    fun removeEmoji(content: String) :String{
        val pattern = Pattern.compile(emoji)
        val matcher = pattern.matcher(content)
        return matcher.replaceAll("")
    }

    /**
     * 获取最大长度
     */
    fun getMaxLength(): Int {
        return maxLength
    }

    /**
     * 设置最大长度
     */
    fun setMaxLength(maxLength: Int) {
        // Later edits use the new value in afterTextChanged, but intentFilter is only in the
        // filter list when the attribute was set at init.
        this.maxLength = maxLength
    }

    companion object {
        private const val TAG = "FilterEditText"
    }
}

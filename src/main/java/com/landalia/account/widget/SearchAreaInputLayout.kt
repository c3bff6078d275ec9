/*
 * Wraps an inflated search-area layout in a LinearLayout. Typing into its edit text toggles a
 * clear button, then passes the full text to one registered watcher. The clear button empties the
 * edit text, which runs the same listener path, so the button hides and the watcher receives an
 * empty string. In the layout editor preview nothing is inflated.
 */
package com.landalia.account.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.landalia.compo_impl_account.R_2
import com.landalia.compo_impl_account.databinding.LayoutSearchAreaInputBinding

/**用于搜索国家或地区的输入框，*/
class SearchAreaInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutSearchAreaInputBinding
    /**
     * Only one watcher is held: a later addTextChangeWatcher call replaces the earlier one, and no
     * text is reported before any call.
     */
    private var watcher: TextChangeWatcher? = null

    init {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        if (!isInEditMode) {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R_2.layout.layout_search_area_input,
                this,
                true
            )
            binding.etSearchArea.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Null or empty text hides the button with INVISIBLE, so the button keeps its
                    // layout space.
                    if (TextUtils.isEmpty(s)) {
                        binding.ibSearchClear.visibility = View.INVISIBLE
                    } else {
                        binding.ibSearchClear.visibility = View.VISIBLE
                    }
                }

                // Runs after onTextChanged for each edit, so the clear button state is already
                // updated when the watcher is notified.
                override fun afterTextChanged(s: Editable?) {
                    watcher?.onTextChange(s.toString())
                }

            })
            //设置输入框右侧清除搜索内容的按钮
            binding.ibSearchClear.visibility = View.INVISIBLE
            binding.ibSearchClear.setOnClickListener {
                binding.etSearchArea.setText(null)
            }
        }
    }

    /**设置监听期，用于观察编辑框的文本变化*/
    fun addTextChangeWatcher(watcher: TextChangeWatcher) {
        this.watcher = watcher
    }

    interface TextChangeWatcher {
        fun onTextChange(s: String)
    }
}

/*
 * Compound search field that inflates its own layout and shows a clear button only while the field
 * has text. Every text change is forwarded to one optional watcher.
 */
package com.peldania.cp_account.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.peldania.cp_account.R

/**
 * Input for searching a country or area.
 */
class SearchAreaInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var watcher: ((String) -> Unit)? = null

    init {
        // Skipped in the layout editor preview, where the widget then stays empty.
        if (!isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.account_widget_search_layout, this, true)
            val etSearch = findViewById<EditText>(R.id.et_search_area)
            val ibClear = findViewById<View>(R.id.ib_search_clear)
            // INVISIBLE keeps the button's space, so the field does not shift when it appears.
            ibClear.visibility = View.INVISIBLE
            etSearch.doAfterTextChanged {
                ibClear.visibility = if (it.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                watcher?.invoke(it.toString())
            }
            // Clearing runs through the text callback too, which hides the button and notifies the
            // watcher.
            ibClear.setOnClickListener { etSearch.setText(null) }
        }
    }

    /**
     * Replaces any earlier watcher. Changes made before a watcher is set are not replayed.
     */
    fun setTextChangeWatcher(watcher: (String) -> Unit) {
        this.watcher = watcher
    }
}

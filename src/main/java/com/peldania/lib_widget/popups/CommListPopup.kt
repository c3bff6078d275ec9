/*
 * Shows a list of CommItems as a popup sized to its content. The init block inflates the layout,
 * makes the popup focusable and dismissible by touching outside it, then wires the adapter and
 * loads the items once. Selecting an enabled row runs that item's onClick and then closes the
 * popup.
 */
package com.peldania.lib_widget.popups

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.peldania.lib_widget.databinding.GwJalvovelWidgetLayoutPopupCommBinding

class CommListPopup(context: Context, private val items: List<CommItem>) : PopupWindow() {

    private lateinit var binding: GwJalvovelWidgetLayoutPopupCommBinding

    private val commListAdapter = CommListAdapter()

    /**
     * enable defaults to true. A false value greys the row and blocks its click.
     */
    data class CommItem(
        val text: String,
        val enable: Boolean = true,
        val onClick: () -> Unit
    )

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        binding = GwJalvovelWidgetLayoutPopupCommBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root

        isOutsideTouchable = true
        isFocusable = true
        // A background drawable is set so that outside touches can dismiss the popup on platform
        // versions that require one.
        setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        initView()
        initData()

    }

    private fun initData() {
        commListAdapter.setData(items)
    }

    private fun initView() {
        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = commListAdapter
        // The item's action runs before dismiss, so it executes while the popup is still showing.
        commListAdapter.onItemClick = { item ->
            item.onClick.invoke()
            dismiss()
        }
    }

}

/*
 * Guest rows are the raw JSON objects of the cloud's guest list. setGuests swaps the whole list
 * and redraws it. Each row's root view is cast and used directly as the text view, so the visitor
 * item layout must have a TextView as its root.
 */
package com.peldania.component_device_share.ui.share_owner.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.peldania.component_device_share.databinding.DevShareVisitorItemBinding

/**
 * The guests of a device as the cloud lists them: each row shows the guest's name, else the account.
 */
class ShareGuestAdapter : RecyclerView.Adapter<ShareGuestAdapter.ViewHolder>() {

    private var guests: List<JsonObject> = emptyList()

    class ViewHolder(val binding: DevShareVisitorItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setGuests(list: List<JsonObject>) {
        guests = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DevShareVisitorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = guests.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An empty or missing remarkName falls back to guestAccount, and with both absent the row
        // shows no text; e.g. remarkName "" with guestAccount "g1" shows "g1".
        val guest = guests[position]
        (holder.binding.root as TextView).text =
            guest.get("remarkName")?.asString.takeUnless { it.isNullOrEmpty() } ?: guest.get("guestAccount")?.asString
    }
}

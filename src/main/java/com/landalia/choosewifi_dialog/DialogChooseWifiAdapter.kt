/*
 * Renders WifiListItem values as two row kinds, title headers and WiFi entries, using ListAdapter
 * so list updates are diffed by WIFI_DIFF_CALLBACK. getItemViewType maps each item to a type,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder casts the item back to
 * the type its holder expects. Entry rows look different for saved networks, the insert-WiFi entry
 * and other networks. Taps are reported through the two callbacks passed to the constructor.
 */
package com.landalia.choosewifi_dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.landalia.base_appenv.AppEnv
import com.landalia.lib_utils.wifi.WiFiEncryptType
import com.landalia.lib_utils.wifi.WiFiEncryptTypeUtils
import com.landalia.res_shared.R
import com.fenrano.gw_dialog_business.databinding.DialogItemChooseWifiBinding
import com.fenrano.gw_dialog_business.databinding.DialogItemWifiHeaderBinding

/**
 * 选择WiFi对话框的适配器，继承自 [ListAdapter]。
 *
 * @param onWifiClick 当用户点击一项WiFi时的回调。
 * @param onDeleteClick 当用户点击“我的WiFi”项后的删除按钮时的回调。
 */
class DialogChooseWifiAdapter(
    private val onWifiClick: (WifiListItem.WifiItem) -> Unit,
    private val onDeleteClick: (WifiListItem.WifiItem) -> Unit
) : ListAdapter<WifiListItem, RecyclerView.ViewHolder>(WIFI_DIFF_CALLBACK) {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_WIFI_ITEM = 1
    }

    /** 根据当前位置的列表项类型返回对应的 ViewType */
    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it must cover every WifiListItem subtype; a new subtype
        // would need a type here and a case in onCreateViewHolder.
        return when (getItem(position)) {
            is WifiListItem.Header -> TYPE_HEADER
            is WifiListItem.WifiItem -> TYPE_WIFI_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_HEADER -> {
                val binding =
                    DialogItemWifiHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            TYPE_WIFI_ITEM -> {
                val binding =
                    DialogItemChooseWifiBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                WifiItemViewHolder(binding, onWifiClick, onDeleteClick)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    /**
     * The casts hold because each holder was created for the type getItemViewType gave this
     * position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is HeaderViewHolder -> holder.bind(item as WifiListItem.Header)
            is WifiItemViewHolder -> holder.bind(item as WifiListItem.WifiItem)
        }
    }

    // --- ViewHolders ---

    /** 分组标题的 ViewHolder */
    class HeaderViewHolder(private val binding: DialogItemWifiHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(header: WifiListItem.Header) {
            binding.tvHeaderTitle.text = header.title
        }
    }

    /** WiFi列表项的 ViewHolder */
    class WifiItemViewHolder(
        private val binding: DialogItemChooseWifiBinding,
        private val onWifiClick: (WifiListItem.WifiItem) -> Unit,
        private val onDeleteClick: (WifiListItem.WifiItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(wifiItem: WifiListItem.WifiItem) {
            val result = wifiItem.result
            binding.tvWifiName.text = result.SSID
            // The color is set on every bind because holders are recycled and an insert-WiFi row
            // turns the name blue.
            binding.tvWifiName.setTextColor(AppEnv.APP.resources.getColor(R.color.black_90))

            // 统一处理选中状态的显示
            binding.ivSelected.visibility = if (wifiItem.selected) View.VISIBLE else View.INVISIBLE

            if (wifiItem.isMyWifi) {
                // --- “我的WiFi”项的UI处理 ---
                binding.ivDelete.visibility = View.VISIBLE
                binding.ivWifiSignal.visibility = View.VISIBLE
                // Saved networks never show the lock icon, whatever their encryption.
                binding.ivLock.visibility = View.GONE
            } else {
                // --- “其他WiFi”项的UI处理 ---
                binding.ivDelete.visibility = View.GONE

                if (wifiItem.insertWifi) {
                    // 处理“手动添加WiFi”的特殊项
                    binding.ivWifiSignal.visibility = View.GONE // 隐藏信号图标
                    binding.ivLock.visibility = View.GONE
                    // Replaces the SSID text set above with the insert-WiFi label.
                    binding.tvWifiName.text = AppEnv.APP.getString(R.string.prinodex_text_insert_wifi)
                    binding.tvWifiName.setTextColor(AppEnv.APP.resources.getColor(R.color.color_2976FF))
                } else {
                    // 处理普通的WiFi
                    binding.ivWifiSignal.visibility = View.VISIBLE // 确保信号图标可见
                    // 根据加密类型显示或隐藏锁图标
                    val encryptType = WiFiEncryptTypeUtils.getEncryptType(result.capabilities)
                    // Any encryption type ranked above NONE counts as locked.
                    val isLocked = encryptType.type > WiFiEncryptType.NONE.type
                    // INVISIBLE rather than GONE keeps the icon's space in the row layout.
                    binding.ivLock.visibility = if (isLocked) View.VISIBLE else View.INVISIBLE
                }
            }

            // 根据信号强度设置信号图标（无论哪种WiFi都需要）
            binding.ivWifiSignal.setImageResource(WifiUtils.getSignalStrengthIcon(result.level))

            // 设置点击事件监听器
            itemView.setOnClickListener { onWifiClick(wifiItem) }
            // Set even when the delete icon is GONE; only saved-network rows make it visible and
            // tappable.
            binding.ivDelete.setOnClickListener { onDeleteClick(wifiItem) }
        }
    }
}

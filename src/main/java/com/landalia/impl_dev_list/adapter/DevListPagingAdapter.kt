/*
 * Shows the device list through Paging 3. Each DevListEntity's dataType picks the row layout and
 * holder, and COMPARATOR tells DiffUtil when two rows are the same item and when a row must be
 * rebound. Binding always resets the holder before filling it, and the ad holder also receives the
 * index of the last row. For device rows, the content check also reads screenshot paths and
 * value-added service support through GwCompoMediator, so a row can count as changed even when its
 * entity fields are equal. When a component API is missing, the code falls back to empty or null
 * values instead of failing.
 */
package com.landalia.impl_dev_list.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_monitor.api.ISnapRecordDownloadUtilsApi
import com.landalia.contact.Contact
import com.landalia.impl_dev_list.R
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.impl_dev_list.kits.hasCameraOn
import com.landalia.impl_dev_list.kits.supportAutoOffline
import com.landalia.impl_dev_list.protocol.IDevListItemClickListener
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.t_saas.kits.IoTDeviceUtils
import com.fenrano.api_msg_center.notice.INoticeMgrApi
import java.io.File

/**
 * mContext inflates rows of types 1, 3 and 4, while the default branch inflates from the parent's
 * context. clickListener may be null and is passed to every holder as it is.
 */
class DevListPagingAdapter(
    private val mContext: Context,
    private val clickListener: IDevListItemClickListener? = null
) : PagingDataAdapter<DevListEntity, ADevListRCViewHolder>(COMPARATOR) {

    override fun getItemViewType(position: Int): Int {
        val entity = getItem(position)
        // getItem returns null for a placeholder that is not loaded yet, and such a row is given
        // type 2, so it gets a normal device holder.
        return entity?.dataType ?: 2
    }

    override fun onBindViewHolder(holder: ADevListRCViewHolder, position: Int) {
        val item = getItem(position)
        // Null items are left unbound, so a holder shown for a placeholder keeps whatever it
        // displayed before.
        item?.let {
            // The holder is reset first because holders are recycled, so onViewBind only has to
            // set what this item needs.
            holder.onResetUI()
            holder.onViewBind(item, clickListener, position)
            if (holder is AdRCViewHolder) {
                // itemCount - 1 is the last adapter index, for example 5 for a list of six rows.
                holder.refreshFooterViewState(itemCount - 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ADevListRCViewHolder {
        // Type 1 uses the no-device layout, 3 the ad layout and 4 the search no-device layout.
        // Every other value, including 2 and the placeholder default, becomes a device row.
        return when (viewType) {
            1 -> {
                val view = LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.item_no_dev, parent, false)
                NoDevRCViewHolder(view)
            }
            3 -> {
                val view = LayoutInflater
                    .from(mContext)
                    .inflate(R.layout.item_ad, parent, false)
                AdRCViewHolder(view)
            }
            4 -> {
                val view =
                    LayoutInflater.from(mContext).inflate(R.layout.item_search_no_dev, parent, false)
                SearchNoDevRCViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_dev_normal, parent, false)
                DevRCViewHolder(view)
            }
        }
    }

    companion object {


        private const val TAG = "DevListPagingAdapter"
        private val COMPARATOR: DiffUtil.ItemCallback<DevListEntity> =
            object : DiffUtil.ItemCallback<DevListEntity>() {

                // Returns true when both devices are null or when the new one is an IoT device, so
                // IoT devices skip these field checks. If only one side is null, each comparison
                // is null against a value, so the result is true only when all those fields are
                // null on the other side.
                private fun onlyGDevParamsCompare(newDev: Contact?, oldDev: Contact?): Boolean {
                    if (oldDev == null && newDev == null) {
                        return true
                    }
                    if (IoTDeviceUtils.isIoTDevice(newDev?.contactId)) {
                        return true
                    }
                    return newDev?.infos == oldDev?.infos &&
                            newDev?.subType == oldDev?.subType &&
                            newDev?.defenceFlag == oldDev?.defenceFlag &&
                            newDev?.fishPos == oldDev?.fishPos &&
                            newDev?.FishMode == oldDev?.FishMode &&
                            newDev?.subType == oldDev?.subType &&
                            newDev?.p2pLibVersion == oldDev?.p2pLibVersion &&
                            newDev?.configFunction == oldDev?.configFunction &&
                            newDev?.configFunction2 == oldDev?.configFunction2 &&
                            newDev?.supportPermissionManage == oldDev?.supportPermissionManage &&
                            newDev?.startPermissionManage == oldDev?.startPermissionManage
                }

                // Decides whether the row's thumbnail is still current, using the screenshot path
                // maps kept per contact id.
                private fun screenShotIsSame(oldDev: Contact?, newDev: Contact?): Boolean {
                    if (oldDev == null && newDev == null) {
                        return true
                    }

                    // If the screenshot component is unavailable, both maps are empty, and the
                    // empty new map leads to false below.
                    val oldFileMap = GwCompoMediator.getInstance()
                        .getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
                        ?.getScreenshotPath(oldDev?.contactId ?: "") ?: mutableMapOf()
                    val newFileMap = GwCompoMediator.getInstance()
                        .getCompoApi(ISnapRecordDownloadUtilsApi::class.java)
                        ?.getScreenshotPath(newDev?.contactId ?: "") ?: mutableMapOf()

                    // More paths for the new device than for the old one, for example 3 against 2,
                    // means the row has changed.
                    if (newFileMap.size > oldFileMap.size) {
                        return false
                    }
                    if (newFileMap.isNotEmpty()) {
                        // Takes the first non-empty path in the map's iteration order.
                        var findPath = ""
                        for (path: String in newFileMap.values) {
                            if (TextUtils.isEmpty(path)) continue
                            findPath = path
                            break
                        }

                        val newFile = File(findPath)
                        // A path whose file is not on disk counts as unchanged.
                        if (!newFile.exists()) {
                            return true
                        }

                        oldDev?.let {
                            val info = oldDev.extraNotSaveInDBInfo
                            // The thumbnail is unchanged only when the old entity recorded the
                            // same modification time as the file has now.
                            if (info != null && info.mShowThumbnailFileTime == newFile.lastModified()) {
                                return true
                            }
                        }
                    } else {
                        // An empty new map counts as changed, so a device with no screenshot paths
                        // is reported as changed on every diff.
                        return false
                    }

                    return false
                }

                // Compares value-added service support for both ids. If the pay component is
                // missing, both values are null and therefore equal.
                private fun vasSupportIsSame(newDev: Contact?, oldDev: Contact?): Boolean {
                    if (oldDev == null && newDev == null) {
                        return true
                    }
                    val newVasValue: Boolean? = GwCompoMediator.getInstance()
                        .getCompoApi(IDevPayServerApi::class.java)?.devSupportVas (newDev?.contactId ?: "")
                    val oldVasValue: Boolean? = GwCompoMediator.getInstance()
                        .getCompoApi(IDevPayServerApi::class.java)?.devSupportVas (oldDev?.contactId ?: "")
                    return newVasValue == oldVasValue
                }

                override fun areItemsTheSame(
                    oldItem: DevListEntity,
                    newItem: DevListEntity
                ): Boolean {
                    // A row whose type changed is a different item, so DiffUtil removes the old
                    // row and inserts the new one instead of rebinding it.
                    if (oldItem.dataType != newItem.dataType) {
                        return false
                    }
                    return if (2 == oldItem.dataType) {
                        // a missing new device id never matches, even if the old one is missing too
                        oldItem.devInfo?.contactId == (newItem.devInfo?.contactId ?: true)
                    } else {
                        // Rows of any other type match whenever their types match, so two rows of
                        // the same non-device type are taken as one item.
                        true
                    }
                }

                override fun areContentsTheSame(
                    oldItem: DevListEntity,
                    newItem: DevListEntity
                ): Boolean {
                    if (oldItem.dataType != newItem.dataType) {
                        return false
                    }
                    // For device rows, a difference in any listed field, the thumbnail, service
                    // support or the free-service expiry time makes DiffUtil rebind the row.
                    return if(2 == oldItem.dataType) {

                        // These two values are true when the compared things are the same. Both
                        // calls run before the chain, so their component lookups happen even when
                        // an earlier field already differs.
                        val screenShotDiffer: Boolean =
                            screenShotIsSame(oldItem.devInfo, newItem.devInfo)
                        val vasSupportDiffer: Boolean =
                            vasSupportIsSame(oldItem.devInfo, newItem.devInfo)
                        (
                                oldItem.devInfo?.contactId == newItem.devInfo?.contactId &&
                                        oldItem.devInfo?.onLineState == newItem.devInfo?.onLineState &&
                                        oldItem.devInfo?.contactType == newItem.devInfo?.contactType &&
                                        oldItem.devInfo?.defenceState == newItem.devInfo?.defenceState &&
                                        onlyGDevParamsCompare(newItem.devInfo, oldItem.devInfo) &&
                                        oldItem.devInfo?.permission == newItem.devInfo?.permission &&
                                        oldItem.devInfo?.vasRemind == newItem.devInfo?.vasRemind &&
                                        oldItem.devInfo?.surplusFlow == newItem.devInfo?.surplusFlow &&
                                        oldItem.devInfo?.isRaltara4g == newItem.devInfo?.isRaltara4g &&
                                        oldItem.devInfo?.supportAI == newItem.devInfo?.supportAI &&
                                        oldItem.devInfo?.vasCornerUrl == newItem.devInfo?.vasCornerUrl &&
                                        oldItem.devInfo?.fourGCornerUrl == newItem.devInfo?.fourGCornerUrl &&
                                        oldItem.devInfo?.contactName == newItem.devInfo?.contactName &&
                                        oldItem.devInfo?.supportAiBox == newItem.devInfo?.supportAiBox &&
                                        oldItem.devInfo?.supportAutoOffline == newItem.devInfo?.supportAutoOffline &&
                                        oldItem.devInfo?.hasCameraOn == newItem.devInfo?.hasCameraOn &&
                                        screenShotDiffer &&
                                        vasSupportDiffer &&
                                        DevListEntity.getFreeServiceExpiredTime(oldItem) == DevListEntity.getFreeServiceExpiredTime(
                                            newItem
                                        )
                                )

                    } else if(3 == oldItem.dataType) {
                        // The ad row is rebound only when the notice component reports that the
                        // home banner changed. A missing component leaves the row unchanged.
                        GwCompoMediator.getInstance()
                            .getCompoApi(INoticeMgrApi::class.java)?.isHomeBannerInfoChanged() != true
                    }else {
                        // Rows of other types are never rebound because of a content change.
                        true
                    }
                }
            }
    }
}

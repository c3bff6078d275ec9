/*
 * Binds face entries into circular avatar cells and keeps each entry's isSelect flag in the
 * adapter's own data. "All" and stranger entries get a fixed icon, and other faces get a loaded
 * image. A tap runs disposeSelect before calling the listener, so the listener sees the selection
 * already updated. Long press is wired only on image faces. The select-mode flag decides whether
 * taps toggle several faces or pick a single one, so it must be set before taps.
 */
package com.peldelia.iotplugin.ui.aialbum

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peldelia.iotplugin.R as R_2
import com.peldelia.iotplugin.databinding.XtPluginItemCircleAvatarBinding
import com.peldelia.iotplugin.databinding.XtPluginItemCircleAvatarOtherBinding
import com.peldelia.iotplugin.entity.FaceInfoEntity
import com.peldelia.iotplugin.ui.widget.newwidget.FrameImageLayout

/**
 * With the default empty name, each nickname shows markName as it stands.
 */
class AiFaceAdapter(strangerShowMakeName: String = "") : BaseQuickAdapter<FaceInfoEntity, BaseViewHolder>(
    R_2.layout.xt_plugin_item_face_layout) {

    private var selectModel = false
    private var faceClickListener: OnFaceClickListener? = null

    var strangerShowMakeName: String = strangerShowMakeName

    // In select mode a face toggles (and "all" is cleared); otherwise only the given face stays selected.
    @SuppressLint("NotifyDataSetChanged")
    private fun disposeSelect(selectFaceEntity: FaceInfoEntity?) {
        // An "all" entry never toggles and falls to the single-pick branch. For example, with
        // faces 1, 2 and "all", tapping "all" selects only it. Matching is by faceId, so entries
        // sharing an id change together.
        if (selectModel && selectFaceEntity != null && !selectFaceEntity.isAll) {
            for (entity in data) {
                if (selectFaceEntity.faceId == entity.faceId) {
                    entity.isSelect = !entity.isSelect
                }
                if (entity.isAll) {
                    entity.isSelect = false
                }
            }
        } else {
            for (entity in data) {
                entity.isSelect = selectFaceEntity != null && selectFaceEntity.faceId == entity.faceId
            }
        }
        // A full refresh is needed because a tap can change any row's flag.
        notifyDataSetChanged()
    }

    fun setOnFaceClickListener(faceClickListener: OnFaceClickListener) {
        this.faceClickListener = faceClickListener
    }


    fun getSelectModel(): Boolean {
        return selectModel
    }

    /**
     * Switching mode neither clears existing selections nor redraws the list.
     */
    fun setSelectModel(selectModel: Boolean) {
        this.selectModel = selectModel
    }

    override fun convert(holder: BaseViewHolder, item: FaceInfoEntity) {

        if (item.isAll || item.isStranger) {
            val otherLayout = holder.getView<FrameImageLayout<XtPluginItemCircleAvatarOtherBinding>>(R_2.id.id_frame_img_view)
            // A new child binding is inflated on every bind, and the click listener below is
            // attached to that new view.
            val binding =
                XtPluginItemCircleAvatarOtherBinding.inflate(LayoutInflater.from(context))
            otherLayout.builderChildView(binding)
                .builderFrameRes(if (item.isSelect) R_2.drawable.shape_0c77f2_33000000_oval_bg else R_2.drawable.shape_33000000_oval_bg)
                .builder()
            binding.iv.setImageResource(if (item.isAll) R_2.drawable.ic_duoren else R_2.drawable.ic_un_know)
            binding.idLayout.setOnClickListener {
                disposeSelect(item)
                faceClickListener?.onClickFace(item)
            }
        } else {
            val frameImageLayout =
                holder.getView<FrameImageLayout<XtPluginItemCircleAvatarBinding>>(R_2.id.id_frame_img_view)
            val binding =
                XtPluginItemCircleAvatarBinding.inflate(LayoutInflater.from(context))
            binding.idGlideIv.setCircleImageUrl(item.iconUrl)
            frameImageLayout.builderChildView(binding)
                .builderFrameRes(if (item.isSelect) R_2.drawable.shape_0c77f2_33000000_oval_bg else R_2.drawable.shape_33000000_oval_bg)
                .builder()
            binding.idGlideIv.setOnClickListener {
                disposeSelect(item)
                faceClickListener?.onClickFace(item)
            }
            binding.idGlideIv.setOnLongClickListener {
                faceClickListener?.onLongClickFace(item, it)
                // Returning true consumes the long press, so no click follows it.
                true
            }
        }
        // With strangerShowMakeName "X", an item with an empty markName shows "X". Otherwise
        // markName is shown even when empty.
        if (!TextUtils.isEmpty(strangerShowMakeName)) {
            holder.setText(
                R_2.id.id_nick_name_tv,
                if (TextUtils.isEmpty(item.markName)) strangerShowMakeName else item.markName
            )
        } else {
            holder.setText(R_2.id.id_nick_name_tv, item.markName)
        }
    }



    /**
     * Both callbacks receive the bound item itself, after any selection change made by the tap.
     */
    interface OnFaceClickListener {
        fun onClickFace(faceEntity: FaceInfoEntity?)
        fun onLongClickFace(faceEntity: FaceInfoEntity?, view: View)
    }

}

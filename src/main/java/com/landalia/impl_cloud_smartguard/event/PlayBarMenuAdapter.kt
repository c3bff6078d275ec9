/*
 * Binds play bar menu items into a diffing data-binding adapter. Each item's icon comes from one
 * of three image kinds, and the item's selected and enabled flags are shown on the views. Diffs
 * compare only those two flags. Partial payloads name the flag that changed, so a rebind touches
 * only the affected views and does not reload the icon.
 */
package com.landalia.impl_cloud_smartguard.event

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import com.landalia.base_gw_utils.adapter.AbsDiffBDAdapter
import com.landalia.compo_impl_cloud.R_2
import com.landalia.compo_impl_cloud.databinding.ItemPlaybarMenuBinding
import com.landalia.impl_cloud_smartguard.entities.LottieImage
import com.landalia.impl_cloud_smartguard.entities.PlayBarMenu

class PlayBarMenuAdapter(
    @LayoutRes private val layoutId: Int = R_2.layout.item_playbar_menu
) : AbsDiffBDAdapter<ItemPlaybarMenuBinding, PlayBarMenu>() {
    override fun getLayoutId(): Int {
        return layoutId
    }

    /**
     * Two items count as having the same content when both their selected and enabled flags match;
     * no other field is compared.
     */
    override fun areAllSame(
        old: PlayBarMenu, oldIndex: Int, oldList: List<PlayBarMenu>, new: PlayBarMenu,
        newIndex: Int, newList: List<PlayBarMenu>
    ): Boolean {
        return old.selected == new.selected && old.enabled == new.enabled
    }

    /**
     * Full bind sets the icon by image kind, then the flags. The enabled flag is applied to the
     * root view as well as the icon, so the whole row reflects it.
     */
    override fun onBindViewHolder(db: ItemPlaybarMenuBinding, position: Int) {
        super.onBindViewHolder(db, position)
        val item = getItemData(position)
        val imageRes = item.imageRes
        when (imageRes) {
            is LottieImage.Animate -> {
                // The Lottie animation is loaded from assets and set to the item's progress value;
                // nothing here starts playback.
                db.ivMenu.setAnimation(imageRes.assetName)
                db.ivMenu.setProgress(imageRes.progress)
            }

            is LottieImage.DrawableImgUrl -> {

            }

            is LottieImage.DrawableRes -> {
                db.ivMenu.setImageResource(imageRes.res)
            }
        }
        db.ivMenu.isSelected = item.selected
        db.ivMenu.isEnabled = item.enabled
        db.root.isEnabled = item.enabled
    }

    override fun onCreatePayload(
        old: PlayBarMenu, new: PlayBarMenu, oldIndex: Int,
        newIndex: Int
    ): Bundle? {
        // A selected change carries ENABLED too, as both flags may change at once. onPayload checks
        // only for the key, not its value, so ENABLED carries null.
        return if (old.selected != new.selected) {
            bundleOf(
                UpdateMenuPayload.SELECTED.name to new.selected,
                UpdateMenuPayload.ENABLED.name to null
            )
        } else if (old.enabled != new.enabled) {
            bundleOf(
                UpdateMenuPayload.ENABLED.name to null
            )
        } else {
            super.onCreatePayload(old, new, oldIndex, newIndex)
        }
    }

    /**
     * Applies only the flags whose keys are in the bundle, and reads their values from the current
     * item, not from the bundle. Example: selected changes from false to true while enabled stays
     * the same; the payload still holds both keys, so both the selected and enabled views are
     * refreshed.
     */
    override fun onPayload(
        vb: ItemPlaybarMenuBinding, position: Int, playBarMenu: PlayBarMenu, payloads: Bundle
    ) {
        if (payloads.containsKey(UpdateMenuPayload.SELECTED.name)) {
            vb.ivMenu.isSelected = playBarMenu.selected
        }
        if (payloads.containsKey(UpdateMenuPayload.ENABLED.name)) {
            vb.ivMenu.isEnabled = playBarMenu.enabled
            vb.root.isEnabled = playBarMenu.enabled
        }
    }

    /**
     * Bundle keys are the names of these constants.
     */
    enum class UpdateMenuPayload {
        SELECTED,
        ENABLED,
    }
}

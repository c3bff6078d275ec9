/*
 * Keeps the animal item views inside a ConstraintLayout in step with a list of AnimalInfo, places
 * each at its x and y, and forwards taps. updateAnimals copies the list and hands it to a
 * main-thread coroutine, which reconciles the children in three passes. Items whose id matches a
 * new info are updated in place, items whose info is no longer in the list are removed, and infos
 * not yet shown get new items. Each item's position comes from the margins set in its update
 * callback, not from the layout file.
 */
package com.landalia.widget_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.landalia.widget_common.R
import com.landalia.widget_common.databinding.PrinodexViewAnimalPathBinding
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AnimalPathView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var binding: PrinodexViewAnimalPathBinding? = null
    private var onItemClick: (info: AnimalInfo) -> Unit = {}

    fun setOnItemClick(block: (info: AnimalInfo) -> Unit) {
        onItemClick = block
    }

    private fun createNewItems(): AnimalItemView {
        return AnimalItemView(context).apply {
            // Items are pinned to the parent's top-start corner, so the margins set in onUpdate
            // act as offsets from that corner; for example, x = 40 and y = 120 put the item 40 px
            // from the left edge and 120 px down.
            layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
            onUpdate {
                // The cast relies on the ConstraintLayout params set just above, and assigning
                // layoutParams again requests a new layout with the margins.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = it.x
                    topMargin = it.y
                }
            }
            setOnClickListener {
                // The item's info is read at tap time, so a tap after an update reports the new
                // data, and an item with no info ignores taps.
                info?.let {
                    onItemClick(it)
                }
            }
        }
    }

    private val mainScope = MainScope()
    fun updateAnimals(infos: List<AnimalInfo>) {
        // The copy is taken on the calling thread, so later changes to the caller's list do not
        // reach the coroutine.
        val theInfos = infos.toMutableList()
        mainScope.launch {
            updateAnimalsInMainThread(theInfos)
        }
    }

    @MainThread
    private fun updateAnimalsInMainThread(newInfos: MutableList<AnimalInfo>) {
        binding?.let {
            val allItems = getAllItems().toMutableList()
            //更新已经存在的View
            allItems.forEach { current ->
                val currentInfo = current.info ?: return@forEach
                // Matching is by id only, so an info whose position or image changed updates the
                // existing view instead of replacing it.
                val target = newInfos.find { currentInfo.id == it.id } ?: return@forEach
                current.updateInfo(target)
            }
            //移除已经不存在的View
            val removeItems = allItems.filter { !newInfos.contains(it.info) }
            removeItems.forEach {
                allItems.remove(it)
                removeView(it)
            }

            //创建并添加新的View
            val newInfos = newInfos.filter { !allItems.map { item -> item.info }.contains(it) }
            newInfos.forEach {
                val newItem = createNewItems()
                addView(newItem)
                newItem.updateInfo(it)
            }
        }
    }

    private fun addView(itemView: AnimalItemView) {
        binding?.clContent?.addView(itemView)
    }

    private fun getAllItems(): List<AnimalItemView> {
        // Only AnimalItemView children are managed, so other views in the content layout are
        // neither updated nor removed; with no binding the list is empty.
        return binding?.clContent?.children?.filterIsInstance<AnimalItemView>()?.toList()
            ?: emptyList()
    }

    private fun removeView(itemView: AnimalItemView) {
        binding?.clContent?.removeView(itemView)
    }

    init {
        if (isInEditMode) {
            inflate(context, R.layout.prinodex_view_animal_path, this)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.prinodex_view_animal_path,
                this,
                true
            )
        }
    }
}

/*
 * Shows one animal's head image and lock icon, and keeps the last AnimalInfo it was given so
 * callers can read it back. updateInfo stores the info, runs the callback set through onUpdate,
 * then loads the image with Glide and sets the lock's visibility. In the layout editor no binding
 * is created, so updateInfo does nothing there.
 */
package com.landalia.widget_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.Glide
import com.landalia.widget_common.R
import com.landalia.widget_common.databinding.PrinodexViewAnimalItemBinding
import java.util.concurrent.atomic.AtomicReference

class AnimalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val infoRef = AtomicReference<AnimalInfo?>(null)
    val info: AnimalInfo? get() = infoRef.get()

    private var onUpdateBlock: (info: AnimalInfo) -> Unit = {}
    fun onUpdate(block: (info: AnimalInfo) -> Unit) {
        onUpdateBlock = block
    }

    private var binding: PrinodexViewAnimalItemBinding? = null

    init {
        if (isInEditMode) {
            inflate(context, R.layout.prinodex_view_animal_item, this)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.prinodex_view_animal_item, this, true
            )
        }
    }

    @MainThread
    fun updateInfo(info: AnimalInfo) {
        val viewBinding = binding ?: return
        // Data class equality compares every field, so an identical info skips the callback and
        // the image reload, while any change, even to x alone, goes through.
        if (infoRef.get() == info) return
        infoRef.set(info)
        // The callback runs before the image load; the path view uses it to move this item to the
        // new x and y.
        onUpdateBlock(info)

        Glide.with(this)
            .load(info.headImg.path).error(info.headImg.def)
            .into(viewBinding.ivHead)
        viewBinding.ivLock.visibility = if (info.showLock) View.VISIBLE else View.GONE
    }
}

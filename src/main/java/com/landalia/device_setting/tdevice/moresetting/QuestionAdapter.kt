/*
 * Binds each QuestionItem to a row of an indicator-light list, showing either a static image or a
 * blinking circle beside the item's title and explanation. The base adapter calls convert as each
 * row is bound, and the item's isAnimationRes flag decides three things: which of the two views is
 * visible, which one the title text is anchored to, and whether a blink animation is started on
 * the inner circle.
 */
package com.landalia.device_setting.tdevice.moresetting

import android.view.animation.AnimationUtils

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.res_shared.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.library.adapter.base.BaseQuickAdapter
import com.prinodex.library.adapter.base.BaseViewHolder

class QuestionAdapter(data: List<QuestionItem>?) :
    BaseQuickAdapter<QuestionItem, BaseViewHolder>(R.layout.item_indicator_light, data) {
    companion object {
        private const val TAG: String = "QuestionAdapter"
    }

    /**
     * A null item binds nothing, so the recycled row keeps whatever an earlier bind set on it.
     */
    override fun convert(helper: BaseViewHolder, item: QuestionItem?) {
        RaltaraLogUtils.i(TAG, "QuestionAdapter convert: $item")
        if(item != null) {
            // Only one of the image and the outer circle stays visible: when isAnimationRes is
            // true the image is hidden and the circle shown, and the reverse otherwise.
            helper.setGone(R.id.iv_light_type, !item.isAnimationRes)
            helper.setGone(R.id.cv_outer_circle, item.isAnimationRes)

            val tvIndicatorType = helper.getView<AppCompatTextView>(R.id.tv_light_type)
            val layoutParams = tvIndicatorType.layoutParams as ConstraintLayout.LayoutParams
            // The text's start is constrained to whichever view is visible, so it lines up beside
            // the shown view rather than the hidden one.
            layoutParams.startToEnd =
                if (item.isAnimationRes) R.id.cv_outer_circle else R.id.iv_light_type
            tvIndicatorType.layoutParams = layoutParams

            if (!item.isAnimationRes) {
                // A null imgResId sets no image, so the view keeps any image from an earlier bind.
                item.imgResId?.let { helper.setImageResource(R.id.iv_light_type, it) }
            } else {
                val cardView = helper.getView<CardView>(R.id.cv_inner_circle)
                // TYPE_NO_BLINK reaches the else branch, which stops any animation left on a
                // recycled circle.
                when (item.animationLeve) {
                    QuestionAnimationType.TYPE_500MS_BLINK -> {
                        cardView.startAnimation(
                            AnimationUtils.loadAnimation(
                                mContext,
                                R_2.anim.blink_one
                            )
                        )
                    }

                    QuestionAnimationType.TYPE_1000MS_BLINK -> {
                        cardView.startAnimation(
                            AnimationUtils.loadAnimation(
                                mContext,
                                R_2.anim.blink_two
                            )
                        )
                    }

                    QuestionAnimationType.TYPE_2000MS_BLINK -> {
                        cardView.startAnimation(
                            AnimationUtils.loadAnimation(
                                mContext,
                                R_2.anim.blink_three
                            )
                        )
                    }

                    else -> cardView.clearAnimation()
                }
            }

            helper.setText(R.id.tv_light_type, item.tvType)
            helper.setText(R.id.tv_light_explain, item.tvExplain)
        }
    }
}

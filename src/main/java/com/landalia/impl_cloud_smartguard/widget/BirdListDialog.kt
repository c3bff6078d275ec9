/*
 * Shows the candidate birds in a 590dp-tall bottom dialog with a close button and a feedback link.
 * initView sizes the parent, wires the buttons and then calls initBirdRv, which puts the
 * constructor list into a BirdListAdapter. Tapping a row hands that Bird to the bird callback, and
 * the feedback link hands over the whole list. Both callbacks default to no-ops and are read at
 * tap time.
 */
package com.landalia.impl_cloud_smartguard.widget

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalia.api_cloud_smartguard.entity.Bird
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_cloud.R_2
import com.landalia.compo_impl_cloud.databinding.DialogBirdListBinding
import com.landalia.dialogx.ABaseBottomDialogX
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.widget_common.ktx.getDp

class BirdListDialog(
    activity: FragmentActivity,
    private val birdList: List<Bird>,
    override val activityBlackIcon: Boolean,
) : ABaseBottomDialogX<DialogBirdListBinding>(activity, R_2.layout.dialog_bird_list) {
    override val radius: Float
        get() = getDp(16f)

    private var onToFeedbackClickListener: (List<Bird>) -> Unit = {}

    private var onBirdClickListener: (Bird) -> Unit = {}
    private val birdAdapter = BirdListAdapter()

    override fun initView() {
        super.initView()
        val layoutParams = binding?.llParent?.layoutParams
        // This getDp overload returns a Float, so the value is converted to Int for the layout
        // height.
        layoutParams?.height = getDp(590f).toInt()
        binding?.llParent?.layoutParams = layoutParams
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        binding?.tvToFeedback?.setOnClickListener {
            // Passes the full constructor list, not a user selection.
            onToFeedbackClickListener(birdList)
        }
        initBirdRv()
    }


    private fun initBirdRv() {
        binding?.rvBirdList?.apply {
            layoutManager = LinearLayoutManager(customView.context)
            adapter = birdAdapter
            // The list is loaded only once here, and this class exposes no way to replace it
            // later.
            birdAdapter.updateData(birdList)
            addItemDecoration(
                GwRvItemDecoration.Builder().withColor(
                    AppEnv.APP.resources.getColor(
                        com.landalia.res_shared.R.color.black_5
                    )
                ).build()
            )
            // Only the Bird is forwarded; the other two listener arguments are ignored.
            birdAdapter.setOnItemClickListener { _, bird, _ ->
                onBirdClickListener(bird)
            }
        }
    }

    fun setOnBirdClickListener(callback: (Bird) -> Unit) {
        this.onBirdClickListener = callback
    }

    fun setOnToFeedbackListener(listener: (List<Bird>) -> Unit) {
        this.onToFeedbackClickListener = listener
    }

}

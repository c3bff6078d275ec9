/*
 * Shows the recognized birds in a full-screen DialogX dialog with two panels, a list and a detail
 * view, which slide in and out by swapping ConstraintLayout constraints under TransitionManager
 * transitions. The dialog is built when the object is created and uses this class as its custom
 * view. onBind stores the bindings and wires the listeners, and onShow starts the list panel's
 * entrance after a short delay. Tapping a row fills the detail panel and swaps the panels, and
 * back returns to the list. The close, back, background, feedback and wiki actions all go through
 * dismiss(), which plays the exit slide before closing.
 */
package com.landalia.impl_monitor.ui.dialogs

import android.transition.TransitionManager
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.landalia.api_cloud_smartguard.entity.Bird
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_impl_cloud.databinding.DialogBirdDetailBinding
import com.landalia.compo_impl_cloud.databinding.DialogBirdListBinding
import com.landalia.compo_impl_cloud.databinding.PrinodexDialogFullScreenBirdInfoBinding
import com.landalia.image.utils.loadImageEventPlaceHolder
import com.landalia.impl_cloud_smartguard.widget.BirdListAdapter
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R
import com.landalia.widget_common.ktx.getDp
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import java.lang.ref.WeakReference

/**
 * @Description 鸟儿识别之：全屏显示，信息弹窗
 * 列表-> 详细信息 -> 列表
 * 入场动画：覆盖从右到左 出场动画：覆盖从左到右
 */
class FullScreenBirdInfoDialog(
    activity: FragmentActivity,
    private val birdList: List<Bird>,
    private val onFeedBack: (List<Bird>) -> Unit,
    // wiki点击
    private val onWikiClick: (Bird) -> Unit,
    private val onDismiss: () -> Unit = {},
    private val weakActivity: WeakReference<FragmentActivity> = WeakReference(activity)
) :
    OnBindView<CustomDialog>(com.landalia.compo_impl_cloud.R.layout.prinodex_dialog_full_screen_bird_info) {

    companion object {
        /**
         * Delay in milliseconds between the dialog showing and the list panel starting to slide
         * in, so the list starts moving 200 ms after onShow.
         */
        private const val ANIM_DELAY_TIME = 200L
    }

    // These are set in onBind and stay null until the layout is bound; while they are null, every
    // helper returns early, and the animations finish at once.
    private var binding: PrinodexDialogFullScreenBirdInfoBinding? = null
    private var detailBinding: DialogBirdDetailBinding? = null
    private var listBinding: DialogBirdListBinding? = null

    // A single adapter instance, shared by the list view setup and the data fill.
    private val birdListAdapter = BirdListAdapter()

    // DialogX's own enter and exit animations are 0 ms, so the panel slides are the only visible
    // motion; setCustomView(this) makes onBind receive the inflated full-screen layout.
    private val dialog = CustomDialog.build()
        .setDialogImplMode(DialogX.IMPL_MODE.VIEW)
        .setEnterAnimDuration(0)
        .setExitAnimDuration(0)
        .setFullScreen(true)
        .setCustomView(this)
        .setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
            // Runs the caller's onDismiss after DialogX has closed the dialog.
            override fun onDismiss(dialog: CustomDialog?) {
                onDismiss.invoke()
            }

            override fun onShow(dialog: CustomDialog) {
                // The finish callback is empty; the list panel is placed when the delayed
                // transition runs.
                playEnterAnim {}
            }
        })
        .setOnBackPressedListener{
            // Back presses go through dismiss() so the exit slide plays before the dialog closes.
            dismiss()
            true
        }

    // Clearing startToEnd (UNSET) and pinning the end to the parent's end moves the panel onto
    // the screen; assigning layoutParams back requests the relayout that the transition animates.
    // The cast requires a ConstraintLayout parent.
    private fun enterBirdDetailPanel() {
        val binding = binding?:return

        binding.flBirdDetail.run {
            val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams = constraintLayoutParams
        }
    }

    // Same constraint swap as for the detail panel, applied to the list panel to bring it on
    // screen.
    private fun enterBirdListPanel() {
        val binding = binding?:return
        binding.flBirdList.run {
            val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.startToEnd = ConstraintLayout.LayoutParams.UNSET
            constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            layoutParams = constraintLayoutParams
        }
    }

    // Reverses the entry: the panel's start is pinned to the parent's end and its end constraint
    // is cleared, so it sits just past the parent's right edge.
    private fun exitBirdDetailPanel() {
        val binding = binding?:return
        binding.flBirdDetail.run {
            val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.startToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams = constraintLayoutParams
        }
    }

    private fun exitBirdListPanel() {
        val binding = binding?:return
        binding.flBirdList.run {
            val constraintLayoutParams = layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.startToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            constraintLayoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
            layoutParams = constraintLayoutParams
        }
    }

    // Returns null once the activity has been garbage collected, since only a weak reference is
    // held.
    private fun getActivity() = weakActivity.get()

    private fun initBirdListData() {
        birdListAdapter.updateData(birdList)
    }

    private fun initBirdListView() {
        val listBinding = listBinding?:return

        val context = listBinding.root.context
        // The list's own close icon is hidden; the dialog's ivClose, wired in initView, closes it
        // instead.
        listBinding.ivClose.visibility = View.GONE
        listBinding.rvBirdList.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = birdListAdapter
            // Row divider: 1 dp high, inset 16 dp at both ends.
            addItemDecoration(GwRvItemDecoration.Builder().withMarginEnd(16.getDp())
                .withMarginStart(
                    16.getDp()
                )
                .withHeight(1.getDp())
                .withColor(context.getColor(R.color.white_15)).build())
        }
        birdListAdapter.setOnItemClickListener { _, bird, _ ->
            switchBirdDetainPanel(bird)
        }
        // dismiss() only starts the exit animation, so onFeedBack receives the whole birdList
        // right away, without waiting for the slide to finish.
        listBinding.tvToFeedback.setOnClickListener {
            dismiss()
            onFeedBack(birdList)
        }
    }

    private fun initDetailData(bird: Bird) {
        val detailBinding = detailBinding?:return
        val context = detailBinding.root.context
        val iv = detailBinding.ivLandBirdImg
        // A missing birdDetail gives an empty image URL and an empty name rather than skipping the
        // bind.
        iv.loadImageEventPlaceHolder(bird.birdDetail?.birdImgUrl ?: "")
        detailBinding.tvLandBirdName.text = bird.birdDetail?.name ?: ""
        detailBinding.tvBirdLandSimilarity.text = GwStringUtils.formatStr(
            AppEnv.APP.getString(R.string.prinodex_txt_bird_similarity),
            bird.birdSimilarity
        )
        // The wiki link is hidden when wikiUrl is null or empty, so onWikiClick can only be
        // reached for birds that have a URL.
        detailBinding.tvToWikiDetail.visibility = if (bird.birdDetail?.wikiUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The wiki click listener reads the bird back from this tag, so it acts on the bird most
        // recently shown in the detail panel.
        detailBinding.tvToWikiDetail.tag = bird
        detailBinding.tvBirdImportantDetail.text = bird.appendImportantDetail(context)
        detailBinding.tvBirdUnimportantDetail.text = bird.appendUnimportantDetail(context)
    }

    private fun initDetailView() {
        val detailBinding = detailBinding?:return
        detailBinding.ivBack.setOnClickListener {
            switchBirdListPanel()
        }
        detailBinding.tvToWikiDetail.setOnClickListener {
            // If the tag is missing or is not a Bird, the tap does nothing.
            val bird = it.tag as? Bird ?: return@setOnClickListener
            dismiss()
            onWikiClick(bird)
        }
        detailBinding.llLandBirdImgName.visibility = View.VISIBLE
        detailBinding.llPorBirdImgName.visibility = View.GONE
        detailBinding.ivBirdLogo.setRadius(0f)
    }

    private fun initView() {
        val binding = binding?:return

        // A tap on the root that no child consumes closes the dialog.
        binding.clRoot.setOnClickListener {
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 播放入场的动画
     */
    private fun playEnterAnim(onFinish: () -> Unit) {
        val binding = binding
        if (binding == null) {
            onFinish()
            return
        }
        // Waits ANIM_DELAY_TIME, then posts onFinish so that it runs on a later queue pass after
        // the layout change has been requested.
        binding.clRoot.postDelayed({
            TransitionManager.beginDelayedTransition(binding.clRoot)
            enterBirdListPanel()
            binding.clRoot.post { onFinish() }
        }, ANIM_DELAY_TIME)
    }

    /**
     * 播放出场的动画
     */
    private fun playExitAnim(onFinish: () -> Unit) {
        val binding = binding
        if (binding == null) {
            onFinish()
            return
        }
        // Both panels are moved off screen inside one transition, so whichever panel is visible
        // slides out to the right.
        binding.clRoot.post {
            TransitionManager.beginDelayedTransition(binding.clRoot)
            exitBirdListPanel()
            exitBirdDetailPanel()
            binding.clRoot.post { onFinish() }
        }
    }

    private fun switchBirdDetainPanel(bird: Bird) {
        val binding = binding?:return
        // The detail fields are filled before the transition begins, so the panel slides in
        // already showing the new bird.
        initDetailData(bird)
        // The transition records the current layout here and animates the two constraint swaps
        // that follow as one change.
        TransitionManager.beginDelayedTransition(binding.clRoot)
        exitBirdListPanel()
        enterBirdDetailPanel()
    }

    private fun switchBirdListPanel() {
        val binding = binding?:return
        TransitionManager.beginDelayedTransition(binding.clRoot)
        exitBirdDetailPanel()
        enterBirdListPanel()
    }

    fun dismiss() {
        playExitAnim {
            // Skips dialog.dismiss when the dialog is no longer showing, for example after
            // dismiss() is called twice in quick succession.
            if (dialog.isShow) {
                dialog.dismiss()
            }
        }
    }

    fun show(): FullScreenBirdInfoDialog {
        dialog.show(getActivity())
        return this
    }

    override fun onBind(dialog: CustomDialog?, v: View) {
        // bind returns null when the view is not a data-binding layout; in that case, and when
        // either panel binding below is null, onBind stops before any listeners or data are set.
        val binding = DataBindingUtil.bind<PrinodexDialogFullScreenBirdInfoBinding>(v) ?: return
        this.binding = binding
        listBinding = binding.birdList ?: return
        detailBinding = binding.birdDetail ?: return

        initView()
        initBirdListView()
        initBirdListData()
        initDetailView()
    }
}

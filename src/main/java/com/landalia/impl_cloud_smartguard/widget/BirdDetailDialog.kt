/*
 * Shows one bird's details in a bottom dialog with 16dp corners: image, name, similarity text, two
 * detail texts and a wiki link. initView fills every view once from the Bird passed to the
 * constructor. The back button dismisses the dialog, and the wiki link runs whatever callback
 * setOnWikiDetailListener stored, which defaults to doing nothing.
 */
package com.landalia.impl_cloud_smartguard.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.landalia.api_cloud_smartguard.entity.Bird
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.compo_impl_cloud.R_2
import com.landalia.compo_impl_cloud.databinding.DialogBirdDetailBinding
import com.landalia.dialogx.ABaseBottomDialogX
import com.landalia.image.utils.loadImageEventPlaceHolder
import com.landalia.widget_common.ktx.getDp

class BirdDetailDialog(activity: FragmentActivity, private val bird: Bird) :
    ABaseBottomDialogX<DialogBirdDetailBinding>(activity, R_2.layout.dialog_bird_detail) {
    override val radius: Float
        get() = getDp(16f)

    private var onWikiDetail: () -> Unit = {}
    override fun initView() {
        super.initView()
        binding?.llLandBirdImgName?.visibility = View.GONE
        binding?.llPorBirdImgName?.visibility = View.VISIBLE
        // Layout params are read, changed and set back so the parent picks up the fixed 590dp
        // height; a null binding skips this silently.
        val layoutParams = binding?.llParent?.layoutParams
        layoutParams?.height = getDp(590)
        binding?.llParent?.layoutParams = layoutParams


        binding?.ivBirdLogo?.apply {
            // A missing image URL is passed as an empty string, together with the big placeholder
            // drawable.
            loadImageEventPlaceHolder(
                bird.birdDetail?.birdImgUrl ?: "", com.landalia.res_shared.R_2.drawable.prinodex_icon_event_place_holder_big
            )
        }
        binding?.tvBirdName?.text = bird.birdDetail?.name ?: ""
        // The similarity format string is read through the application context and filled with
        // birdSimilarity.
        binding?.tvBirdSimilarity?.text = GwStringUtils.formatStr(
            AppEnv.APP.getString(com.landalia.res_shared.R_2.string.prinodex_txt_bird_similarity),
            bird.birdSimilarity
        )
        binding?.tvToWikiDetail?.apply {
            // Both a null and an empty wiki URL hide the link.
            visibility = if (bird.birdDetail?.wikiUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        binding?.tvBirdImportantDetail?.text = bird.appendImportantDetail(activity)
        binding?.tvBirdUnimportantDetail?.text = bird.appendUnimportantDetail(activity)

        binding?.ivBack?.setOnClickListener {
            dismiss()
        }
        binding?.tvToWikiDetail?.setOnClickListener {
            // The callback is read at click time, so setting the listener after initView still
            // works.
            onWikiDetail()
        }
    }

    fun setOnWikiDetailListener(listener: () -> Unit) {
        this.onWikiDetail = listener

    }
}

/*
 * Bottom dialog that offers a paid service. It fills one shared interests view and the title
 * according to whether it was opened for IDENTIFY or SQUIRREL. When the base class calls initView,
 * the type-specific content is applied first, and then the pay and close clicks are wired. A
 * caller supplies the pay action through setOnPayClickListener, which only swaps a stored lambda.
 */
package com.landalia.impl_cloud_smartguard.widget

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.landalia.api_cloud_smartguard.entity.OpenBirdIdentifyDialogType
import com.landalia.base_appenv.AppEnv
import com.landalia.compo_impl_cloud.R
import com.landalia.compo_impl_cloud.databinding.DialogOpenBirdIdentidyBinding
import com.landalia.dialogx.ABaseBottomDialogX

class OpenBirdIdentifyDialog(activity: FragmentActivity, private val dialogType: OpenBirdIdentifyDialogType) :
    ABaseBottomDialogX<DialogOpenBirdIdentidyBinding>(
        activity,
        R.layout.dialog_open_bird_identidy
    ) {

    /**
     * Starts as a no-op, so a pay tap before any listener is set does nothing;
     * setOnPayClickListener replaces it.
     */
    private var onPayClickListener: () -> Unit = {}

    /**
     * Every call goes through the nullable binding, so nothing is set if it is not available. Both
     * branches share the button background, text and colour, the small image and the interests
     * text. They differ in the big image and the title, and only IDENTIFY sets a description.
     */
    private fun initInterestByType() {
        when (dialogType) {
            OpenBirdIdentifyDialogType.IDENTIFY -> {
                binding?.viewPayInterests?.setBtnBg(com.landalia.res_shared.R.drawable.shape_radius_22_color_2c944f)
                binding?.viewPayInterests?.setBtnText(AppEnv.APP.getString(com.landalia.res_shared.R.string.open_service_now))
                binding?.viewPayInterests?.setBtnTextColor(ContextCompat.getColor(AppEnv.APP, com.landalia.res_shared.R.color.white_100))
                binding?.viewPayInterests?.setDesc(AppEnv.APP.getString(com.landalia.res_shared.R.string.prinodex_txt_bird_interests_desc))
                binding?.viewPayInterests?.setImgBig(com.landalia.res_shared.R.drawable.prinodex_icon_bird_identify_big)
                binding?.viewPayInterests?.setImgSmall(com.landalia.res_shared.R.drawable.prinodex_icon_bird_identify_small_enable)
                binding?.viewPayInterests?.setInterestsText(AppEnv.APP.getString(com.landalia.res_shared.R.string.prinodex_txt_pay_interests))
                binding?.tvTitle?.setText(com.landalia.res_shared.R.string.prinodex_txt_bird_identify)
            }

            OpenBirdIdentifyDialogType.SQUIRREL -> {
                binding?.viewPayInterests?.setBtnBg(com.landalia.res_shared.R.drawable.shape_radius_22_color_2c944f)
                binding?.viewPayInterests?.setBtnText(AppEnv.APP.getString(com.landalia.res_shared.R.string.open_service_now))
                binding?.viewPayInterests?.setBtnTextColor(ContextCompat.getColor(AppEnv.APP, com.landalia.res_shared.R.color.white_100))
                binding?.viewPayInterests?.setImgBig(com.landalia.res_shared.R.drawable.prinodex_icon_squirrel_repell_big)
                binding?.viewPayInterests?.setImgSmall(com.landalia.res_shared.R.drawable.prinodex_icon_bird_identify_small_enable)
                binding?.viewPayInterests?.setInterestsText(AppEnv.APP.getString(com.landalia.res_shared.R.string.prinodex_txt_pay_interests))
                binding?.tvTitle?.setText(com.landalia.res_shared.R.string.prinodex_txt_squirrel_repelling)
            }
        }
    }

    override fun initView() {
        super.initView()

        initInterestByType()

        // The lambda reads the field when the tap happens rather than capturing it now, so a
        // listener set either before or after initView is the one that runs.
        binding?.viewPayInterests?.setOnPayListener { onPayClickListener() }

        binding?.ivClose?.setOnClickListener { dismiss() }
    }

    fun setOnPayClickListener(listener: () -> Unit) {
        onPayClickListener = listener
    }
}

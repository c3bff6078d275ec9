/*
 * Replaces the verification page's stock body and title with the inflated activity_one_key_login
 * layout, and drives the inherited controls from its own buttons. onCreate keeps references to the
 * views inherited from LoginAdapter, hides bodyView and titlelayout, and adds the new layout to
 * containerView. onResume then wires the new views through initView. The one-key button forwards
 * to the inherited loginBtn only once agreeUserProtocol is true, set either by the protocol row
 * toggle or by accepting the dialog. Both paths tick the agreement checkbox before clicking.
 */
package com.landalia.account.one_key_login.login

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.fly.verify.ui.component.CommonProgressDialog
import cn.fly.verify.ui.component.LoginAdapter
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.account.private_policy.UpAndDownBtnDialog
import com.landalia.account.utils.SpannableStringKit
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.device.DeviceUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_impl_account.R

class RaltaraOneKeyLoginAdapter : LoginAdapter() {
    private var contentView: View? = null
    private var ivAgree: ImageView? = null
    private var tvPhone: TextView? = null
    private var tvAgreement: TextView? = null
    private var tvSecurityPhone: TextView? = null
    private var vgContainer: LinearLayout? = null
    private var vgBody: ViewGroup? = null
    private var loginActivity: Activity? = null
    private var btnOneKeyLogin: Button? = null
    private var btnOtherLogin: Button? = null
    private var rlTitle: RelativeLayout? = null
    private var btnLogin: Button? = null
    private var cbAgreement: CheckBox? = null
    private var oneKeyOperator: String? = null
    /**
     * Starts false and changes only through the protocol row toggle or the dialog's choice, so the
     * first one-key tap opens the dialog unless the row was tapped first.
     */
    private var agreeUserProtocol = false
    private var url: String? = null

    /**
     * Runs on every onResume, so lookups and listeners are set again each time; it depends on
     * onCreate having inflated contentView, otherwise every lookup yields null.
     */
    private fun initView() {
        tvPhone = contentView?.findViewById(R.id.tv_phone)
        btnOneKeyLogin = contentView?.findViewById(R.id.btn_one_key)
        btnOtherLogin = contentView?.findViewById(R.id.btn_other_login)
        val llProtocol = contentView?.findViewById<LinearLayout>(R.id.ll_protocol)
        ivAgree = contentView?.findViewById(R.id.iv_agree)
        val tvProtocol = contentView?.findViewById<TextView>(R.id.tv_protocol)

        //设置手机号
        tvPhone?.text = "+86 ${securityPhoneText.text}"

        btnOneKeyLogin?.setOnClickListener {
            RaltaraLogUtils.i(TAG, "btnOneKeyLogin click")
            // Without agreement the tap only opens the dialog; the dialog's accept path then does
            // the same checkbox-and-click steps as the else branch.
            if (!agreeUserProtocol) {
                showProtocolDialog()
            } else {
                // The inherited checkbox is ticked before the inherited login button is clicked,
                // in the same order as the dialog's accept path.
                cbAgreement?.isChecked = true
                btnLogin?.performClick()
            }
        }

        btnOtherLogin?.setOnClickListener {
            RaltaraLogUtils.i(TAG, "btnOtherLogin click")
            // Other login is handed to the inherited switch-account control instead of being
            // handled here.
            switchAccText?.performClick()
        }

        val span = SpannableStringKit.getAgreement(true, false)
        // LinkMovementMethod makes the clickable spans in the agreement text respond to taps.
        tvProtocol?.movementMethod = LinkMovementMethod.getInstance()
        tvProtocol?.text = span
        llProtocol?.setOnClickListener {
            // Each tap flips the flag and swaps the icon: false to true shows icon_login_rember,
            // and a second tap goes back to icon_login_unrember.
            agreeUserProtocol = !agreeUserProtocol
            ivAgree?.setImageResource(
                (if (agreeUserProtocol) com.landalia.res_shared.R.drawable.icon_login_rember else com.landalia.res_shared.R.drawable.icon_login_unrember)
            )
        }
        //折叠屏布局调整
        setFoldUI()
    }

    private fun setFoldUI() {
        if (DeviceUtils.isFoldDev(AppEnv.APP) && DeviceUtils.isPad(AppEnv.APP)) {
            // Applies only when the device reports as both foldable and pad. The three views'
            // params are handled as ConstraintLayout params, and dp values become pixels, e.g. a
            // 46 dp button height and 16 dp side margins.
            val btnOneKeyLoginLp = btnOneKeyLogin?.layoutParams as ConstraintLayout.LayoutParams
            val btnOtherLoginLp = btnOtherLogin?.layoutParams as ConstraintLayout.LayoutParams
            val tvPhoneLp = tvPhone?.layoutParams as ConstraintLayout.LayoutParams
            btnOneKeyLoginLp.height = DensityUtil.dip2px(AppEnv.APP, 46)
            btnOneKeyLoginLp.marginStart = DensityUtil.dip2px(AppEnv.APP, 16)
            btnOneKeyLoginLp.marginEnd = DensityUtil.dip2px(AppEnv.APP, 16)
            btnOneKeyLoginLp.topMargin = DensityUtil.dip2px(AppEnv.APP, 25)

            btnOtherLoginLp.height = DensityUtil.dip2px(AppEnv.APP, 46)
            btnOtherLoginLp.marginStart = DensityUtil.dip2px(AppEnv.APP, 16)
            btnOtherLoginLp.marginEnd = DensityUtil.dip2px(AppEnv.APP, 16)
            btnOtherLoginLp.topMargin = DensityUtil.dip2px(AppEnv.APP, 16)
            tvPhoneLp.topMargin =  DensityUtil.dip2px(AppEnv.APP, 80)

        }
    }

    /**
     * Builds a two-button dialog over the verification activity that shows the agreement text. A
     * which value of 1 counts as acceptance, and any other value as refusal, which also resets the
     * icon to unchecked.
     */
    private fun showProtocolDialog()
    {
        var dialog : UpAndDownBtnDialog = UpAndDownBtnDialog(activity)
        dialog.setDownText(AppEnv.APP.getString(com.landalia.res_shared.R.string.AA2506))
        dialog.setUpText(AppEnv.APP.getString(com.landalia.res_shared.R.string.AA2505))
        dialog.setMsg(SpannableStringKit.getAgreement(true, true))
        dialog.setImageRes(R.drawable.icon_login_user_agreement)
        dialog.setOnDialogClickListener { which ->
            agreeUserProtocol = 1 == which
            ivAgree?.setImageResource(
                (if (agreeUserProtocol) com.landalia.res_shared.R.drawable.icon_login_rember else com.landalia.res_shared.R.drawable.icon_login_unrember)
            )
            // On acceptance the login goes ahead at once, so the user does not have to tap the
            // one-key button again.
            if (agreeUserProtocol) {
                cbAgreement?.isChecked = true
               btnLogin?.performClick()
            }
            // The dialog is dismissed after either choice.
            dialog.dismiss()
        }
        dialog.show()
    }

    override fun onCreate() {
        super.onCreate()

        vgBody = this.bodyView
        // containerView is cast to LinearLayout, so the inflated content is added with
        // LinearLayout params that fill the container.
        vgContainer = this.containerView as LinearLayout
        loginActivity = this.activity


        rlTitle = this.titlelayout
        btnLogin = this.loginBtn
        tvSecurityPhone = this.securityPhoneText
        cbAgreement = this.agreementCheckbox
        oneKeyOperator = this.operatorName

        // Hiding the stock body and title leaves the inflated layout as the visible page. The
        // inherited views stay referenced so they can still be clicked from code.
        vgBody?.visibility = View.GONE
        rlTitle?.visibility = View.GONE

        contentView = View.inflate(loginActivity, R.layout.activity_one_key_login, null)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        vgContainer!!.addView(contentView, params)

    }

    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(TAG, "onResume")
        initView()
        // Closes the library's common progress dialog once the page is resumed.
        CommonProgressDialog.dismissProgressDialog()
    }

    companion object {
        private const val TAG = "RaltaraOneKeyLoginAdapter"
    }
}

/*
 * Supplies the custom page for the bind flow. onCreate hides the stock body and title, adds the
 * inflated activity_one_key_bind layout to containerView and lays the window out edge to edge;
 * onResume wires the buttons. Clicks are reported to one listener held in the companion object,
 * which RaltaraOneKeyManager installs before starting verification and onDestroy clears. The
 * one-key button works in two stages: the first tap clicks the inherited login button, and later
 * taps report onBindClick.
 */
package com.landalia.account.one_key_login.manager

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import cn.fly.verify.ui.component.CommonProgressDialog
import cn.fly.verify.ui.component.LoginAdapter
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.compo_impl_account.R

class RaltaraOneKeyBindAdapter : LoginAdapter() {

    companion object {
        private const val TAG = "RaltaraOneKeyBindAdapter"
        /**
         * Kept in the companion because the manager registers it there and hands FlyVerify only
         * the adapter class. Only one listener is held, so a later call replaces the earlier one.
         */
        private var mOnVerifyViewClickListener: OnVerifyViewClickListener? = null

        fun setOnVerifyViewClickListener(listener: OnVerifyViewClickListener) {
            mOnVerifyViewClickListener = listener
        }
    }

    private var contentView: View? = null
    private var tvSecurityPhone: TextView? = null
    private var vgContainer: LinearLayout? = null
    private var vgBody: ViewGroup? = null
    private var loginActivity: Activity? = null
    private var rlTitle: RelativeLayout? = null
    private var btnLogin: Button? = null
    private var cbAgreement: CheckBox? = null
    private var oneKeyOperator: String? = null
    /**
     * Kept per adapter instance and not reset by initView, so resuming the page does not bring
     * back the first stage.
     */
    private var isFirstClick = true

    private fun initView() {
        // Ticked on every resume, so this page shows no agreement prompt before the inherited
        // login is clicked.
        cbAgreement?.isChecked = true
        val tvPhone = contentView?.findViewById<TextView>(R.id.tv_phone)
        val btnOneKey = contentView?.findViewById<Button>(R.id.btn_one_key)
        val btnOtherLogin = contentView?.findViewById<Button>(R.id.btn_other_login)
        val btnSkip = contentView?.findViewById<AppCompatTextView>(R.id.btn_skip)
        //设置手机号
        tvPhone?.text = "+86 ${securityPhoneText.text}"

        btnOneKey?.setOnClickListener {
            RaltaraLogUtils.i(TAG, "btnOneKeyLogin click")
            if (isFirstClick) {
                isFirstClick = false
                btnLogin?.performClick()
            } else {
                // If the listener is null, for example after onDestroy, taps in the second stage
                // do nothing.
                mOnVerifyViewClickListener?.onBindClick()
            }
        }

        btnOtherLogin?.setOnClickListener {
            RaltaraLogUtils.i(TAG, "btnOtherLogin click")
            switchAccText?.performClick()
        }
        // Skip goes straight to the listener without touching the inherited controls.
        btnSkip?.setOnClickListener {
            mOnVerifyViewClickListener?.onSkipClick()
        }
    }

    /**
     * Lays content out under a transparent status bar with dark status-bar icons. The second
     * systemUiVisibility assignment replaces the first, which drops LAYOUT_STABLE and keeps
     * LAYOUT_FULLSCREEN together with LIGHT_STATUS_BAR.
     */
    private fun setImmTheme() {
        val window = activity.window
        val decorView = window.decorView
        val flag = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = flag
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
        val nowUIFlags: Int
        nowUIFlags = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        activity.window.decorView.systemUiVisibility = nowUIFlags
        // Pads the container so its content is not drawn under the status bar once the fullscreen
        // layout flags are set.
        vgContainer!!.fitsSystemWindows = true
        // The cutout mode exists only from API 28; SHORT_EDGES lets the window extend into the
        // display cutout area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val attributes = activity.window.attributes
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            activity.window.attributes = attributes
        }
    }

    override fun onCreate() {
        super.onCreate()

        vgBody = this.bodyView
        vgContainer = this.containerView as LinearLayout
        loginActivity = this.activity


        rlTitle = this.titlelayout
        btnLogin = this.loginBtn
        tvSecurityPhone = this.securityPhoneText
        cbAgreement = this.agreementCheckbox
        oneKeyOperator = this.operatorName

        vgBody?.visibility = View.GONE
        rlTitle?.visibility = View.GONE

        contentView = View.inflate(loginActivity, R.layout.activity_one_key_bind, null)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        vgContainer!!.addView(contentView, params)

        // Must run after vgContainer is captured above, since it sets fitsSystemWindows on that
        // container.
        setImmTheme()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the shared listener stops callbacks for this flow, so the manager has to
        // register it again, as initMobAdapter does, before the next verification.
        mOnVerifyViewClickListener = null
    }

    override fun onResume() {
        super.onResume()
        RaltaraLogUtils.i(TAG, "onResume")
        initView()
        CommonProgressDialog.dismissProgressDialog()
    }

    interface OnVerifyViewClickListener {
        fun onBindClick()
        fun onSkipClick()
    }
}

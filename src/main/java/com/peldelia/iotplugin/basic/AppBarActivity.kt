/*
 * Base activity that puts a subclass's data-bound content together with a shared title bar from
 * one inflated layout. onCreate passes the root built by changeRootView to setContentView. That
 * root uses viewBinding.root, so it relies on the binding being ready once super.onCreate returns.
 * It then shows the left-aligned title and makes the back controls remove this activity through
 * ActivityManager. Subclasses pick the arrangement with rootLayoutIsLinerLayout: either the bar
 * stacked above the content, or a transparent bar laid over it.
 */
package com.peldelia.iotplugin.basic

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.R

abstract class AppBarActivity<ViewBind : ViewDataBinding> : BasicActivity<ViewBind>() {

    /**
     * These lateinit views are assigned only in changeRootView, so reading them before onCreate
     * throws UninitializedPropertyAccessException.
     */
    lateinit var idLeftIv: AppCompatImageView
    lateinit var idLeftLayout: FrameLayout

    var idTitleTv: AppCompatTextView? = null
    private var idCenterTv: AppCompatTextView? = null

    lateinit var idConfirmIv: AppCompatImageView

    /**
     * Assigned only in the stacked branch, so reading it when rootLayoutIsLinerLayout returns
     * false throws.
     */
    lateinit var idRightTv: AppCompatTextView

    private var rootView: ViewGroup?= null

    lateinit var titleBarView: View
        private set

   /**
    * The default of true gives the vertical stack; override it to return false for the overlay
    * frame.
    */
   open fun rootLayoutIsLinerLayout():Boolean{
       return true
   }

    private fun changeRootView(): View? {
        rootView = if (this.rootLayoutIsLinerLayout()) LinearLayout(this) else FrameLayout(this)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rootView?.layoutParams = params

        if (this.rootLayoutIsLinerLayout()) {
            (rootView as LinearLayout).orientation = LinearLayout.VERTICAL
            // Inflated without a parent, so the bar is added by hand at index 0 with a fixed dp_56
            // height.
            val view = LayoutInflater.from(this).inflate(R.layout.xt_plugin_basic_app_bar, null,false)
            titleBarView = view
            idLeftIv = view.findViewById(R.id.id_iv_back)
            idTitleTv = view.findViewById(R.id.id_title_tv)
            idCenterTv = view.findViewById(R.id.id_center_title_tv)
            idLeftLayout = view.findViewById(R.id.id_left_layout)
            idConfirmIv = view.findViewById(R.id.iv_confirm)
            idRightTv = view.findViewById(R.id.id_right_tv)
            val titleBarParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.dp_56))
            rootView?.addView(view, 0, titleBarParams)
            val contentParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            titleBarView.setBackgroundColor(ContextCompat.getColor(this, R.color.c_f1f3f5))
            rootView?.addView(viewBinding.root, 1, contentParams) //跟布局的index
        } else {
            // Content goes in first, so the bar inflated next is drawn on top of it inside the
            // FrameLayout.
            rootView?.addView(viewBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // With attachToRoot true, inflate returns rootView itself. Here titleBarView and the
            // transparent background therefore apply to the whole frame, and the lookups below
            // search the content too.
            val view = LayoutInflater.from(this).inflate(R.layout.xt_plugin_basic_app_bar, rootView, true)
            titleBarView = view
            view.setBackgroundColor(Color.TRANSPARENT)
            // 顶部标题栏
            val idTopLayout = view.findViewById<RelativeLayout>(R.id.id_top_layout)
            idTopLayout.setBackgroundColor(Color.TRANSPARENT)

            idLeftIv = view.findViewById(R.id.id_iv_back)
            idTitleTv = view.findViewById(R.id.id_title_tv)
            idCenterTv = view.findViewById(R.id.id_center_title_tv)
            idLeftLayout = view.findViewById(R.id.id_left_layout)
            idConfirmIv = view.findViewById(R.id.iv_confirm)
        }
        return rootView
    }

    override val isSetContentView: Boolean
        get() {
        return false
    }

    /**
     * Removes both the bar and the content, but the view fields keep pointing at the detached
     * views.
     */
    fun resetRootView(){
        rootView?.setBackgroundColor(Color.TRANSPARENT)
        rootView?.removeAllViews()
    }

    fun getTitleContent(): String {
        // A null idTitleTv gives null text, which toString turns into the string "null".
        return idTitleTv?.text.toString()
    }

    /**
     * 更换返回按钮图像
     */
    fun setBackIconRes(@DrawableRes icon: Int) {
        idLeftIv.setImageResource(icon)
    }

    fun setConfirmIconRes(@DrawableRes icon: Int) {
        idConfirmIv.setImageResource(icon)
    }

    /**
     * Writes both title views so that showTitleLocation can switch position without setting the
     * text again.
     */
    fun setTitleContent(title: String) {
        idTitleTv?.text = title
        idCenterTv?.text = title
    }

    /**
     * 显示标题的位置，居左/中间
     */
    fun showTitleLocation(leftOrCenter: Boolean) {
        // true shows the left title and false the centred one; one of the two is visible whenever
        // both views were found.
        idTitleTv?.visibility = if (leftOrCenter) View.VISIBLE else View.GONE
        idCenterTv?.visibility = if (leftOrCenter) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(changeRootView())
        showTitleLocation(true)

        // 返回键
        idLeftIv.setOnClickListener {
            ActivityManager.getInstance().removeActivity(this)
        }
        idLeftLayout.setOnClickListener {
            ActivityManager.getInstance().removeActivity(this)
        }
    }
}

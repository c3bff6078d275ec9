/*
 * Hosts the visit log screen: a list fed by VisitLogViewModel, pull-to-refresh, paging on scroll,
 * a loading animation and a tip line whose link opens a dialog. Each resume and each
 * pull-to-refresh calls loadData(true) and starts the loading animation, while reaching the last
 * row calls loadData() with its default argument. The visitLogItemList observer redraws the
 * adapter. The loadState observer ends the animation and the refresh spinner and toggles the empty
 * hint, so the view model drives what the screen shows after each load.
 */
package com.peldelia.iotplugin.ui.setting.deviceinfo

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.databinding.XtPluginFragmentVisitLogBinding
import com.peldelia.iotplugin.ui.setting.BasicSettingFragment
import com.peldelia.iotplugin.ui.widget.dialog.VisitLogTipsDialog

class VisitLogFragment : BasicSettingFragment<XtPluginFragmentVisitLogBinding>() {
    private val vm: VisitLogViewModel by viewModels()
    /**
     * Created on the first link tap, reused afterwards, and cleared in onDestroyView.
     */
    private var tipsDialog: VisitLogTipsDialog? = null
    private lateinit var adapter: VisitLogAdapter

    /**
     * initRecycler must run before initEvent because the observers and the scroll listener use the
     * lateinit adapter.
     */
    override fun initView() {
        initRecycler()
        initTips()
        initEvent()
    }

    private fun initEvent() {
        // Redraws every row, since the adapter reads this list directly.
        vm.visitLogItemList.observe(this) {
            adapter.notifyDataSetChanged()
        }
        vm.loadState.observe(this) {
            // Any load result, including EMPTY, ends both the animation and the refresh spinner.
            hideLoadingAnim()
            viewBinding.refresh.isRefreshing = false
            if (it == VisitLogViewModel.LoadState.EMPTY) {
                viewBinding.tvHit.visibility = View.VISIBLE
            } else {
                viewBinding.tvHit.visibility = View.GONE
            }
        }
        viewBinding.refresh.setOnRefreshListener {
            vm.loadData(true)
            showLoadingAnim()
        }
        viewBinding.recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Fires on every scroll callback while the last row is visible, so loadData() can be
            // called several times in a row.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = viewBinding.recycler.layoutManager as LinearLayoutManager
                val lastP = layoutManager.findLastVisibleItemPosition()
                if (lastP == adapter.itemCount - 1) {
                    RaltaraLogUtils.i(logTag, "initEvent load more visit log")
                    vm.loadData()
                }
            }
        })
    }

    @SuppressLint("CheckResult", "NotifyDataSetChanged")
    private fun initRecycler() {
        RaltaraLogUtils.i(logTag, "initRecycler")
        // Passes the view model so the adapter reads its rows from visitLogItemList itself.
        adapter = VisitLogAdapter(vm)

        viewBinding.recycler.layoutManager = LinearLayoutManager(context)
        viewBinding.recycler.adapter = adapter
    }

    @SuppressLint("StringFormatInvalid")
    private fun initTips() {
        // The link text is inserted into the sentence by formatting. Its position is then found
        // with indexOf so only that part becomes clickable.
        val tipsLinkText = getString(R.string.string_AA0245)
        val content = getString(R.string.string_AA0244, tipsLinkText)
        val start = content.indexOf(tipsLinkText)
        val end = start + tipsLinkText.length

        val spannedString = SpannableString(content)
        spannedString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                showTipsDialog()
            }

            // Paints the link colour without an underline. The transparent highlight stops the
            // text view from drawing a tap highlight behind the link.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ContextCompat.getColor(
                    viewBinding.tvTips.context, R.color.c_ff0a59f7
                )
                ds.isUnderlineText = false
                viewBinding.tvTips.highlightColor = Color.TRANSPARENT
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        viewBinding.tvTips.text = spannedString
        // LinkMovementMethod routes taps on the text to the ClickableSpan.
        viewBinding.tvTips.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showLoadingAnim() {
        // The overlay is shown only when the image background is an AnimationDrawable.
        if (viewBinding.idLoadLayout.idLoadingIv.background is AnimationDrawable) {
            viewBinding.idLoadLayout.idRootLayout.visibility = View.VISIBLE
            (viewBinding.idLoadLayout.idLoadingIv.background as AnimationDrawable).start()
        }
    }

    private fun hideLoadingAnim() {
        // Hides the overlay unconditionally, then stops the frame animation if there is one.
        viewBinding.idLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.idLoadLayout.idLoadingIv.clearAnimation()
        if (viewBinding.idLoadLayout.idLoadingIv.background is AnimationDrawable) {
            (viewBinding.idLoadLayout.idLoadingIv.background as AnimationDrawable).stop()
        }
    }

    private fun showTipsDialog() {
        // Reuses an existing dialog and shows it only if it is hidden. Otherwise it creates one
        // from the host activity, and does nothing when the fragment has no activity.
        tipsDialog?.apply {
            if (!isShowing) {
                showDialog()
            }
        } ?: let {
            activity?.let {
                tipsDialog = VisitLogTipsDialog(it)
                tipsDialog?.showDialog()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismisses a visible dialog and drops the reference, so the next view creates a fresh
        // one.
        tipsDialog?.apply {
            if (isShowing) {
                dismiss()
            }
            tipsDialog = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first one after the view is created.
        vm.loadData(true)
        showLoadingAnim()
    }
}

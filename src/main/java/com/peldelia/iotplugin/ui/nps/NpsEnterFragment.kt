/*
 * Start page of the survey: it shows the intro text, a square icon sized from the window and a
 * terms line with a tappable part, plus buttons to begin or decline. The content comes from
 * setInfoEntity before the view is built, or from the saved state after a rebuild. The listener
 * comes from the constructor or, when the page is recreated through the no-argument constructor,
 * from the hosting NpsActivity in onAttach. Both buttons only forward to that listener.
 */
package com.peldelia.iotplugin.ui.nps

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.databinding.XtPluginFragmentNpsEnterBinding
import com.peldelia.iotplugin.entity.QuestionNpsContent
import com.peldelia.iotplugin.tools.BasicTools
import com.peldelia.iotplugin.tools.DimensTools
import com.peldelia.iotplugin.ui.webview.WebViewActivity
import kotlin.math.min

class NpsEnterFragment(): BasicFragment<XtPluginFragmentNpsEnterBinding>() {

    /** Given by the survey screen; a page the fragment manager recreates takes it in onAttach. */
    lateinit var npsListener: OnNpsListener

    /**
     * Used by the survey screen when it builds its pages.
     */
    constructor(npsListener: OnNpsListener) : this() {
        this.npsListener = npsListener
    }

    private var npsContentEntity: QuestionNpsContent? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Casting the context means this page must be hosted by NpsActivity.
        if (!::npsListener.isInitialized) npsListener = (context as NpsActivity).onQuestionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated page gets back the content it showed.
        savedInstanceState?.let { npsContentEntity = it.getSerializable("NPS_CONTENT") as? QuestionNpsContent }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initEvent()
    }

    /**
     * Must be called before the view is created, since init reads the content.
     */
    fun setInfoEntity(infoEntity: QuestionNpsContent?) {
        this.npsContentEntity = infoEntity
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with the restore in onCreate under the same key.
        outState.putSerializable("NPS_CONTENT", npsContentEntity)
    }

    private fun init() {
        // The default hint uses the product name; it is then replaced by startDesc below.
        context?.let {
            val productName = BasicCls.getProductName(it)
            val inHint = resources.getString(ResourceIds.string.nps_take_in_hint, productName)
            viewBinding.idQuestionnaireHintTv.text = inHint
        }

        if (!TextUtils.isEmpty(npsContentEntity.toString())) {
            viewBinding.idQuestionnaireHintTv.text = npsContentEntity?.startDesc
        }

        val protocolText = resources.getString(ResourceIds.string.nps_protocol)
        val spanStr = SpannableStringBuilder(protocolText)
        val colorSpan = ForegroundColorSpan(resources.getColor(ResourceIds.color.c_ff007dff))
        val protocol = getString(ResourceIds.string.close_user)

        // The colored, clickable span starts at the last occurrence of the protocol text and stops
        // before the final character of protocolText.
        val start = protocolText.lastIndexOf(protocol)
        val end = protocolText.length - 1
        // E.g. "Read the Terms." with protocol "Terms" gives start 9 and end 14, which spans
        // "Terms" without the period; if protocol is not found, start is -1 and setSpan throws.
        spanStr.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the clickable span would not receive taps.
        viewBinding.idProtocolTv.movementMethod = LinkMovementMethod.getInstance()
        viewBinding.idProtocolTv.text = spanStr

        val windowSize = DimensTools.getWindowSize(BasicCls.getApplication())
        // The icon is square, at 80% of the smaller of the window width and half the window
        // height; e.g. 1080 x 2340 gives min(1080, 1170) * 0.8 = 864 px.
        val width = (min(windowSize.x, windowSize.y / 2) * 0.8f).toInt()
        val params: LinearLayout.LayoutParams = viewBinding.idIkonIv.layoutParams as LinearLayout.LayoutParams
        params.height = width
        params.width = width
    }

    private fun initEvent() {
        viewBinding.idTakeInTv.setOnClickListener {
            // The activity's handler moves the pager to page 1 and ignores the title.
            npsListener.onNextQuestion(BasicTools.replaceNullAndString(npsContentEntity?.title))
        }

        viewBinding.idDonTakeInTv.setOnClickListener {
            npsListener.onDonTakeItQuestionnaire()
        }
    }

    /**
     * Created when the fragment is constructed, so it already exists when init attaches it.
     */
    private val clickableSpan = object : ClickableSpan() {
        override fun onClick(view: View) {
            context?.let {
                val useUrl = "https://consumer.huawei.com/minisite/cloudservice/ai-life-china/terms.htm?country=CN&language=zh-cn&branchId=201&version=20210511"
                // Opens the terms page in WebViewActivity, but only while the fragment has a
                // context.
                WebViewActivity.startActivity(it, "", useUrl, -1)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Uses the same color as the foreground span, with no underline and no shadow.
            ds.color = resources.getColor(ResourceIds.color.c_ff007dff)
            ds.isUnderlineText = false
            ds.clearShadowLayer()
        }
    }
}

/*
 * Shows a list of collected face events with sticky group headers and switches between loading,
 * list, no-result and error layouts around one request. A load goes through the fragment's model
 * with an observer: onStart hides every layout and starts the loading animation, then the result
 * either reveals the list with its total counters or, for a first page with no rows, shows a hint
 * page. The started animation drawable is kept in a field so the result path can stop it. Header
 * names come from a position-keyed map read by the sticky decoration.
 */
package com.peldelia.iotplugin.ui.aialbum.collect

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.basic.BasicFragment
import com.peldelia.iotplugin.databinding.XtPluginFragmentAiCollectBinding
import com.peldelia.iotplugin.entity.FaceCollectClazz
import com.peldelia.iotplugin.tools.AnimTools
import com.peldelia.iotplugin.ui.aialbum.AiFaceEventAdapter
import com.peldelia.iotplugin.ui.widget.decoration.StickyDecoration
import com.peldelia.iotplugin.viewmodel.HttpResultObserver

class AiCollectFragment : BasicFragment<XtPluginFragmentAiCollectBinding>() {

    /**
     * Scoped to this fragment by ViewModelProvider(this) and created on first access, so it is
     * reused while this fragment's view model store lives.
     */
    private val collectModel: AiCollectModel by lazy {
        ViewModelProvider(this).get(AiCollectModel::class.java)
    }

    private val faceEventAdapter: AiFaceEventAdapter by lazy {
        AiFaceEventAdapter()
    }

    /**
     * Adapter position to header text for the sticky decoration; a position with no entry yields
     * an empty name.
     */
    private val groupNameMap = HashMap<Int, String>()

    /**
     * Set when the loading animation starts and stopped when results are shown; while still null
     * the safe call skips stopping.
     */
    private var animDrawable: AnimationDrawable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initEvent()
    }

    /**
     * Decides the page after a load that gave no rows: loadStatus true means the request succeeded
     * (no-result page), false means it failed (error page). For example, a failed first page with
     * an empty adapter hides the counters and shows the error layout.
     */
    private fun disposePagerHintStatus(isLoadMore: Boolean, loadStatus: Boolean) {
        // Only the first page with an empty list gets a hint page; a failed load-more or a refresh
        // over existing rows shows the list again.
        if (isLoadMore || faceEventAdapter.data.size > 0) {
            loadDataResult()
            return
        }

        viewBinding.idCollectTotalTv.visibility = View.GONE
        viewBinding.idCollectTotalHintTv.visibility = View.GONE

        // Hides every layout first so exactly one hint layout ends up visible.
        loadDataResetUI();
        if (loadStatus) {
            viewBinding.idPageNoResultLayout.idRootLayout.visibility = View.VISIBLE
        } else {
            viewBinding.idPagePageErrorLayout.idRootLayout.visibility = View.VISIBLE
        }
    }

    private fun initData() {

        //recyclerview
        viewBinding.idFaceEventRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The decoration needs a Context, so it is only added while the fragment is attached; with
        // a null context the list gets no sticky headers.
        context?.apply {
            val stickyDecoration = StickyDecoration(this).builderGroupListener(object : StickyDecoration.GroupListener {
                override fun getGroupName(position: Int): String {
                    return groupNameMap.get(position) ?:""
                }
            })
            viewBinding.idFaceEventRv.addItemDecoration(stickyDecoration)
        }
        viewBinding.idFaceEventRv.adapter = faceEventAdapter
    }

    private fun initEvent() {
        faceEventAdapter.loadMoreModule.loadMoreView = SimpleLoadMoreView()
        faceEventAdapter.loadMoreModule.setOnLoadMoreListener {
        }
    }

    /**
     * isLoadMore is captured by the observer so each callback can tell a first page from a later
     * one.
     */
    private fun loadData(isLoadMore: Boolean) {
        collectModel.loadFaceCollectInfoData(this, object : HttpResultObserver<FaceCollectClazz>() {
            override fun onFailed(errCode: Int, errMsg: String?, errMsgExt: String?) {
                super.onFailed(errCode, errMsg, errMsgExt)
                disposePagerHintStatus(isLoadMore,false)
                RaltaraLogUtils.e(logTag, "------------------- get face collect start fail --------------------")

            }

            override fun onStart() {
                super.onStart()
                RaltaraLogUtils.e(logTag, "------------------- get face collect start --------------------")
                // Reset runs before the animation starts so the loading layout is the only one
                // shown.
                loadDataResetUI()
                loadDataStartAnim()
            }
            override fun onSuccessEntity(entity: FaceCollectClazz?) {
                super.onSuccessEntity(entity)
                RaltaraLogUtils.e(logTag, "------------------- get face collect start success --------------------")
                // A null entity counts as a successful empty result, so a first page gets the
                // no-result page rather than the error page.
                if (entity == null) {
                    RaltaraLogUtils.e(logTag, "loadFaceCollectInfoData : data is null")
                    disposePagerHintStatus(isLoadMore,true)
                    return
                }

                loadDataResult()
            }
        })
    }

    private fun loadDataResetUI() {
        viewBinding.idFaceEventRv.visibility = View.GONE
        viewBinding.idPageNoResultLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPagePageErrorLayout.idRootLayout.visibility = View.GONE
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE


        viewBinding.idCollectTotalHintTv.visibility = View.GONE
        viewBinding.idCollectTotalTv.visibility = View.GONE
    }

    /**
     * Stops and clears the loading animation and hides its layout, then shows the list and both
     * counters.
     */
    private fun loadDataResult() {
        viewBinding.idCollectTotalHintTv.visibility = View.VISIBLE
        viewBinding.idCollectTotalTv.visibility = View.VISIBLE
        //动画
        animDrawable?.stop()
        viewBinding.idPageLoadLayout.idLoadingIv.clearAnimation()
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.GONE
        viewBinding.idFaceEventRv.visibility = View.VISIBLE
    }

    private fun loadDataStartAnim() {
        viewBinding.idPageLoadLayout.idRootLayout.visibility = View.VISIBLE
        // loading animation
        val loadImageView = viewBinding.idPageLoadLayout.idLoadingIv

        // AnimTools hands back the drawable it started; storing it lets loadDataResult stop the
        // same animation later.
        val anim = AnimTools.starDrawableAnim(loadImageView)
        animDrawable = anim;
    }

}

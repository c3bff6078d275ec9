/*
 * Shows the active notices in a RecyclerView and reports clicks and on-screen views through the
 * app shell's tracking call. initData asks ActiveMsgVM to load, and the observers set up in
 * initLiveData push the result into ActiveMsgAdapter and show or hide a loading dialog from
 * loadDialogState. Data that arrives while the adapter field is still null is dropped, so initView
 * must have built the adapter before the view model posts. View reporting is shared between two
 * scroll callbacks, and both set an item's isReport flag so a notice object is reported at most
 * once.
 */
package com.fenrano.impl_msg_center.active

import android.os.Bundle
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_shell.api.IAppShellApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.lib_utils.view.GwToast
import com.landalia.loading.LoadingDialog
import com.landalia.res_shared.R as R_2
import com.fenrano.api_msg_center.entity.NoticeListEntity
import com.fenrano.impl_msg_center.databinding.LayoutRecyclerViewBinding
import com.fenrano.impl_msg_center.sa.MsgCenterSA

class ActiveMsgFragment: ABaseMVVMDBFragment<LayoutRecyclerViewBinding, ActiveMsgVM>() {
    /**
     * Created in initView; until then every use goes through ?. and does nothing.
     */
    private var adapter: ActiveMsgAdapter? = null;
    /**
     * Created on the first loadDialogState value of 2 and kept for reuse, including after
     * onDestroyView dismisses it.
     */
    private var mLoadingDialog: LoadingDialog? = null;
    companion object {
        private const val TAG: String = "ActiveMsgFragment";
        /**
         * Attaches an empty Bundle; nothing in this fragment reads arguments.
         */
        fun newInstance(): ActiveMsgFragment {
            val args: Bundle = Bundle()
            val fragment: ActiveMsgFragment = ActiveMsgFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return com.fenrano.impl_msg_center.R_2.layout.layout_recycler_view;
    }

    override fun initData() {
        super.initData();
        // Only starts the load; the notices arrive later through noticeEvent.
        mFgViewModel.loadActiveMsg();
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState);
        RaltaraLogUtils.i(TAG,"initView");
        mViewBinding.recycleView.layoutManager = LinearLayoutManager((context));
        // Starts with an empty list so the empty view can show until noticeEvent delivers data.
        adapter = ActiveMsgAdapter(com.fenrano.impl_msg_center.R_2.layout.item_active_msg, ArrayList());
        mViewBinding.recycleView.adapter = adapter;
        adapter?.setEmptyView(
            LayoutInflater.from(context).inflate(
                com.fenrano.impl_msg_center.R_2.layout.layout_empty_msg,
                mViewBinding.recycleView,
                false
            )
        );
        adapter?.isUseEmpty(true);
        // A click whose item is not a Notice returns before any tracking.
        adapter?.setOnItemClickListener { adapter, view, position ->
            var item: NoticeListEntity.Notice = adapter.getItem(position) as? NoticeListEntity.Notice ?: return@setOnItemClickListener;
            // Every click on a Notice row is tracked as AD_DetailClick with its url, before status
            // decides what else happens.
            GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.adSystemDetailTrack("AD_DetailClick", 4, item.url)
            // Status 1 opens the notice url, status 2 only shows the AA2499 toast, and any other
            // status does neither.
            when (item.status) {
                1 -> {
                    activity?.let {
                        // A finishing activity should not start a new screen, so the click only
                        // logs.
                        if (it.isFinishing){
                            RaltaraLogUtils.e(TAG, "initView: startWebActivity failed, activity is finishing" );
                        } else if (item.jumpType == 2) {
                            // jumpType 2 opens in the system web view; the url goes through
                            // getReplaceGrayUrl when the debug API and its webServerUrl are
                            // available and is used unchanged otherwise.
                            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.openUrlBySystemWebView(it, Uri.parse(GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getReplaceGrayUrl(item.url) ?: item.url));
                        } else {
                            // Any other jumpType opens the in-app web activity with the same url
                            // choice.
                            GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)?.startWebActivity(
                                it,
                                GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)?.webServerUrl?.getReplaceGrayUrl(item.url) ?: item.url
                            )
                        }
                    } ?: let {
                        RaltaraLogUtils.i(TAG, "initView: startWebActivity failed, activity is null" );
                    }
                }
                2 -> {
                    GwToast.showShort(R_2.string.AA2499);
                }
            }
            // clickMsgAct fires for every status except 2, including statuses that open nothing.
            if (item.status != 2) {
                MsgCenterSA.clickMsgAct(item.noticeId);
            }
        }
        mViewBinding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy);
                // Only zero-offset callbacks are handled here; RecyclerView sends those when the
                // visible range changes after a layout, such as when data is first shown, while
                // real scrolls are left to onScrollStateChanged.
                if(0 != dx || 0 != dy) {
                    return;
                }
                val layoutManager = recyclerView.getLayoutManager();
                when (layoutManager) {
                    is LinearLayoutManager -> {
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                        val lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                        RaltaraLogUtils.i(TAG, "onScrolled firstVisibleItem = $firstVisibleItem, lastVisibleItem = $lastVisibleItem");
                        // No visible position (-1), or positions beyond the data such as the empty
                        // view, report nothing.
                        if (firstVisibleItem >= 0 && lastVisibleItem < (adapter?.data?.size ?: 0)) {
                            // Report the view of every visible item not reported yet
                            for (i in firstVisibleItem..lastVisibleItem) {
                                val item = adapter?.data?.get(i);
                                RaltaraLogUtils.i(TAG, "item = $item");
                                adapter?.data?.get(i)?.let { item ->
                                    if (!item.isReport) {
                                        GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.adSystemDetailTrack("AD_DetailView", 4, item.url)
                                        // Marking the item makes this callback and
                                        // onScrollStateChanged skip it from now on.
                                        item.isReport = true;
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.getLayoutManager()
                when (layoutManager) {
                    is LinearLayoutManager -> {
                        // Reporting waits for the list to come to rest, so items flicked past
                        // without stopping are not counted.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val firstVisibleItem: Int = layoutManager.findFirstVisibleItemPosition()
                            val lastVisibleItem: Int = layoutManager.findLastVisibleItemPosition()
                            RaltaraLogUtils.i(TAG, "onScrollStateChanged firstVisibleItem = $firstVisibleItem, lastVisibleItem = $lastVisibleItem")
                            if (firstVisibleItem >= 0) {
                                // Report the view of every visible item not reported yet
                                for (i in firstVisibleItem..lastVisibleItem) {
                                    // Here the range is checked item by item: positions below the
                                    // data size are reported, and the first position beyond it,
                                    // for example the empty view when data is empty, logs and ends
                                    // the whole pass.
                                    if (i < (adapter?.data?.size ?: 0)) {
                                        val item = adapter?.data?.get(i)
                                        RaltaraLogUtils.i(TAG, "item = $item")
                                        adapter?.data?.get(i)?.let { item ->
                                            if (!item.isReport) {
                                                GwCompoMediator.getInstance().getCompoApi(IAppShellApi::class.java)?.adSystemDetailTrack("AD_DetailView", 4, item.url)
                                                item.isReport = true
                                            }
                                        }
                                    } else {
                                        RaltaraLogUtils.e(
                                            TAG,
                                            "IndexOutOfBoundsException i:" + i + ", sizeOfList:" +
                                                    adapter?.data?.size
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }

        });
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // The cast hands the base class ActiveMsgVM whatever T the caller names.
        return ActiveMsgVM::class.java as Class<T>;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only dismisses; the instance stays in mLoadingDialog and is reused if the view is built
        // again.
        mLoadingDialog?.dismiss();
    }

    override fun initLiveData(viewModel: ActiveMsgVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // A non-null list replaces the adapter data and turns the empty view off, so an empty
        // non-null list shows neither rows nor the empty view; null clears the data and turns the
        // empty view back on.
        mFgViewModel.noticeEvent.observe(this) { it ->
            it?.let {
                if (it.size > 1){
                    // sortBy sorts the delivered list in place by status, ascending with null
                    // statuses first, so statuses [2, 1, 2] become [1, 2, 2] and status 2 rows
                    // follow status 1 rows.
                    it.sortBy { it?.status }
                }
                adapter?.isUseEmpty(false);
                adapter?.apply {
                    replaceData(it);
                    // Returning skips the null-list branch below; if adapter is null, apply does
                    // not run and control falls through to it.
                    return@observe;
                }
            }
            adapter?.isUseEmpty(true);
            adapter?.setNewData(null);
        }
        mFgViewModel.loadDialogState.observe(this){
            // 2 shows the dialog and 1 dismisses it; any other value is ignored.
            when (it) {
                2 -> {
                    if (null == mLoadingDialog) {
                        mLoadingDialog = LoadingDialog(context);
                    }
                    mLoadingDialog?.apply {
                        // Repeated values of 2 neither stack dialogs nor call showWithTimeout
                        // again while one is showing.
                        if (!isShowing) {
                            showWithTimeout(10_000, null);
                        }
                    }
                }
                1 -> {
                    mLoadingDialog?.dismiss();
                }
            }
        }
    }
}

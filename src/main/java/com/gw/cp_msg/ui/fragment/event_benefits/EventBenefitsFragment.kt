/*
 * Lists event and benefit notices by title and opens a notice's URL in a web view when tapped. The
 * notices come from EventBenefitsVM, which exposes a manager's LiveData. Every resume tells that
 * manager to mark all of them read.
 */
package com.gw.cp_msg.ui.fragment.event_benefits

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.gw.component_webview.api.interfaces.IWebViewApi
import com.gw.cp_msg.R
import com.gw.cp_msg.databinding.MsgFragmentEventBenefitsBinding
import com.gw.cp_msg.entity.http.Notice
import com.gw.cp_msg.ui.adapter.SimpleListAdapter
import com.gw.cp_msg.ui.fragment.event_benefits.vm.EventBenefitsVM
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class EventBenefitsFragment : Hilt_EventBenefitsFragment<MsgFragmentEventBenefitsBinding, EventBenefitsVM>() {

    @Inject
    lateinit var webViewApi: IWebViewApi

    /**
     * Notices without a URL ignore taps, and a null title is passed as an empty string.
     */
    private val adapter = SimpleListAdapter<Notice>(R.layout.msg_fragment_item_event_benefits, { view, notice ->
        view.findViewById<TextView>(R.id.ctv_title)?.text = notice.title
    }, { notice ->
        notice.url?.let { webViewApi.openWebView(it, notice.title ?: "") }
    })

    override val layoutId: Int
        get() = R.layout.msg_fragment_event_benefits

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.recycleView.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.recycleView.adapter = adapter
    }

    override fun initLiveData(viewModel: EventBenefitsVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // Observed with the view lifecycle so the observer is dropped when the fragment's view is
        // destroyed and not doubled when the view is recreated.
        viewModel.benefits.observe(viewLifecycleOwner) {
            adapter.updateData(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the page returns to the foreground, not only on first display.
        mFgViewModel.readAllBenefits()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return EventBenefitsVM::class.java as Class<T>
    }
}

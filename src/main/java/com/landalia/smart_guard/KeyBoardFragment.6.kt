package com.landalia.smart_guard

import analytics.KeyboardSelectPopup
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import callback.KeyBoardCallback
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_backstage_task.listener.UnboundEventReceiver
import com.landalia.api_cloud_smartguard.api.ISmartGuardApi
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_shell.api.IChoseDeviceHandler
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.str_utils.GwStringUtils
import com.landalia.base_utils.time.GwTimeUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.calendar_dialog.GwCalendarDialog
import com.landalia.compo_api_album.ImageSeeApi
import com.landalia.confirm_with_title_dialog.ConfirmWithTitleDialog
import com.landalia.contact.Contact
import com.landalia.database_shared.olddb.alarmrecord.AlarmRecord
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.impl_cloud_smartguard.widget.SmartGuardOpenGuardDialog
import com.landalia.lib_base_architecture.trash.mvvm.MvvmBaseFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R
import com.landalia.smart_guard.view.AlertAlarmAdapter
import com.landalia.smart_guard.view.KeyBoardImageOrVideoView
import com.landalia.smart_guard.view.KeyBoardOpenGuardView
import com.landalia.smart_guard.view.KeyboardTitleView
import com.landalia.snap_record_window.GwSnapRecordWindow
import com.landalia.t_saas.kits.DevPermissionUpdateEventMgr
import com.landalia.widget_event_type_view.EventTypeView
import com.prinodex.component_modules.api_plugin.IPluginApi
import com.prinodex.component_modules.api_plugin.inPrinodexApp
import com.prinodex.impl_main.databinding.FragmentKeyboardNewBinding
import com.prinodex.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class KeyBoardFragment : MvvmBaseFragment<FragmentKeyboardNewBinding, KeyBoardViewModel>(),
    IChoseDeviceHandler,
    KeyboardTitleView.KeyboardTitleClickListener,
    KeyBoardCallback,
    KeyBoardOpenGuardView.OpenClickListener,
    KeyBoardImageOrVideoView.OnImgVideoCallBack, KeyboardSelectPopup.OnWindowClickListener,
    WeakHandler.IHandler,
    DevPermissionUpdateEventMgr.DevPermissionUpdateEventListener,
    UnboundEventReceiver, EventTypeView.EventTypeSelectedChangeListener,
    BaseQuickAdapter.j, BaseQuickAdapter.k_2 {
    private val contacts: ArrayList<Contact> = ArrayList()
    private var selectContact: Contact? = null

    private var selectDayStartTime: Long = 0

    private var alarmRecordAdapter: AlertAlarmAdapter? = null
    private var calendarDialog: GwCalendarDialog? = null

    private var selectWindow: KeyboardSelectPopup? = null
    private var isSearching = false

    companion object {
        @JvmStatic
        fun newInstance(onlyOneDevice: Boolean): KeyBoardFragment {
            val args = Bundle()
            // The only-one-device flag travels in the arguments Bundle, so it is kept when the
            // fragment is recreated.
            args.putBoolean("key_only_one_device", onlyOneDevice)
            val fragment = KeyBoardFragment()
            fragment.arguments = args
            return fragment
        }

        private var isEnterAlbum: Boolean = false
    }

    //<editor-fold desc="界面相关">
    private fun showIISSearchGuide(): Boolean {
        val haveShowSearchGuide  = GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)?.getHaveShowIISSearchGuide()?:false
        RaltaraLogUtils.i("KeyBoardFragment", "haveShowSearchGuide:" + haveShowSearchGuide + ", isZhCn:" + LanguageUtils.isZhCn(AppEnv.APP))
        // The guide shows only while it has not been marked as shown and the app language is
        // simplified Chinese.
        return !haveShowSearchGuide && LanguageUtils.isZhCn(AppEnv.APP)
    }

    private fun showIISSearchSizeTv(list: KeyBoardViewModel.QueryEventList) {
        // The count line is visible only for SEARCH results that are not empty, but its text is
        // still rebuilt for every list.
        viewDataBinding.tvIisSearchSize.visibility =
            if (list.listType == KeyBoardViewModel.ListType.SEARCH && list.eventList.isNotEmpty()) View.VISIBLE else View.GONE
        val srcStr =
            GwStringUtils.formatStr(getString(R.string.search_event_size), list.eventList.size)
        val searchSizeStr = list.eventList.size.toString()
        // Only the first occurrence of the count's digits is coloured. For example, a size of 12
        // colours the first "12" in the formatted text, from startIndex to startIndex + 2.
        val startIndex = srcStr!!.indexOf(searchSizeStr)
        val style = SpannableStringBuilder(srcStr)
        style.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_2976FF)),
            startIndex,
            startIndex + searchSizeStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        viewDataBinding.tvIisSearchSize.text = style
    }

    private fun showOpenGuardDialog(contact: Contact, title: String, content: String) {
        context?.let { context ->
            SmartGuardOpenGuardDialog(context).apply {
                setTitle(title)
                setContent(content)
                setOnConfirmClickListener {
                    this@apply.cancel()
                }
            }.show()
        }

    }

    private fun showSearchLayout() {
        viewDataBinding.listAllarm.closeMenu()
        viewDataBinding.layoutFunction.iisSearch.root.visibility = View.VISIBLE
        viewDataBinding.layoutFunction.iisSearch.flowHotKey.removeAllViews()
        viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch.setText("")
        viewDataBinding.layoutFunction.iisSearch.flowHotKey.visibility = View.VISIBLE
        val etAlarmtypeSearch = viewDataBinding.layoutFunction.iisSearch.etAlarmtypeSearch
        etAlarmtypeSearch.requestFocus()
        // Deferred to the view's queue so the soft keyboard is requested after requestFocus has
        // been handled.
        etAlarmtypeSearch.post {
            (etAlarmtypeSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(etAlarmtypeSearch, 0)
        }
        viewDataBinding.layoutFunction.iisSearch.flowHotKey.removeAllViews()
        selectContact?.contactId?.let { contactId ->
            viewModel.queryHotSearchKey(contactId, selectDayStartTime) { keyList ->
                addHotKeyView(keyList)
            }
        }
        // This flag is set last, after the search panel, hot keys and keyboard have been prepared.
        isSearching = true
        // The adapter is emptied so results from before the search do not stay visible while the
        // user types a key.
        alarmRecordAdapter?.setNewData(arrayListOf())
    }

    private fun showSelectWindow(
        alarmRecord: AlarmRecord,
        view: View
    ) {
        RaltaraLogUtils.i("KeyBoardFragment", "showSelectWindow")
        context?.let {
            selectWindow = KeyboardSelectPopup(it, alarmRecord)
            // The popup is offset by half the screen width horizontally and lifted 20dp above the
            // anchor view.
            selectWindow?.showAsDropDown(
                view, DensityUtil.getScreenWidth(
                    AppEnv.APP
                ) / 2,
                -DensityUtil.dip2px(
                    AppEnv.APP, 20
                ), Gravity.CENTER
            )
            selectWindow?.setOnWindowClickListener(this)
        }
    }

    private fun showSnapAndRecordWindow(
        path: String,
        size: Int,
        isVideo: Boolean = false,
        view: View? = null,
    ) {
        // Runs on the main thread because it touches the activity and views.
        MainScope().launch(Dispatchers.Main) {
            activity?.let {
                if (view != null) {
                    GwSnapRecordWindow.showWindow(it, it, size) {
                        val pluginApi =
                            GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
                        // With no selected device, an empty id is passed to the viewer or album.
                        val contactId = selectContact?.contactId ?: ""
                        // Inside the Prinodex app, the captured file opens directly. Elsewhere, the
                        // plugin's album for the device opens instead.
                        if (pluginApi.inPrinodexApp()) {
                            val imageSeeApi =
                                GwCompoMediator.getInstance().getCompoApi(ImageSeeApi::class.java)
                            imageSeeApi?.startImageSeeActivity(contactId, path, isVideo)

                        } else {
                            pluginApi?.openAlbum(contactId)
                        }
                    }
                    // This flag lives in the companion, so it is shared by every instance of this
                    // fragment.
                    isEnterAlbum = true
                    if (it.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        val location = IntArray(2)
                        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // The listener removes itself so the screen position is read once,
                                // after the next layout pass.
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                view.getLocationOnScreen(location)
                            }
                        })
                    } else {
                        val location = IntArray(2)
                        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                view.getLocationOnScreen(location)
                            }
                        })
                    }
                }
            }
        }
    }

    private fun showVisitorUnSupportDialog() {
        context?.let {
            val dialog = ConfirmWithTitleDialog.Builder(it).noTitle(true)
                .msg(getString(R.string.AA2296))
                .build()
            dialog.addConfirmListener {
                dialog.cancel()
            }
            dialog.show()
        }
    }

    private fun signHaveDataTime(haveDataTimeList: List<Long>) {
        // Each date item is reset, then marked if any timestamp falls on the same calendar day.
        // Days are compared as "yyyy-MM-dd" strings, so 09:00 and 23:59 on one day match.
        viewDataBinding.layoutFunction.rvDate.data.apply {
            forEach { item ->
                item.signHaveData = false
                haveDataTimeList.forEach { dealTime ->
                    if (GwTimeUtils.dateFormatTime(dealTime, "yyyy-MM-dd") == GwTimeUtils
                            .dateFormatTime(item.time, "yyyy-MM-dd")
                    ) {
                        item.signHaveData = true
                    }
                }
            }
        }.also {
            viewDataBinding.layoutFunction.rvDate.setNewData(it)
        }
        // The calendar dialog receives the same timestamps, so both date views agree.
        calendarDialog?.setMarkDates(haveDataTimeList)
    }
    //</editor-fold>

    //<editor-fold desc="数据处理相关">
    private fun sortList() {
        RaltaraLogUtils.i("KeyBoardFragment", "sortList start")
        // The list is rebuilt from scratch on every call, so devices that were removed or lost
        // permission drop out.
        contacts.clear()
        val devListList = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainDevListForJava()
        val pluginApi = GwCompoMediator.getInstance().getCompoApi(IPluginApi::class.java)
        if (devListList != null) {
            if (devListList.isEmpty()) {
                RaltaraLogUtils.e("KeyBoardFragment", "sortList failure:the size of dev list is empty")
            } else {
                for (i in devListList) {
                    // Outside the Prinodex app, only Prinodex devices with smart guard permission are
                    // kept. Inside it, or when the plugin API is missing, permission alone
                    // decides.
                    if (pluginApi != null && !pluginApi.inPrinodexApp()) {
                        if (pluginApi.isPrinodexDevice(i.contactId) && DevPermissionUtils.hasSmartGuardPermission(i)) {
                            contacts.add(i)
                        }
                    } else {
                        if (DevPermissionUtils.hasSmartGuardPermission(i)) {
                            contacts.add(i)
                        }
                    }
                }
            }
        }
        if (contacts.isNotEmpty()) {
            for (i in contacts) {
                // This flag is set on every kept contact before the sort.
                i.needCompareVas = true
            }
            contacts.sort()
        } else {
            // With no eligible device, the selection and chosen day are cleared.
            this.selectContact = null
            this.selectDayStartTime = 0
        }
    }

    /**
     * 开始iis搜索
     */
    private fun startIISSearch(searchKey: String) {
        viewDataBinding.layoutFunction.flType.showIISSearchNewIcon(false)
        val service = GwCompoMediator.getInstance().getCompoApi(ISmartGuardApi::class.java)
        // Starting a search records the guide as shown. This is the flag showIISSearchGuide reads.
        service?.setHaveShowIISSearchGuide()
        viewDataBinding.layoutSearchLoading.root.visibility = View.VISIBLE
        viewDataBinding.mPtrFrame.visibility = View.VISIBLE
        viewDataBinding.ptrFrameGuard.visibility = View.GONE
        // Cancel then start restarts the timer, so a repeated search does not keep an older
        // countdown.
        searchTimer.cancel()
        searchTimer.start()
        // The loading layout is shown even with no selected device, but the query only runs when
        // one is selected.
        selectContact?.let {
            viewModel.searchIISEventList(it.contactId, searchKey, selectDayStartTime)
        }
        hideKeyboard()
        viewDataBinding.layoutFunction.iisSearch.flowHotKey.removeAllViews()
    }


    //</editor-fold>
}

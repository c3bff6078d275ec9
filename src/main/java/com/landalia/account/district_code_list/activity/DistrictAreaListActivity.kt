/*
 * Shows a searchable list of district codes, lets the user pick one, and hands the pick back to
 * the caller. A companion launcher packs extras, and onParseParams copies them into fields.
 * initView builds the adapter and listeners, initLiveData binds the view model's districtList and
 * districtBean to the views, and initData posts any incoming bean and requests the full list. A
 * click optionally saves the pick to AccountSPUtils, broadcasts it, sets the result and finishes.
 * Search filtering is held back while the list scrolls, and a filterKey field shared by the scroll
 * and text listeners carries the latest search text over until scrolling stops.
 */
package com.landalia.account.district_code_list.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raltara.loglibs.RaltaraLogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.landalia.account.constants.CommonConstant
import com.landalia.account.district_code_list.adapter.DistrictAreaListAdapter
import com.landalia.account.district_code_list.viewmodel.DistrictAreaViewModel
import com.landalia.account.event.DistrictChangeEvent
import com.landalia.account.mmkv.AccountSPUtils
import com.landalia.account.widget.SearchAreaInputLayout
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.keyboard_utils.KeyBoardUtils
import com.landalia.compo_impl_account.R_2
import com.landalia.compo_impl_account.databinding.ActivityDistrictAreaLayoutBinding
import com.landalia.lib_base_architecture.ToolBarLoadStrategy
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_district_code.DistrictCodeList.DistrictCodeBean
import com.landalia.loading.LoadingDialog
import com.landalia.widget_common.titleview.GwCommonTitleView

/**
 * 选择省份区域列表界面
 */
class DistrictAreaListActivity : ABaseMVVMDBActivity<ActivityDistrictAreaLayoutBinding, DistrictAreaViewModel>() {
    /**
     * Each launcher writes extras under the same keys that onParseParams reads back.
     */
    companion object {
        private const val TAG = "DistrictAreaListActivity"
        private const val KEY_SHOW_AREA_TIP = "showAreaTip"
        private const val KEY_IS_LOGIN = "KEY_IS_LOGIN"
        private const val KEY_LOAD_CHINA_AREA = "loadChinaArea"
        @JvmStatic
        fun startActivity(context: Context) {
            RaltaraLogUtils.d(TAG, "startActivity")
            val intent = Intent(context, DistrictAreaListActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityWithCode(context: Context, districtCode: String) {
            RaltaraLogUtils.d(TAG, "startActivityWithCode")
            val intent = Intent(context, DistrictAreaListActivity::class.java)
            // onParseParams reads this back into districtCode.
            intent.putExtra(CommonConstant.KEY_DISTRICT_CODE, districtCode)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startActivityWithDistrictInfo(
            context: Context,
            startForResult: ActivityResultLauncher<Intent>?,
            districtBean: DistrictCodeBean?,
            isLogin: Boolean = false,
            showAreaTip: Boolean = true,
            loadChinaArea: Boolean = false
        ) {
            RaltaraLogUtils.d(TAG, "startActivityWithCode")
            val intent = Intent(context, DistrictAreaListActivity::class.java)
            intent.putExtra(CommonConstant.KEY_DISTRICT_BEAN, districtBean)
            intent.putExtra(KEY_IS_LOGIN, isLogin)
            intent.putExtra(KEY_SHOW_AREA_TIP, showAreaTip)
            intent.putExtra(KEY_LOAD_CHINA_AREA, loadChinaArea)
            // launch returns Unit, so the elvis branch runs only when startForResult is null. In
            // that case the screen opens as a new task and no result reaches the caller.
            startForResult?.launch(intent)?:let {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    /**
     * This is assigned in initView. The districtList observer in initLiveData calls it, so
     * initView must run before that observer delivers a value.
     */
    private lateinit var adapter:DistrictAreaListAdapter
    private var districtBean: DistrictCodeBean? = null
    private var districtCode:String? = null
    private var isLogin = false
    /**
     * These defaults match the defaults used by getBooleanExtra in onParseParams, so a plain
     * startActivity behaves the same as an intent without these extras.
     */
    private var showAreaTip = true
    private var loadChinaArea = false

    override fun getTitleView(): View? {
        return mViewBinding.layoutTitle
    }

    override fun getLayoutId(): Int {
        return R_2.layout.activity_district_area_layout
    }


    private fun initToolBar() {
        mToolBarConfig.toolBarLoadStrategy = ToolBarLoadStrategy.NO_TOOLBAR
        mViewBinding.tvNotice.visibility = if (showAreaTip) View.VISIBLE else View.GONE
        mViewBinding.layoutTitle.setRightImgVisible(false)
        mViewBinding.layoutTitle.setOnCommonTitleClickListener(object :GwCommonTitleView.OnCommonTitleClickListener{
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
            }
        })

    }

    /**
     * Holds the latest search text. It is kept here so that a filter skipped during scrolling can
     * be applied later by the scroll listener.
     */
    private var filterKey = ""
    override fun initView() {
        initToolBar()
        mViewBinding.tvNotice.setText(
            getString(com.landalia.res_shared.R.string.AA2614) + "\n"
                    + getString(com.landalia.res_shared.R.string.AA2615)
        )
        val manager = LinearLayoutManager(this)
        mViewBinding.rvAreas.layoutManager = manager
        adapter = DistrictAreaListAdapter()
        // Seeds the adapter with whatever list the view model already holds, or an empty list.
        // Later updates arrive through the districtList observer.
        adapter.setDistrictList(mViewModel.districtList.value?:emptyList())
        mViewBinding.rvAreas.adapter = adapter
        adapter.setOnDistrictItemClickListener(object :DistrictAreaListAdapter.OnDistrictItemClickListener{
            override fun onItemClicked(bean: DistrictCodeBean) {
                // The pick is persisted as the login area only when the caller passed isLogin =
                // true.
                if(isLogin){
                    AccountSPUtils.instance.setUserLoginAreaCode(bean.districtCode)
                    AccountSPUtils.instance.userLoginDistrict = bean.district
                }
                RaltaraLogUtils.i(TAG,"onItemClicked: bean = "+bean)
                // postValue hands the bean to the main thread asynchronously, so the header
                // observer may not run before finish().
                mViewModel.districtBean.postValue(bean)
                //用于更新当前界面的大区号
                LiveEventBus
                    .get("district_change_event", DistrictChangeEvent::class.java)
                    .post(DistrictChangeEvent(bean))
                KeyBoardUtils.hindKeyBoard(AppEnv.APP, mViewBinding.ilSearchArea)
                val intent = Intent()
                intent.putExtra(CommonConstant.KEY_DISTRICT_BEAN, bean)
                // The picked bean goes back under KEY_DISTRICT_BEAN with code 100, which a
                // startForResult caller receives.
                setResult(CommonConstant.CODE_RESULT_DISTRICT, intent)
                finish()
            }
        })
        mViewBinding.rvAreas.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //已停止滚动,进行数据筛选
                    if(!isDestroyed() && !isFinishing){
                        adapter.getFilter().filter(filterKey)
                    }
                }
            }
        })

        mViewBinding.ilSearchArea.addTextChangeWatcher(object: SearchAreaInputLayout.TextChangeWatcher{
            override fun onTextChange(key: String) {
                RaltaraLogUtils.i(TAG,"onTextChange: s = "+ key)
                filterKey = key
                // While the list is still scrolling, only filterKey is updated. For example, if
                // "gu" is typed during a fling, the scroll listener filters with "gu" once the
                // state becomes idle.
                if (mViewBinding.rvAreas.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    //已停止滚动,进行数据筛选
                    if(!isDestroyed() && !isFinishing){
                        adapter.getFilter().filter(filterKey)
                    }
                }
            }
        })

    }

    override fun onParseParams(intent: Intent) {
        super.onParseParams(intent)
        intent.apply {
            // getSerializableExtra yields null when the extra is absent, and the nullable cast
            // keeps that null.
            districtBean = getSerializableExtra(CommonConstant.KEY_DISTRICT_BEAN) as DistrictCodeBean?
            districtCode = getStringExtra(CommonConstant.KEY_DISTRICT_CODE)
            isLogin = getBooleanExtra(KEY_IS_LOGIN,false)
            showAreaTip = getBooleanExtra(KEY_SHOW_AREA_TIP,true)
            loadChinaArea = getBooleanExtra(KEY_LOAD_CHINA_AREA,false)
        }
    }
    override fun initLiveData(viewModel: DistrictAreaViewModel, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // A null list is shown as empty rather than leaving stale rows.
        mViewModel.districtList.observe(this){
            RaltaraLogUtils.i(TAG,"districtList: list = $it")
            adapter.setDistrictList(it ?: emptyList())
        }
        mViewModel.districtBean.observe(this){
            // Shows the name and the code with a plus prefix, so a code of 86 displays as "+86".
            mViewBinding.tvDefaultArea.setText(it.districtName)
            mViewBinding.tvDefaultCode.setText("+${it.districtCode}")
        }
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        // This is an unchecked cast. The caller's T must be DistrictAreaViewModel.
        return DistrictAreaViewModel::class.java as Class<T>
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The header is pre-filled only when the caller supplied a bean; otherwise it waits for a
        // click.
        districtBean?.run{
            mViewModel.districtBean.postValue(this)
        }
        RaltaraLogUtils.i(TAG,"initData: districtBean = $districtBean")
        // loadChinaArea is passed through, letting the view model decide which districts to load.
        mViewModel.getDistrictAreaAll(loadChinaArea)
    }

    private var mLoadingDialog: LoadingDialog? = null
    override fun showLoadDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog = null
        }
        // A new dialog is built on each call, without load text, and it cannot be cancelled by
        // touching outside it.
        mLoadingDialog = LoadingDialog(this)
        mLoadingDialog?.visibleLoadTxt(false)
        mLoadingDialog?.setCanceledOnTouchOutside(false)
        mLoadingDialog?.show()
    }

    override fun dismissLoadDialog() {
        // Clearing the reference after dismissing makes repeated calls do nothing.
        if (mLoadingDialog != null) {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }

}

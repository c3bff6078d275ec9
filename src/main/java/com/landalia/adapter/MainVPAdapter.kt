/*
 * Supplies the main ViewPager2 pages from a mutable fragment list that starts as device list,
 * smart guard and settings. The device list and shopping mall pages come through the component
 * mediator, with placeholders when no implementation is returned. The adapter passes itself to its
 * page fragments as listener and relays their callbacks to the listeners registered here.
 * addShoppingMallFragment grows the list to four pages and shifts the settings index.
 */
package com.landalia.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_webview.shopping_mall.IShoppingMallApi
import com.landalia.impl_cloud_smartguard.NewSmartGuardFragment
import com.landalia.lib_base_architecture.view.PlaceHolderFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.user_center.SettingFrag

/**
 * @Description: 主页Fragment适配器
 */

class MainVPAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity), IDevListApi.OnHaveNewMsgListener,
    IDevListApi.OnChangeToDevListListener {


    /**设备列表界面对应的事件监听者*/
    private var onChangeToDevListListener: IDevListApi.OnChangeToDevListListener? = null
    private var onHaveNewMsgListener: IDevListApi.OnHaveNewMsgListener? = null

    /**
     * Position of the settings page: it starts at 2 and becomes 3 after addShoppingMallFragment.
     */
    var fragmentIndexPersonalCenter = 2

    fun addChangeToDevList(onChangeToDevListListener: IDevListApi.OnChangeToDevListListener?) {
        this.onChangeToDevListListener = onChangeToDevListListener
    }

    fun addHaveNewMsgListener(onHaveNewMsgListener: IDevListApi.OnHaveNewMsgListener?) {
        this.onHaveNewMsgListener = onHaveNewMsgListener
    }



    /**
     * 设备列表fragment
     */
    val devListFragment: Fragment = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)?.obtainFragment("gw_dev_list_fragment",this)?: PlaceHolderFragment()


    val shoppingMallFragment: Fragment = GwCompoMediator.getInstance().getCompoApi(IShoppingMallApi::class.java)?.showShoppingMallWebView()
        ?: PlaceHolderFragment()


    /**
     * Starts at 2, the settings slot, so containsMallFragment returns false until the mall page
     * replaces it.
     */
    var fragmentShoppingMallIndex = 2


    fun containsMallFragment(): Boolean {
        val fragment = fragments[fragmentShoppingMallIndex]
        return fragment !is SettingFrag && fragment !is PlaceHolderFragment
    }

    var fragments = mutableListOf<Fragment>(devListFragment, NewSmartGuardFragment.newInstance(null,this), SettingFrag.newInstance(this))


    companion object {
        private const val TAG = "MainVPAdapter"
        const val FRAGMENT_INDEX_DEV_LIST = 0
        const val FRAGMENT_INDEX_SMART_GUARD =1
    }

    fun addShoppingMallFragment() {
        RaltaraLogUtils.i(TAG, "addShoppingMallFragment")
        val addIndex = fragmentIndexPersonalCenter
        // Example: [devList, guard, settings] becomes [devList, guard, settings, mall,
        // newSettings], then removing index 2 leaves mall at 2 and settings at 3.
        fragments.add(shoppingMallFragment)
        fragments.add(SettingFrag.newInstance(this))
        notifyItemRangeInserted(addIndex, 2)
        val placeHolderFragment = fragments.removeAt(addIndex)
        notifyItemRemoved(addIndex)
        fragmentShoppingMallIndex = addIndex
        fragmentIndexPersonalCenter = addIndex + 1
    }

    override fun getItemCount(): Int = fragments.size

    /**
     * Returns the stored instance rather than building a new one.
     */
    override fun createFragment(position: Int): Fragment {
        val fragmentName = fragments[position].javaClass.name
        val fragmentsName = fragments.toTypedArray().contentToString()
        RaltaraLogUtils.i(TAG, "createFragment:$position, fragment:$fragmentName， fragments:$fragmentsName")
        return fragments[position]
    }

    override fun onChangeToDevList() {
        onChangeToDevListListener?.onChangeToDevList()
    }

    override fun onHaveNewAlarm(haveNewMsg: Boolean) {
        onHaveNewMsgListener?.onHaveNewAlarm(haveNewMsg)
    }

    override fun onHaveUnReadMsg(count: Int) {
        RaltaraLogUtils.i(TAG, "loadMsgCount:${count}")

        onHaveNewMsgListener?.onHaveUnReadMsg(count = count)

    }

    fun getFragmentByIndex(index:Int):Fragment?{
        return fragments[index]
    }

}

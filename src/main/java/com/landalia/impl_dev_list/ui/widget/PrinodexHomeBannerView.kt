/*
 * Shows a swipeable banner carousel with a row of page indicators beneath it. The banner adapter
 * and the indicator adapter are fed together by setBanners, which also starts looping tied to the
 * given lifecycle. A page-change callback keeps exactly one indicator selected, and load results
 * from the banner adapter are relayed to the listeners passed to onLoad. In edit mode the binding
 * stays null, so the pager is never wired up.
 */
package com.landalia.impl_dev_list.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2

import com.landalia.base_gw_utils.adapter.OnItemClickListener
import com.landalia.impl_dev_list.R_2
import com.landalia.impl_dev_list.adapter.BannerIndicatorAdapter
import com.landalia.impl_dev_list.adapter.OnLoadFail
import com.landalia.impl_dev_list.adapter.OnLoadSuccess
import com.landalia.impl_dev_list.adapter.PrinodexHomeBannerAdapter
import com.landalia.impl_dev_list.databinding.PrinodexHomeBannerRvBinding
import com.landalia.impl_dev_list.entity.IndicatorBean
import com.landalia.t_saas.bean.http.SystemMessage
import com.landalia.widget_common.ktx.enableLooping

/**
 * 首页-banner view
 *
 */
class PrinodexHomeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The lambdas read loadSuccess and loadFail only when a load finishes, so onLoad may be called
     * after construction; until then the events are dropped by the safe calls.
     */
    private val adapter = PrinodexHomeBannerAdapter(emptyList(), {
        loadSuccess?.onLoadSuccess(it)
    }, { data, e ->
        loadFail?.onLoadFail(data, e)
    })

    private var loadSuccess: OnLoadSuccess? = null
    private var loadFail: OnLoadFail? = null

    private var indicatorAdapter = BannerIndicatorAdapter()

    private var binding: PrinodexHomeBannerRvBinding? = null

    /**
     * In layout preview, plain inflation is used instead of data binding, so binding stays null
     * and initView and the looping in setBanners are both skipped.
     */
    init {
        if (isInEditMode) {
            View.inflate(context, R_2.layout.prinodex_home_banner_rv, this)
        } else {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R_2.layout.prinodex_home_banner_rv, this, true
            )
        }
        binding?.let {
            initView(it)
        }
    }

    private fun initView(binding: PrinodexHomeBannerRvBinding) {
        binding.vp2Banner.adapter = adapter
        binding.vp2Banner.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Rebuilds the whole indicator list instead of flipping one item. For example, with
            // three pages and page 2 selected, [true, false, false] becomes [false, false, false]
            // and then [false, false, true]. A position past the indicator count leaves every
            // indicator unselected.
            override fun onPageSelected(position: Int) {
                // 更新页面状态
                indicatorAdapter.data.apply {
                    val map = map { bean ->
                        if (bean.selected) {
                            // copy(false) and copy(true) set the same flag that setBanners passes
                            // to the IndicatorBean constructor.
                            bean.copy(false)
                        } else {
                            bean
                        }
                    }.toMutableList().apply {
                        getOrNull(position)?.apply {
                            // 当前选中页面
                            set(position, copy(true))
                        }
                    }
                    indicatorAdapter.updateData(map)
                }
            }
        })
        binding.rvIndicator.adapter = indicatorAdapter
    }

    /**
     * banner item 点击事件
     */
    fun onItemClick(block: OnItemClickListener<SystemMessage.Data.Banner>) {
        adapter.setOnItemClickListener(block)
    }

    /**
     * 成功和失败回调
     */
    fun onLoad(success: OnLoadSuccess, fail: OnLoadFail) {
        this.loadSuccess = success
        this.loadFail = fail
    }

    /**
     * 设置数据
     * @param lifecycle 生命周期 自动循环切换
     */
    fun setBanners(lifecycle: Lifecycle, banners: List<SystemMessage.Data.Banner>) {
        adapter.updateData(banners)

        // Builds one indicator per banner, with only the first selected, to match the pager's
        // starting page; three banners give [true, false, false], and an empty list gives no
        // indicators.
        indicatorAdapter.updateData(ArrayList<IndicatorBean>(banners.size).apply {
            repeat(banners.size) {
                add(IndicatorBean(it == 0))
            }
        })
        // Runs after both adapters hold the new data, and is a no-op while binding is null.
        binding?.vp2Banner?.enableLooping(lifecycle)
    }


}

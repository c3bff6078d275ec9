/*
 * Hosts the newer bell guide as three fragment pages in a ViewPager2 with a page indicator. Every
 * constructor ends in init, which inflates the layout, builds the pages around one shared
 * GuideItemListener and stores the pager. Pages advance only through nextClick, which moves to the
 * page after the reporting index. Skip, the third page's actions and btn_start all hide this
 * layout and call SPManager.putBellGuideTip().
 */
package com.peldelia.iotplugin.ui.widget.bellguide

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.data.SPManager
import com.zhpan.indicator.IndicatorView

/**
 * 铃铛新手引导UI
 */
class BellGuideNewLayout : FrameLayout {

    constructor(context:Context):this(context,null)
    constructor(context: Context, attrs: AttributeSet?):this(context,attrs,0)
    /**
     * Kotlin runs property initializers after super and before this body, so mGuideItemListener
     * already exists when init passes it to the fragments, and the null initializer of viewPager
     * does not overwrite the value init assigns.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr:Int):super(context,attrs,defStyleAttr){
        init()
    }

    /**
     * Context.getColor(int), used here for the slider colours, needs API 23.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun init(){
        inflate(context,ResourceIds.layout.xt_plugin_layout_bell_guide,this)
        var fragmentList:MutableList<Fragment> = ArrayList(3)
        fragmentList.add(GuideFirstFragment(mGuideItemListener))
        fragmentList.add(GuideSecondFragment(mGuideItemListener))
        fragmentList.add(GuideThirdFragment(mGuideItemListener))
        var indicatorView = findViewById<IndicatorView>(ResourceIds.id.indicator_view)
        var viewPager = findViewById<ViewPager2>(ResourceIds.id.viewPage_bell)
        // Without a FragmentActivity context the pager gets no adapter and shows no pages.
        if (context is FragmentActivity) {
            var fragmentActivity = context as FragmentActivity
            var bellPagerAdapter = BellPagerAdapter(fragmentActivity, fragmentList)
            viewPager.adapter = bellPagerAdapter
        }


        indicatorView.setSliderColor(indicatorView.getContext().getColor(ResourceIds.color.c_61ffffff), indicatorView.getContext().getColor(ResourceIds.color.c_0A59F7))
        indicatorView.setSliderWidth(indicatorView.getResources().getDimension(ResourceIds.dimen.dp_8))
        indicatorView.setSliderHeight(indicatorView.getResources().getDimension(ResourceIds.dimen.dp_8))
        indicatorView.setSlideMode(0)
        indicatorView.setIndicatorStyle(0)
        indicatorView.setupWithViewPager(viewPager)
        // Swiping is off, so the listener's nextClick is the only way to move forward.
        viewPager.isUserInputEnabled = false
        this.viewPager = viewPager
        findViewById<Button>(ResourceIds.id.btn_start).let {
            it.setOnClickListener {
                visibility = View.GONE
                SPManager.putBellGuideTip()
            }
        }
    }

    internal var viewPager:ViewPager2? = null

    private val mGuideItemListener = object :GuideItemListener{
        override fun nextClick(index: Int) {
            viewPager?.currentItem = index + 1
        }

        override fun skipClick() {
            visibility = View.GONE
            SPManager.putBellGuideTip()
        }
    }
}

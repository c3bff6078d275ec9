/*
 * Hosts a two-page album screen: a pager with the face page at index 0 and the collect page at
 * index 1, under two tab labels with underline views. onCreate builds the adapter, wires the
 * listeners, then fills the adapter. Label taps, underline taps and swipes all end in
 * openFaceDiscern or openCollect, which move the pager and restyle the tabs, so the tab look
 * follows the current page however it changed.
 */
package com.peldelia.iotplugin.ui.aialbum

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.basic.AppBarActivity
import com.peldelia.iotplugin.basic.ViewPagerAdapter
import com.peldelia.iotplugin.databinding.XtPluginActivityAiAlbumBinding
import com.peldelia.iotplugin.ui.aialbum.collect.AiCollectFragment
import com.peldelia.iotplugin.ui.aialbum.facediscern.AiFaceDiscernFragment

class AiAlbumActivity : AppBarActivity<XtPluginActivityAiAlbumBinding>() {

    companion object {
        const val TAG = "AlbumActivity"

        /**
         * A null context only writes a log entry, so callers may pass a nullable one; otherwise
         * this activity starts with an explicit intent and no extras.
         */
        fun startActivity(context: Context?) {
            if (context == null) {
                RaltaraLogUtils.i(TAG, "startActivity : context is null")
                return
            }
            val intent = Intent()
            intent.setClass(context, AiAlbumActivity::class.java)
            context.startActivity(intent)
        }
    }

    private lateinit var mViewPagerAdapter: ViewPagerAdapter

    private fun initEvent() {
        viewBinding.idAlbumHumanTv.setOnClickListener {
            openFaceDiscern()
        }
        viewBinding.idAlbumHumanLine.setOnClickListener {
            openFaceDiscern()
        }

        viewBinding.idCollectTv.setOnClickListener {
            openCollect()
        }
        viewBinding.idViewCollectLine.setOnClickListener {
            openCollect()
        }
        // Keeps tab styling in step with swipes. After a tab tap calls setCurrentItem, this fires
        // with the new index and calls the same open method again. That inner setCurrentItem
        // targets the page already shown, so ViewPager raises no further selection and the cycle
        // stops.
        viewBinding.idViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> openFaceDiscern()
                    1 -> openCollect()
                }
            }

            override fun onPageScrollStateChanged(position: Int) {
            }
        })
    }

    /**
     * The list order fixes the indices that onPageSelected and the open methods depend on: face at
     * 0, collect at 1.
     */
    private fun initFragment() {
        val fragments: ArrayList<Fragment> = ArrayList()
        fragments.add(AiFaceDiscernFragment())
        fragments.add(AiCollectFragment())
        mViewPagerAdapter.setData(fragments)
    }

    /**
     * Highlights the collect label and shows its underline while reverting the face tab;
     * openFaceDiscern mirrors this exactly, so the two must change together.
     */
    private fun openCollect() {
        viewBinding.idViewPager.setCurrentItem(1, true)
        viewBinding.idAlbumHumanTv.setTextColor(
            ContextCompat.getColor(
                this, R.color.c_1a1a1a
            )
        )
        viewBinding.idCollectTv.setTextColor(
            ContextCompat.getColor(
                this, R.color.c_ff007dff
            )
        )
        viewBinding.idAlbumHumanLine.visibility = View.INVISIBLE
        viewBinding.idViewCollectLine.visibility = View.VISIBLE
    }

    private fun openFaceDiscern() {
        viewBinding.idViewPager.setCurrentItem(0, true)
        viewBinding.idAlbumHumanTv.setTextColor(
            ContextCompat.getColor(
                this, R.color.c_ff007dff
            )
        )
        viewBinding.idCollectTv.setTextColor(
            ContextCompat.getColor(
                this, R.color.c_1a1a1a
            )
        )
        viewBinding.idAlbumHumanLine.visibility = View.VISIBLE
        viewBinding.idViewCollectLine.visibility = View.INVISIBLE
    }

    override fun changeStatusBarStatus() {
        setStatusBarColor(
            statusBarColor, false, true
        )
    }

    override val statusBarColor: Int get() = resources.getColor(R.color.c_f1f3f5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val acString = getString(R.string.string_AA0051)
        setTitleContent(acString)
        val fragmentManager: FragmentManager = supportFragmentManager
        // Must run before initFragment, because mViewPagerAdapter is lateinit and reading it
        // earlier throws.
        mViewPagerAdapter = ViewPagerAdapter(fragmentManager)
        viewBinding.idViewPager.adapter = mViewPagerAdapter
        viewBinding.idViewPager.noScroll = false

        initEvent()
        initFragment()
    }
}

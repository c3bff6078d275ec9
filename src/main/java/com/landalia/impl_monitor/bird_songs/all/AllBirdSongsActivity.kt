/*
 * Shows all bird songs for one device in a list, where the user can play a song as a preview or,
 * based on the paid service status, open a purchase web page or download and delete songs on the
 * device. initData asks BirdSongsManager to fetch the songs for deviceId. initLiveData observes
 * the manager's shared birdSongsLD and passes only this device's songs to the adapter. The
 * adapter's click listeners call back into BirdSongsManager. The goToBirdServerWeb flag connects
 * leaving for the web page with onResume, which refreshes device info once on return.
 */
package com.landalia.impl_monitor.bird_songs.all

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_debug.api.IDebugApi
import com.landalia.api_debug.web_url.InterestHomeType
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.api_webview.IWebViewApi
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.impl_monitor.bird_songs.BirdSongAdapter
import com.landalia.impl_monitor.databinding.ActivityAllBirdSongsBinding
import com.landalia.impl_monitor.entity.BirdSong
import com.landalia.impl_monitor.entity.ResState
import com.landalia.impl_monitor.entity.UseTo
import com.landalia.impl_monitor.utils.BirdSongsManager
import com.landalia.lib_base_architecture.view.ABaseMVVMDBActivity
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.res_shared.R
import com.landalia.widget_common.titleview.GwCommonTitleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllBirdSongsActivity : ABaseMVVMDBActivity<ActivityAllBirdSongsBinding, AllBirdSongsVM>() {

    companion object {
        private const val TAG = "AllBirdSongsActivity"
        private const val INTENT_KEY_DEVICE_ID = "deviceId"

        @JvmStatic
        fun startActivity(context: Context, deviceId: String) {
            val intent = Intent(context, AllBirdSongsActivity::class.java)
            intent.putExtra(INTENT_KEY_DEVICE_ID, deviceId)
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity, such as the application context.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * This is read lazily from the launch intent on first use. A missing extra gives an empty id
     * instead of null.
     */
    private val deviceId: String by lazy {
        intent.getStringExtra(INTENT_KEY_DEVICE_ID) ?: ""
    }

    /**
     * This is set when the state button sends the user to the purchase page. onResume reads it
     * once to refresh device info and then clears it.
     */
    private var goToBirdServerWeb = false

    private fun initBirdSongsRv() {
        mViewBinding.rvBirdSongs.layoutManager = LinearLayoutManager(this)
        mViewBinding.rvBirdSongs.adapter = birdSongAdapter
        mViewBinding.rvBirdSongs.addItemDecoration(
            GwRvItemDecoration.Builder()
                .withColor(AppEnv.APP.resources.getColor(R.color.black_5))
                .withHeight(DensityUtil.dip2px(AppEnv.APP, 0.5f))
                .build()
        )
        // Tapping a row toggles the preview. It starts playback when item.audition is false and
        // otherwise stops playback.
        birdSongAdapter.setOnItemClickListener { position, item, clickType ->
            RaltaraLogUtils.i(TAG, "auditionBirdSong: $item")
            if (!item.audition) {
                BirdSongsManager.auditionBirdSong(deviceId, item, false)
            } else {
                BirdSongsManager.stopPlay()
            }
        }
        // When the service is not ACTIVATED, the state button opens the purchase page. Otherwise
        // it acts on the song's download state: NOT_DOWNLOAD asks the device to download it,
        // DOWNLOADED deletes it behind a loading dialog, and any other state, such as DOWNLOADING,
        // does nothing.
        birdSongAdapter.setOnItemStateClickListener { position, item ->
            RaltaraLogUtils.i(TAG, "itemStateClick position:$position, song: $item")
            if (item.birdInterestsType != IDevPayServerApi.ServerType.ACTIVATED) {
                goToBirdServerWeb = true
                // The page opens only if the debug API, its URL and the web-view API are all
                // non-null. If any of them is null, nothing opens, but goToBirdServerWeb is still
                // true.
                GwCompoMediator.getInstance().getCompoApi(IDebugApi::class.java)
                    ?.webServerUrl?.getPayInterestsHomeUrl(InterestHomeType.BIRD)
                    ?.let { url ->
                    GwCompoMediator.getInstance().getCompoApi(IWebViewApi::class.java)
                        ?.startWebActivity(this, url, deviceId)
                }
            } else {
                // 已开通服务
                when(item.resState) {
                    ResState.NOT_DOWNLOAD -> BirdSongsManager.notifyDevDownloadBirdSong(deviceId, item, UseTo.DOWNLOAD)
                    ResState.DOWNLOADED -> {
                        showLoadDialog()
                        // The dialog is dismissed only in the delete callback, so it stays visible
                        // until the manager reports completion.
                        BirdSongsManager.deleteBirdSong(deviceId, item) {
                            dismissLoadDialog()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun getLayoutId(): Int = com.landalia.impl_monitor.R.layout.activity_all_bird_songs

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // This only starts the fetch. The results arrive through birdSongsLD, which initLiveData
        // observes.
        BirdSongsManager.fetchAllBirdSongs(deviceId)
    }

    /**
     * The adapter is lazy, so it is created on first use in initBirdSongsRv even though it is
     * declared further down.
     */
    private val birdSongAdapter: BirdSongAdapter by lazy { BirdSongAdapter(BirdSongAdapter.AdapterType.ALL_BIRD_SONG) }

    override fun initView() {
        mViewBinding.tvTitle.setOnCommonTitleClickListener(object : GwCommonTitleView.OnCommonTitleClickListener {
            override fun onLeftClick(view: View) {
                finish()
            }

            override fun onRightClick(view: View) {
            }
        })
        initBirdSongsRv()
    }

    override fun <T : ViewModel> loadViewModel(): Class<T> {
        return AllBirdSongsVM::class.java as Class<T>
    }

    override fun onPause() {
        super.onPause()
        // Any preview stops when the screen leaves the foreground.
        BirdSongsManager.stopPlay()
    }

    override fun onResume() {
        super.onResume()
        // Device info is refreshed after returning from the purchase page so that a new service
        // status is picked up. setDeviceId runs in lifecycleScope on the main dispatcher, so it is
        // skipped if the activity is destroyed first.
        if (goToBirdServerWeb) {
            GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
                ?.updateCurDevInfo(deviceId) {
                    RaltaraLogUtils.i(TAG, "updateCurDevInfo complete")
                    lifecycleScope.launch(Dispatchers.Main) {
                        BirdSongsManager.setDeviceId(deviceId)
                    }
                }
            goToBirdServerWeb = false
        }
    }

    override fun initLiveData(viewModel: AllBirdSongsVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // The LiveData is shared between devices, so each value pairs a device id with its songs.
        // A null pair or null list is treated as an empty list.
        BirdSongsManager.birdSongsLD.observe(this) {
            val devId: String? = it?.first
            val birdSongs: List<BirdSong> = it?.second ?: arrayListOf<BirdSong>()
            if (devId == deviceId) {
                RaltaraLogUtils.i(TAG, "birdSongsLD: $birdSongs")
                val isServerActivated = GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                    ?.devBISStatus(deviceId) == IDevPayServerApi.ServerType.ACTIVATED
                birdSongAdapter.updateData(birdSongs)
                // This counts the songs that take a device slot, meaning those that are downloaded
                // or downloading.
                val usedSongs = arrayListOf<BirdSong>()
                for (birdSong in birdSongs) {
                    if (birdSong.resState == ResState.DOWNLOADED || birdSong.resState == ResState.DOWNLOADING) {
                        usedSongs.add(birdSong)
                    }
                }
                val maxBirdSong = BirdSongsManager.getMaxDownloadSize(deviceId)
                // The limit notice shows only when the service is active and the slots are full.
                // For example, with a maximum of 5, four downloaded songs and one downloading song
                // give 5 >= 5, so the notice shows.
                mViewBinding.tvMaxBirdSong.isVisible = usedSongs.size >= maxBirdSong && isServerActivated
            }
        }
    }
}

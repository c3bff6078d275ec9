/*
 * Shows the downloaded bird songs for one device, whose id comes in through the fragment
 * arguments. initData checks the device's paid status and asks BirdSongsManager to fetch songs.
 * The results come back through the shared birdSongsLD, which initLiveData observes, filters to
 * DOWNLOADED songs for this device, and pushes into the adapter. Row taps call back into
 * BirdSongsManager to play, stop or audition a song. Playback is stopped in onPause, and the more
 * button animates the parent's top margin to collapse or expand the panel.
 */
package com.landalia.impl_monitor.bird_songs.downloaded

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevPayServerApi
import com.landalia.base_appenv.AppEnv
import com.landalia.impl_monitor.bird_songs.BirdSongAdapter
import com.landalia.impl_monitor.bird_songs.all.AllBirdSongsActivity
import com.landalia.impl_monitor.databinding.FragmentDownloadedBirdSongsBinding
import com.landalia.impl_monitor.entity.ActionType
import com.landalia.impl_monitor.entity.BirdSong
import com.landalia.impl_monitor.entity.PlayStatus
import com.landalia.impl_monitor.entity.ResState
import com.landalia.impl_monitor.utils.BirdSongsManager
import com.landalia.lib_base_architecture.view.ABaseMVVMDBFragment
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.recycler_item_decoratation.GwRvItemDecoration
import com.landalia.impl_monitor.R as R_2

class DownloadedBirdSongsFragment :
    ABaseMVVMDBFragment<FragmentDownloadedBirdSongsBinding, DownloadedBirdSongsVM>() {

    companion object {
        private const val TAG = "DownloadedBirdSongsFrag"
        /**
         * Bundle key written by newInstance and read back in onParseParams.
         */
        private const val ARG_DEVICE_ID = "arg_device_id"

        @JvmStatic
        fun newInstance(deviceId: String) = DownloadedBirdSongsFragment().apply {
            arguments = Bundle().also { it.putString(ARG_DEVICE_ID, deviceId) }
        }
    }

    /**
     * Stays null until onParseParams runs; while it is null, data loading, navigation and playback
     * calls are all skipped.
     */
    private var deviceId: String? = null
    /**
     * Lazily created so the same adapter instance is shared by the RecyclerView setup and the
     * LiveData observer.
     */
    private val birdSongAdapter by lazy {
        BirdSongAdapter(BirdSongAdapter.AdapterType.DOWNLOAD_BIRD_SONG)
    }

    override fun getLayoutId() = com.landalia.impl_monitor.R.layout.fragment_downloaded_bird_songs

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> loadViewModel(): Class<T> =
        DownloadedBirdSongsVM::class.java as Class<T>

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        mViewBinding.let { binding ->

            binding.tvDownloadSong.setOnClickListener { goToDownload() }
            binding.tvDownloadMore.setOnClickListener { goToDownload() }
            binding.viewPayInterests.setOnPayListener { goToDownload() }
            // Toggles the parent's top margin with an animation to expand or collapse the panel
            binding.ivShowMore.setOnClickListener {
                // Ignores taps while a previous margin animation is still running, so two
                // animators never write to the same layout params at once.
                if (null != marginAnim && marginAnim?.isRunning == true) return@setOnClickListener
                it.isSelected = !it.isSelected
                // For example, if dp_100 resolves to 300 px, selecting animates topMargin from 0
                // to -300 and deselecting animates it from -300 back to 0.
                val orgTop = resources.getDimension(R_2.dimen.dp_100).toInt()
                val maskParent = binding.root.parent
                val startY: Int = if (it.isSelected) 0 else -orgTop
                val endY: Int = if (it.isSelected) -orgTop else 0
                // The mask is shown only in the expanded, unselected state.
                binding.viewMask.visibility = if (it.isSelected) View.GONE else View.VISIBLE

                // The animation runs only when the root has a View parent, and that parent's
                // layout params must be MarginLayoutParams or the cast throws.
                if (maskParent is View) {
                    val layoutParams =
                        maskParent.layoutParams as ViewGroup.MarginLayoutParams
                    val animator = ValueAnimator.ofInt(startY, endY)
                    animator.duration = 300
                    animator.addUpdateListener { animation: ValueAnimator ->
                        layoutParams.topMargin = animation.animatedValue as Int
                        // Reassigning the params makes the parent request a new layout, so each
                        // animated value shows on screen.
                        maskParent.layoutParams = layoutParams
                    }
                    // Kept so the running check above can see this animator on the next tap.
                    marginAnim = animator
                    animator.start()
                }
            }

            initDownloadedRv()
        }
    }

    override fun onParseParams(params: Bundle?) {
        super.onParseParams(params)
        deviceId = params?.getString(ARG_DEVICE_ID)
    }

    override fun onPause() {
        super.onPause()
        // Stops any audition or playback when the fragment leaves the foreground.
        BirdSongsManager.stopPlay()
    }

    override fun initData() {
        super.initData()
        deviceId?.let {
            // hasPaid stays false when the pay component API is not available, which leaves the
            // pay panel visible.
            var hasPaid = false;
            GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                ?.let { devPayServerApi ->
                    val serverType = devPayServerApi.devBISStatus(it)
                    hasPaid = serverType == IDevPayServerApi.ServerType.ACTIVATED
                }
            mViewBinding.viewPayInterests.visibility = if (hasPaid) View.GONE else
                View.VISIBLE
            // Results are not returned here; they arrive later through birdSongsLD.
            BirdSongsManager.fetchDownloadedBirdSongs(it)
        }
    }

    override fun initLiveData(viewModel: DownloadedBirdSongsVM, savedInstanceState: Bundle?) {
        super.initLiveData(viewModel, savedInstanceState)
        // The LiveData is shared and carries a pair of device id and song list, so updates for
        // other devices can reach this observer too.
        BirdSongsManager.birdSongsLD.observe(this) { pair ->
            val devId = pair?.first
            val songs = pair?.second?.filter {
                it.resState == ResState.DOWNLOADED
            } ?: emptyList()
            // Only updates for this fragment's device are applied.
            if (devId != null && devId == deviceId) {
                var hasPaid = false;
                GwCompoMediator.getInstance().getCompoApi(IDevPayServerApi::class.java)
                    ?.let { devPayServerApi ->
                        val serverType = devPayServerApi.devBISStatus(devId)
                        hasPaid = serverType == IDevPayServerApi.ServerType.ACTIVATED
                    }
                // The list is always refreshed, but the list, empty and pay views are switched
                // only for paid devices; for unpaid ones they keep their current visibility.
                birdSongAdapter.updateData(songs)
                if (hasPaid) {
                    if (songs.isEmpty()) {
                        mViewBinding.llDownloadList.visibility = View.GONE
                        mViewBinding.llEmptyDownload.visibility = View.VISIBLE
                        mViewBinding.viewPayInterests.visibility = View.GONE
                    } else {
                        mViewBinding.llDownloadList.visibility = View.VISIBLE
                        mViewBinding.llEmptyDownload.visibility = View.GONE
                        mViewBinding.viewPayInterests.visibility = View.GONE
                    }
                }
            }
        }
    }

    private fun goToDownload() {
        deviceId?.let {
            AllBirdSongsActivity.startActivity(AppEnv.APP, it)
        }
    }

    /**
     * Holds the last started margin animator, which the more-button handler checks before starting
     * another.
     */
    private var marginAnim: ValueAnimator? = null
    private fun initDownloadedRv() {
        activity?.let {
            mViewBinding.rvDownloadedBirdSongs.layoutManager = LinearLayoutManager(it)
            mViewBinding.rvDownloadedBirdSongs.adapter = birdSongAdapter
            mViewBinding.rvDownloadedBirdSongs.addItemDecoration(
                GwRvItemDecoration.Builder()
                    .withColor(
                        AppEnv.APP.resources.getColor(R_2.color.black_5)
                    )
                    .build()
            )

            birdSongAdapter.setOnItemStateClickListener { position, song ->
                RaltaraLogUtils.i(
                    TAG,
                    "click item state position: $position, $song"
                )
                // A song whose status is PLAY_START is sent STOP, and any other status is sent
                // PLAY.
                val newAction =
                    if (song.playStatus == PlayStatus.PLAY_START.status) ActionType.STOP else ActionType.PLAY
                // The action goes on a copy, so the song held by the adapter keeps its original
                // action.
                val bean = song.copy(action = newAction.value)
                deviceId?.let { BirdSongsManager.devPlayBirdSong(it, bean) }
            }

            birdSongAdapter.setOnItemClickListener { position, song, _ ->
                RaltaraLogUtils.i(
                    TAG,
                    "click item: $position, $song"
                )
                // A tap on a song that is not auditioning starts an audition, and a tap on one
                // that is auditioning stops playback.
                if (!song.audition) {
                    deviceId?.let { BirdSongsManager.auditionBirdSong(it, song, true) }
                } else {
                    BirdSongsManager.stopPlay()
                }
            }
        }

    }
}

/*
 * A ConstraintLayout that shows up to four MultiMonitorItem tiles as a grid of camera feeds.
 * setDatas sizes the tiles from the display and the parent's width, binds contacts to tiles in
 * list order, and records each tile in itemMap under its contact ID. setPlaying, setRejectMonitor,
 * setShowError and resumeRender then reach tiles only through that map. The view is the ready and
 * click listener of all four tiles and forwards each event unchanged to one
 * OnMultiMonitorViewListener. Call setSystemBarHeight before setDatas, because sizing reads it.
 */
package com.landalia.monitor.multi_monitor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.gw.player.render.GwVideoView
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IFListApi
import com.landalia.api_monitor.constants.MonitorConstants
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.contact.Contact
import com.landalia.kits.P2PListener
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.monitor.monitor_load_error_view.MonitorLoadErrorView
import com.landalia.p2p.videoplayer.player.GwPanoramaVideoView
import com.landalia.impl_monitor.R as R_2
import com.prinodex.impl_main.R
import com.prinodex.impl_main.databinding.MultiMonitorViewBinding

class MultiMonitorView : ConstraintLayout, MultiMonitorItem.ViewReadyListener, MultiMonitorItem.ItemClickListener {
    /**
     * Subtracted from the parent's width when tiles are sized; stays 0 unless setSystemBarHeight
     * is called.
     */
    private var mSystemBarHeight = 0
    private var mContext: Context
    private lateinit var binding: MultiMonitorViewBinding
    private lateinit var contacts: ArrayList<Contact>
    /**
     * Keyed by contactId. Entries are only added here and never removed, so an ID bound by an
     * earlier setDatas still reaches its tile. A duplicate ID in one list leaves the key on the
     * later tile.
     */
    var itemMap: HashMap<String, MultiMonitorItem> = HashMap()

    private var onMultiMonitorViewListener: OnMultiMonitorViewListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    /**
     * Inflates without attaching, then adds the root itself, so the binding's root becomes this
     * view's only child. Listeners go on all four tiles whatever the contact count.
     */
    private fun initView() {
        val inflate = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.multi_monitor_view,
            this,
            false
        )
        binding = inflate as MultiMonitorViewBinding
        addView(binding.root)
        binding.firstItem.setOnViewReadyListener(this)
        binding.secondItem.setOnViewReadyListener(this)
        binding.thirdItem.setOnViewReadyListener(this)
        binding.fourthItem.setOnViewReadyListener(this)

        binding.firstItem.setOnItemClickListener(this)
        binding.secondItem.setOnItemClickListener(this)
        binding.thirdItem.setOnItemClickListener(this)
        binding.fourthItem.setOnItemClickListener(this)

    }

    /**
     * Tile sizes come from the parent's width when the parent is a View, otherwise from
     * displayMetrics.widthPixels. Height is the larger of DensityUtil.getScreenWidth and
     * heightPixels. Example: parent width 2340, system bar 100, heights 1080 and 2400 give width
     * 2240 and height 2400. Four devices then get 1120 by 1200 tiles.
     */
    private fun setMonitorViewSize(deviceCount: Int) {
        val resources = mContext.resources
        val displayMetrics = resources.displayMetrics
        var screenWidth = displayMetrics.widthPixels
        //横屏竖屏的高度变换
        val screenHeight2 = DensityUtil.getScreenWidth(context)
        val screenHeight = screenHeight2.coerceAtLeast(displayMetrics.heightPixels)
        RaltaraLogUtils.i(
            TAG,
            "device count:" + deviceCount + ", screenWidth:" + screenWidth + ", screenHeight:" + screenHeight
        )
        // Prefer the parent's width minus the system bar height when the parent is a view
        val parentView = binding.root.parent
        // The parent is null until this view is attached, and then the display width is kept.
        if (parentView != null && parentView is View) {
            val rootView = parentView
            RaltaraLogUtils.i(
                TAG,
                "parentView: width:" + rootView.width + ", height:" + rootView.height
            )
            screenWidth = rootView.width - mSystemBarHeight
        }
        // Three devices also size the fourth tile, so the grid stays two by two even though that
        // tile gets no contact.
        if (deviceCount >= 3) {
            val itemWidth = screenWidth / 2
            val itemHeight = screenHeight / 2
            binding.firstItem.layoutParams.width = itemWidth
            binding.firstItem.layoutParams.height = itemHeight
            binding.secondItem.layoutParams.width = itemWidth
            binding.secondItem.layoutParams.height = itemHeight
            binding.thirdItem.layoutParams.width = itemWidth
            binding.thirdItem.layoutParams.height = itemHeight
            binding.fourthItem.layoutParams.width = itemWidth
            binding.fourthItem.layoutParams.height = itemHeight
            binding.firstItem.setVideoVIewHeight(itemHeight)
            binding.secondItem.setVideoVIewHeight(itemHeight)
            binding.thirdItem.setVideoVIewHeight(itemHeight)
            binding.fourthItem.setVideoVIewHeight(itemHeight)
        } else {
            // With fewer than three devices only the first two tiles are resized, each half the
            // width and the full height. The third and fourth keep their inflated sizes.
            val itemWidth = screenWidth / 2
            binding.firstItem.layoutParams.width = itemWidth
            binding.firstItem.layoutParams.height = screenHeight
            binding.secondItem.layoutParams.width = itemWidth
            binding.secondItem.layoutParams.height = screenHeight
            binding.firstItem.setVideoVIewHeight(screenHeight)
            binding.secondItem.setVideoVIewHeight(screenHeight)
        }
    }

    /**
     * Each override forwards as is. Before setOnMultiMonitorViewListener is called, events are
     * dropped.
     */
    override fun onContactNameClick(contact: Contact) {
        onMultiMonitorViewListener?.onContactNameClick(contact)
    }

    override fun onFilling(contact: Contact, camId: Int, direction: Int) {
        onMultiMonitorViewListener?.onFilling(contact, camId, direction)
    }

    /**
     * The tile's callback passes through untouched, so the host decides when to call it with the
     * video views.
     */
    override fun onIoTVideoViewReady(
        contact: Contact,
        videoViewCallback: (List<GwVideoView>) -> Unit
    ) {
        onMultiMonitorViewListener?.onIoTVideoViewReady(contact, videoViewCallback)
    }

    override fun onP2PViewReady(contact: Contact, gwVideoView: com.landalia.p2p.videoplayer.player.GwVideoView) {
        onMultiMonitorViewListener?.onP2PViewReady(contact, gwVideoView)
    }

    override fun onPanoViewReady(contact: Contact, gwPanoramaVideoView: GwPanoramaVideoView) {
        onMultiMonitorViewListener?.onPanoViewReady(contact, gwPanoramaVideoView)
    }

    override fun onSingleClick(contact: Contact) {
        onMultiMonitorViewListener?.onSingleClick(contact)
    }

    override fun swapVideoView(contact: Contact, camId1: Int, camId2: Int) {
        onMultiMonitorViewListener?.swapVideoView(contact, camId1, camId2)
    }

    /**
     * Only tiles bound by setDatas are in itemMap, so tiles without a contact are not resumed.
     */
    fun resumeRender() {
        for (item in itemMap.values) {
            item.resumeRender()
        }
    }

    /**
     * Needs at least two contacts, or contacts[1] throws IndexOutOfBoundsException. Contacts past
     * the fourth are ignored. Sizing runs before binding, so tiles get their dimensions before
     * setDevice.
     */
    fun setDatas(contacts: ArrayList<Contact>) {
        this.contacts = contacts
        setMonitorViewSize(contacts.size)
        itemMap[contacts[0].contactId] = binding.firstItem
        binding.firstItem.setDevice(contacts[0])
        // Each tile gets the total count, not its own index.
        binding.firstItem.setDataSize(contacts.size)
        itemMap[contacts[1].contactId] = binding.secondItem
        binding.secondItem.setDevice(contacts[1])
        binding.secondItem.setDataSize(contacts.size)
        if (contacts.size > 2) {
            itemMap[contacts[2].contactId] = binding.thirdItem
            binding.thirdItem.setDevice(contacts[2])
            binding.thirdItem.setDataSize(contacts.size)
        }
        if (contacts.size > 3) {
            itemMap[contacts[3].contactId] = binding.fourthItem
            binding.fourthItem.setDevice(contacts[3])
            binding.fourthItem.setDataSize(contacts.size)
        }
    }

    fun setOnMultiMonitorViewListener(onMultiMonitorViewListener: OnMultiMonitorViewListener) {
        this.onMultiMonitorViewListener = onMultiMonitorViewListener
    }

    /**
     * An unknown deviceId finds no tile and is ignored, the same as in setRejectMonitor.
     */
    fun setPlaying(deviceId: String) {
        val item = itemMap[deviceId]
        item?.hideLoadError()
    }

    fun setRejectMonitor(deviceId: String) {
        val item = itemMap[deviceId]
        item?.markNeedsRefresh()
    }

    /**
     * Branches in order: isLoading shows the spinner, HUNG_UP changes nothing, and any other code
     * shows a message. Example: WRONG_PASSWORD for a contact with addType 1 shows the
     * insufficient-permissions text instead of error.
     */
    fun setShowError(error: String?, code: Int, contactId: String, isLoading: Boolean) {
        RaltaraLogUtils.d(
            TAG,
            "error:" + error + ";code:" + code + ",isLoading:" + isLoading + ",deviceId:" + contactId
        )
        val item = itemMap[contactId]
        val fListApi = GwCompoMediator.getInstance().getCompoApi(IFListApi::class.java)
        // The !! throws NullPointerException if the mediator returns no IFListApi, even when the
        // tile lookup failed.
        val fListService = fListApi!!.fListInstance
        val loadContact = fListService.getContactById(contactId)
        if (item != null) {
            val loadErrorV = item.findViewById<View>(R.id.loadErrorView)
            // If the tile has no loadErrorView, or it is another view type, nothing is shown and
            // nothing is logged.
            if (loadErrorV is MonitorLoadErrorView) {
                val loadErrorView = loadErrorV
                // Loading takes precedence over any code passed with it.
                if (isLoading) {
                    loadErrorView.setLoading()
                } else if (code != P2PListener.ResponseCode.HUNG_UP.code) {
                    // Null goes to the open-camera click listener before any message is chosen;
                    // only the camera-off branch below passes its own handler.
                    loadErrorView.setOnClickOpenCameraListener(null)
                    if (code == P2PListener.ResponseCode.WRONG_PASSWORD.code) {
                        // Only addType 0 shows the raw error. A missing contact or any other
                        // addType gets the permissions string.
                        if (loadContact != null && loadContact.getAddType() == 0) {
                            loadErrorView.setError(error)
                        } else {
                            val permissionError = mContext.resources.getString(R_2.string.insufficient_permissions)
                            loadErrorView.setError(permissionError)
                            RaltaraLogUtils.e(
                                TAG,
                                "loadErrorView insufficient permission" + (loadContact == null) + ","
                                        + loadContact?.getAddType()
                            )
                        }
                    } else if (code == MonitorConstants.TErrorOption.ERROR_COMMON_CAMERA_STATUS_OFF.code) {
                        // Tapping on a camera-off screen asks the host to turn the camera on. When
                        // the host calls back, the error view's own listener refreshes the tile.
                        // With no host listener, the tap does nothing.
                        loadErrorView.setCameraOffState(contactId) {
                            onMultiMonitorViewListener?.turnCameraOn(contactId) {
                                loadErrorView.listener?.onRefresh()
                            }
                        }
                    }else {
                        loadErrorView.setError(error)
                    }
                    // Reached for every non-loading, non-HUNG_UP code, so all three message
                    // branches end with the view shown.
                    loadErrorView.setVisibility(VISIBLE)
                    RaltaraLogUtils.d(TAG, "loadErrorView VISIBLE showError contactId:$contactId")
                }
            }
        } else {
            RaltaraLogUtils.e(TAG, "item view is null contactId:$contactId")
        }
    }

    /**
     * Takes effect only at the next setDatas, since the size is computed there and nowhere else.
     */
    fun setSystemBarHeight(height: Int) {
        mSystemBarHeight = height
    }

    /**
     * Each method matches one of the tile callbacks forwarded above, except turnCameraOn, which is
     * called only from the camera-off branch of setShowError.
     */
    interface OnMultiMonitorViewListener {
        fun onContactNameClick(contact: Contact)

        fun onFilling(contact: Contact, camId: Int, direction: Int)


        fun onIoTVideoViewReady(
            contact: Contact,
            videoViewCallback: (List<GwVideoView>) -> Unit
        )

        fun onP2PViewReady(contact: Contact, gwVideoView: com.landalia.p2p.videoplayer.player.GwVideoView)

        fun onPanoViewReady(contact: Contact, gwPanoramaVideoView: GwPanoramaVideoView)

        fun onSingleClick(contact: Contact)

        fun swapVideoView(contact: Contact, camId1: Int, camId2: Int)

        /**
         * onRefresh should be called once the camera is on; it refreshes the tile's error view.
         */
        fun turnCameraOn(devId: String, onRefresh: () -> Unit)
    }

    companion object {
        private const val TAG = "MultiMonitorView"
    }
}

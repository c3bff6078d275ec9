/*
 * Turns a list of FunctionItem entries into item views for a DynamicLinearLayout, using the
 * function layout for items whose itemCode is 0 and the edit layout for all others. setNewData
 * replaces the list contents and the two layout flags, then calls notifyItemChanged.
 * createViewHolder picks the layout and holder type, and bindViewHolder sends each holder to the
 * matching bind method. Both bind paths size the item from the screen width and the list size. The
 * function path then sets the icon, the enabled alpha and at most one corner badge, and it reads
 * addStartMargin and isEventItem, which only setNewData changes.
 */
package com.landalia.impl_monitor.ui.fragment.functionbar

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.local.LanguageUtils
import com.landalia.base_utils.local.LocalUtils
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.impl_monitor.R
import com.landalia.impl_monitor.entity.FunctionItem
import com.landalia.impl_monitor.entity.FunctionItem.FunctionType
import com.landalia.impl_monitor.ui.widget.AlwaysMarqueeTextView
import com.landalia.lib_skin.ThemeTintLottieAnimationView
import com.landalia.p2p.utils.ThreadUtils
import com.fenrano.widget_dynamic_linearlayout.DynamicLinearLayout
import com.fenrano.widget_dynamic_linearlayout.ItemViewHolder

/**
 * data is both the backing store and the value of dataList, and setNewData edits it in place, so
 * the list object passed to the constructor is the one that gets cleared and refilled.
 */
class FunctionItemAdapter(val data: MutableList<FunctionItem>) :
    DynamicLinearLayout.AItemAdapter<FunctionItem, ItemViewHolder>() {
    /**
     * When true, the first item gets an 8dp start margin and every other item 2dp; when false,
     * every item gets 0.
     */
    private var addStartMargin = true

    // 事件状态列表
    private var isEventItem: Boolean = false

    /**
     * The flags fall back to their defaults (true, false) on each call, so a caller that leaves
     * them out resets margins and event mode.
     */
    fun setNewData(
        dataList: List<FunctionItem>,
        addStartMargin: Boolean = true,
        isEventItem: Boolean = false
    ) {
        // Clearing before adding means dataList must be a different object from data; passing data
        // itself would empty it before addAll reads it.
        data.clear()
        data.addAll(dataList)
        this.addStartMargin = addStartMargin
        this.isEventItem = isEventItem
        // Called after both flags are stored, so any binding it triggers reads the new flags.
        notifyItemChanged()
    }

    /**
     * Holders of any other type are left unbound.
     */
    override fun bindViewHolder(holder: ItemViewHolder, position: Int) {
        when (holder) {
            is FunctionItemViewHolder -> {
                bindFunctionItem(holder, position)
            }
            is EditItemViewHolder -> {
                bindEditItem(holder, position)
            }
        }
    }

    override fun getItemResId(itemType: Int): Int {
        if (itemType == 0) {
            return R.layout.item_function
        }
        return R.layout.item_edit
    }

    /**
     * The item's itemCode serves as its view type, and the same 0 test picks both the layout and
     * the holder, so each holder's findViewById ids exist in its layout.
     */
    override fun createViewHolder(parent: DynamicLinearLayout, position: Int): ItemViewHolder? {
        val itemCode = dataList[position].itemCode
        val itemRes = getItemResId(itemCode)
        if (itemRes == 0) {
            return null
        }
        // Passing the parent with attachToRoot false gives the root view layout params from the
        // parent without adding it; setItemWidth later edits those params.
        val view = LayoutInflater.from(parent.context).inflate(itemRes, parent, false)
            ?: return null
        return  if(itemCode==0){
            FunctionItemViewHolder(view)
        }else{
            EditItemViewHolder(view)
        }
    }

    override val dataList: MutableList<FunctionItem> get() {
        return data
    }

    /**
     * Lays out one function item: margin, width, icon, alpha, corner badge and the see-monitor
     * panel, in that order.
     */
    private fun bindFunctionItem(helper: FunctionItemViewHolder, index: Int) {
        val info = data[index]
        // Returns before any other view state is set, so a hidden item keeps whatever a previous
        // bind left on its reused views.
        if (info.isHidePtzExpand) {
            helper.clItem.visibility = View.GONE
            return
        }
        helper.clItem.visibility = View.VISIBLE
        val itemWidth: Int
        var startMargin = 0
        if (addStartMargin) {
            // For example, with addStartMargin true, index 0 gets dip2px(8) and index 3 gets
            // dip2px(2).
            startMargin = if(index==0){
                DensityUtil.dip2px(AppEnv.APP, 8)
            }else{
                DensityUtil.dip2px(AppEnv.APP, 2)
            }
        }
        // The cast expects clItem's parent to supply margin params; any other params type throws
        // ClassCastException.
        val lp = helper.clItem.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart = startMargin
        helper.clItem.layoutParams = lp
        // The returned width is used again at the end to size the corner badge box.
        itemWidth = setItemWidth(helper.mItemView, info)
        helper.tvName.text = info.text
        // Radius, image size and scale type are reset on every bind because views are reused; only
        // the bird branch below changes them again.
        helper.cardCenter.radius = 0f
        val layout_params = helper.ivImage.layoutParams
        layout_params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layout_params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        helper.ivImage.setScaleType(ImageView.ScaleType.FIT_CENTER)
        (helper.ivImage as? ThemeTintLottieAnimationView)?.autoThemeTint = (info.functionType != FunctionType.FUNCTION_TYPE_NIGHT_VIEW)
        // The icon source has a fixed priority: animPath first, then birdIdentify, otherwise
        // imageResId.
        ThreadUtils.runOnMainThread(this) {
            if (!TextUtils.isEmpty(info.animPath)) {
                // The previous animation is cleared and paused before the new one is set, so a
                // reused view does not keep playing the old one.
                helper.ivImage.clearAnimation()
                helper.ivImage.pauseAnimation()
                helper.ivImage.setAnimation(info.animPath)
                helper.ivImage.playAnimation()
            } else if (info.birdIdentify != null) {
                // If any link in the safe-call chain is null, the model is null. The placeholder
                // and the error image are both the bird icon.
                Glide.with(AppEnv.APP).load(
                    info.birdIdentify?.identifyData?.pets?.firstOrNull()?.identification?.firstOrNull()?.birdDetail?.birdImgUrl
                ).placeholder(R.drawable.prinodex_ic_monitor_function_bird)
                    .error(R.drawable.prinodex_ic_monitor_function_bird).into(
                        helper.ivImage
                    )
                // A bird photo fills the card and stretches with FIT_XY, and the card gets 19dp
                // rounded corners.
                layout_params.width = ViewGroup.LayoutParams.MATCH_PARENT
                layout_params.height = ViewGroup.LayoutParams.MATCH_PARENT
                helper.ivImage.setScaleType(ImageView.ScaleType.FIT_XY)
                helper.cardCenter.radius =
                    DensityUtil.dip2px(AppEnv.APP, 19f).toFloat()
            } else {
                // The pending Glide request is cleared so a late bird image cannot replace the
                // resource icon on a reused view. A null imageResId leaves the old drawable in
                // place.
                Glide.with(AppEnv.APP).clear(helper.ivImage)
                helper.ivImage.pauseAnimation()
                helper.ivImage.clearAnimation()
                info.imageResId?.let {
                    helper.ivImage.setImageResource(
                        it
                    )
                }
            }
        }
        helper.ivImage.layoutParams = layout_params
        helper.ivImage.isSelected = info.select
        // Disabled items are shown at 30% opacity, and the whole item view is disabled as well.
        helper.tvName.alpha = if (info.enable) 1.0f else 0.3f
        helper.ivImage.alpha = if (info.enable) 1.0f else 0.3f
        helper.mItemView.isEnabled = info.enable
        helper.tvCenter.text = info.centerTxt
        val visibility: Int
        // The badge image defaults to 15dp tall with an 18dp top margin; only the lock branch
        // changes both.
        val cornerParams = helper.ivCorner.layoutParams as ViewGroup.MarginLayoutParams
        cornerParams.height = DensityUtil.dip2px(AppEnv.APP, 15f)
        cornerParams.topMargin = DensityUtil.dip2px(AppEnv.APP, 18f)
        helper.tvCorner.setSingleLine(true)
        // The badge has a fixed priority: server image URL, then the vasOrFlowType text, then the
        // free-trial text, then the lock icon, otherwise no badge.
        if (!TextUtils.isEmpty(info.cornerUrl)) {
            visibility = View.GONE
            helper.clCorner.visibility = visibility
            helper.tvCorner.setSelected(false)
            helper.tvCorner.visibility = visibility
            helper.ivCorner.visibility = View.VISIBLE
            // isEmpty returned false, so cornerUrl is non-null here.
            loadServerCorner(info.cornerUrl!!, helper.ivCorner)
        } else if (!TextUtils.isEmpty(info.vasOrFlowType)) {
            visibility = View.VISIBLE
            helper.clCorner.visibility = visibility
            helper.tvCorner.isSelected = true
            helper.tvCorner.visibility = visibility
            helper.ivCorner.visibility = View.GONE
            helper.tvCorner.text = info.vasOrFlowType
        } else if(info.aiEntitlementInfo?.showFreePopup()==true){
            visibility = View.VISIBLE
            helper.clCorner.visibility = visibility
            helper.tvCorner.visibility = visibility
            helper.ivCorner.visibility = View.GONE
            // Two lines: the free-trial label, then getFreeTxt, or an empty string when the
            // entitlement or its text is null.
            helper.tvCorner.text = "${AppEnv.APP.getString(com.landalia.res_shared.R.string.prinodex_txt_free_trial)}" +
                    "\n" +
                    "${info.aiEntitlementInfo?.getFreeTxt()?:""}"
            helper.tvCorner.setSingleLine(false)
            // Runs after the view is laid out. Clipping is turned off on every ancestor and the
            // item is raised in Z, so the multi-line badge can draw outside the item's bounds.
            helper.clItem.post {
                helper.tvCorner.clipToOutline = false
                disableClipOnParents(helper.tvCorner)
                helper.clItem.translationZ = 1f // 确保在顶层
                helper.clItem.setOutlineProvider(null) // 允许子 View 参与 Z 轴
            }
        } else {
            if(info.lock){
                visibility = View.GONE
                helper.clCorner.visibility = visibility
                helper.tvCorner.isSelected = false
                helper.tvCorner.visibility = visibility
                helper.ivCorner.visibility = View.VISIBLE
                helper.ivCorner.setImageResource(com.landalia.res_shared.R.drawable.icon_event_type_lock)
                cornerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                cornerParams.topMargin = 0
            }else{
                visibility = View.GONE
                helper.clCorner.visibility = visibility
                helper.tvCorner.isSelected = false
                helper.tvCorner.visibility = visibility
                helper.ivCorner.visibility = visibility
            }
        }
        // The badge box is half the item width, e.g. an item 270px wide gives a 135px box.
        val layoutParams = helper.clCorner.layoutParams as ViewGroup.LayoutParams
        layoutParams.width = itemWidth / 2
        helper.clCorner.layoutParams = layoutParams
        // See-monitor items show their own panel in place of the icon; the two visibilities are
        // always opposite.
        helper.clSeeMonitor.visibility = if (info.functionType==FunctionType.FUNCTION_TYPE_SEE_MONITOR) {
            View.VISIBLE
        }else{
            View.GONE
        }
        helper.ivImage.visibility = if (info.functionType==FunctionType.FUNCTION_TYPE_SEE_MONITOR) {
            View.GONE
        }else{
            View.VISIBLE
        }
        // Assigned last so that the height and margin chosen in every branch above are applied.
        helper.ivCorner.layoutParams = cornerParams

    }

    /**
     * Walks up the ancestors, turning off child and padding clipping on each. It stops at the
     * content root or at the first parent that is not a ViewGroup.
     */
    private fun disableClipOnParents(view: View?) {
        var view = view
        while (view != null && view.parent is ViewGroup) {
            val parent = view.getParent() as ViewGroup
            parent.setClipChildren(false)
            parent.setClipToPadding(false)
            // 防止一直向上遍历到根节点
            if (parent.getId() == android.R.id.content) {
                break
            }
            view = parent
        }
    }


    /**
     * Function types 5, 12 and 7 get a quarter of the screen outside Chinese; every other case
     * gets a 4.5th. On a 1080px screen that is 270px versus 240px.
     */
    private fun calculateDynamicWidth(itemEntity: FunctionItem, screenWidth: Int): Int {
        val textTypeList = listOf(5, 12, 7)
        //中文情况不增加宽度
        val isChinese = LanguageUtils.isZh(AppEnv.APP)
        val count = if (textTypeList.contains(itemEntity.functionType) && !isChinese) 4f else 4.5f
        return (screenWidth / count).toInt()
    }

    /**
     * Loads the badge as a bitmap and sets the view's width to keep the bitmap's aspect ratio at
     * the view's current height. For example, height 45px with a 60×30 bitmap gives a scale of 1.5
     * and a width of 90px. Both callbacks return false, so Glide still sets the image or error
     * itself.
     */
    private fun loadServerCorner(url: String, cornerImageView: ImageView) {
        Glide.with(AppEnv.APP).asBitmap().load(url).fitCenter().addListener(object :
            RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                if (resource.height != 0) {
                    val scaleHeight = cornerImageView.height * 1.0f / resource.height
                    val layoutParams = cornerImageView.layoutParams
                    layoutParams.width = (scaleHeight * resource.width).toInt()
                    cornerImageView.layoutParams = layoutParams
                }
                return false
            }
        })
            .into(cornerImageView)
    }

    /**
     * Items keep their layout height for the "cn" locale; every other locale gets a 100dp height.
     */
    private fun setItemHeight(itemView: View) {
        val local = LocalUtils.getLocal()
        if ("cn" == local) {
            return
        }
        val lp = itemView.layoutParams
        lp.height = DensityUtil.dip2px(AppEnv.APP, 100)
        itemView.layoutParams = lp
    }

    /**
     * A list of more than four items, or more than three in event mode, uses
     * calculateDynamicWidth; otherwise each item takes a quarter of the screen. For example, four
     * items in event mode are sized dynamically, but four items outside it get screenWidth / 4.
     */
    private fun setItemWidth(itemView: View, itemEntity: FunctionItem): Int {
        val itemWidth: Int
        val lp = itemView.layoutParams
        val screenWidth = DensityUtil.getScreenWidth(AppEnv.APP)
        itemWidth = if ((isEventItem && data.size > 3) || 4  < data.size) {
            calculateDynamicWidth(itemEntity, screenWidth)
        } else {
            screenWidth / 4
        }
        lp.width = itemWidth
        itemView.layoutParams = lp
        return itemWidth
    }

    /**
     * Edit items get the same width rule as function items plus the locale height rule, and show
     * imageResId when it is set.
     */
    private fun bindEditItem(helper: EditItemViewHolder, index: Int) {
        val info = data[index]
        setItemWidth(helper.mItemView, info)
        setItemHeight(helper.mItemView)
        info.imageResId?.let {
            helper.ivEdit.setImageResource(
                it
            )
        }
    }

    /**
     * Each property is a getter, so every access calls findViewById again instead of caching the
     * view.
     */
    class FunctionItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val tvName: TextView
            get() = mItemView.findViewById(R.id.tv_name)
        val ivImage: LottieAnimationView
            get() = mItemView.findViewById(R.id.iv_image)
        val cardCenter: MaterialCardView
            get() = mItemView.findViewById(R.id.card_center)
        val tvCenter: TextView
            get() = mItemView.findViewById(R.id.tv_center)
        val tvCorner: AlwaysMarqueeTextView
            get() = mItemView.findViewById(R.id.tv_vas_message)

        val ivCorner: ImageView
            get() = mItemView.findViewById(R.id.iv_vas_corner)

        val clCorner: LinearLayout
            get() = mItemView.findViewById(R.id.cl_vas_message)

        val clItem: ConstraintLayout
            get() = mItemView.findViewById(R.id.cl_item)
        val clSeeMonitor: ConstraintLayout
            get() = mItemView.findViewById(R.id.cl_see_monitor)
    }

    /**
     * Holder for the edit layout, exposing its single image view through a findViewById getter.
     */
    class EditItemViewHolder(itemView: View) : ItemViewHolder(itemView) {
        val ivEdit: ImageView
            get() = mItemView.findViewById(R.id.iv_edit)
    }
}

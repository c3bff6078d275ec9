/*
 * Drives a multi-type settings list. Each SettingItemEntity is drawn in one of five registered
 * layouts, and taps on its child views go to a single OnItemClickListener. Public update methods
 * find an entity by settingType (first match only), change its fields, then call
 * notifyItemChanged(type) so convert rebinds just that row. Hidden entities stay in data but are
 * collapsed to zero height. setItemBackground picks a rounded or flat background from the
 * neighbouring rows, so content rows between titles or dividers read as one card. Every callback
 * goes through a nullable listener, so taps are dropped until setOnItemClickListener is called.
 */
package com.peldelia.iotplugin.ui.setting

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.raltara.loglibs.RaltaraLogUtils
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.entity.SettingItemEntity
import com.peldelia.iotplugin.ui.widget.SettingChooseView
import com.peldelia.iotplugin.ui.widget.SettingJumpView
import com.peldelia.iotplugin.ui.widget.SettingSwitchView
import com.peldelia.iotplugin.ui.widget.SwitchView

class SettingItemAdapter :
    BaseMultiItemQuickAdapter<SettingItemEntity, BaseViewHolder>(null) {

    companion object{
        private const val TAG = "SettingItemAdapter"
        /**
         * setItemBackground compares neighbours' viewType against TITLE and DIVIDER, so these two
         * values mark where a card begins or ends.
         */
        const val VIEW_TYPE_TITLE = 0     //标题
        const val VIEW_TYPE_DIVIDER = 1   //分割线
        const val VIEW_TYPE_JUMP = 2      //点击跳转/显示内容
        const val VIEW_TYPE_SWITCH = 3    //带开关
        const val VIEW_TYPE_CHOOSE = 4    //多选
    }

    init {
        addItemType(VIEW_TYPE_TITLE,ResourceIds.layout.xt_plugin_item_setting_title)
        addItemType(VIEW_TYPE_DIVIDER,ResourceIds.layout.xt_plugin_view_divider_8_c_f1f3f5)
        addItemType(VIEW_TYPE_JUMP,ResourceIds.layout.xt_plugin_item_setting_jump)
        addItemType(VIEW_TYPE_SWITCH,ResourceIds.layout.xt_plugin_item_setting_switch)
        addItemType(VIEW_TYPE_CHOOSE,ResourceIds.layout.xt_plugin_item_setting_choose)

        //为item添加点击事件
        addChildClickViewIds(
            ResourceIds.id.view_jump,
            ResourceIds.id.sv_switch,
            ResourceIds.id.tv_switch_title,
            ResourceIds.id.switch_view
        )

        setOnItemChildClickListener { _, view, position ->
            val currentItem = getItem(position)
            // Disabled is checked before the view id, so a tap on any registered child of a
            // disabled row becomes onDisabledClick with a null group.
            if (!currentItem.enabled){
                onItemClickListener?.onDisabledClick(null, currentItem)
            }else{
                when(view.id){
                    ResourceIds.id.view_jump -> {
                        onItemClickListener?.onJumpClick(currentItem)
                    }
                    ResourceIds.id.sv_switch -> {
                        val switch = (view as SwitchView)
                        // The widget is put into loading before the listener runs, so more taps
                        // are ignored until its state changes; the entity's switchStatus is not
                        // touched here.
                        if(switch.getModeState() != SwitchView.SwitchViewStatus.SWITCH_LOADING){
                            switch.setModeState(SwitchView.SwitchViewStatus.SWITCH_LOADING)
                            onItemClickListener?.onSwitchClick(currentItem)
                        }

                    }
                    ResourceIds.id.tv_switch_title -> {
                        // A title tap is reported only when the item has a tip drawable; 0 means
                        // none.
                        if (currentItem.titleTipDrawRes != 0){
                            onItemClickListener?.onSwitchTipClick(currentItem)
                        }
                    }
                    // A tap on the whole switch row, as opposed to the switch widget itself
                    // (sv_switch).
                    ResourceIds.id.switch_view -> {
                        onItemClickListener?.onSwitchItemClick(currentItem)
                    }
                }
            }
        }
    }

    /**
     * Stays null until setOnItemClickListener runs; all uses go through ?. and are skipped before
     * then.
     */
    private var onItemClickListener: OnItemClickListener? = null

    override fun convert(holder: BaseViewHolder, item: SettingItemEntity) {
        when(holder.itemViewType){
            VIEW_TYPE_TITLE -> {
                holder.setText(ResourceIds.id.tv_title,item.title)
            }
            VIEW_TYPE_DIVIDER -> {
                holder.getView<View>(ResourceIds.id.divider)
                    .setBackgroundColor(ContextCompat.getColor(context, ResourceIds.color.c_f1f3f5))
                holder.setEnabled(ResourceIds.id.divider,item.enabled)
            }
            VIEW_TYPE_JUMP -> {
                val jumpView = holder.getView<SettingJumpView>(ResourceIds.id.view_jump)
                jumpView.setData(item)
                if (item.getItemVisibleStatus()){
                    // The position comes from data.indexOf(item), the first matching entry, not
                    // from the holder's adapter position.
                    setItemBackground(data.indexOf(item),jumpView)
                }

            }
            VIEW_TYPE_SWITCH -> {
                val switchView = holder.getView<SettingSwitchView>(ResourceIds.id.switch_view)
                switchView.setData(item)
                if (item.getItemVisibleStatus()){
                    setItemBackground(data.indexOf(item),switchView)
                }
            }
            VIEW_TYPE_CHOOSE -> {
                val chooseView = holder. getView<SettingChooseView>(ResourceIds.id.view_choose)
                chooseView.setData(item)
                //二级列表的点击
                chooseView.setOnChooseViewClickListener(object : SettingChooseView.OnChooseViewClickListener{
                    override fun onItemClick(child: SettingItemEntity) {
                        RaltaraLogUtils.i(TAG,"choose child $child")
                        if (!child.enabled){
                            onItemClickListener?.onDisabledClick(item,child)
                        }else{
                            onItemClickListener?.onChooseClick(item,child)
                        }
                    }
                })
            }
        }

       // Holders are recycled and layoutParams is changed in place, so every branch must set the
       // height again. Otherwise a row once hidden would stay at 0.
       if (!item.getItemVisibleStatus()){
           holder.itemView.layoutParams.height = 0
       }else{
           if (holder.itemViewType == VIEW_TYPE_DIVIDER){
               val dp12 = holder.itemView.resources.getDimensionPixelOffset(ResourceIds.dimen.dp_12)
               holder.itemView.layoutParams.height = dp12

           }else{
               holder.itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
           }
       }
    }

    //获取对应类别数据
    fun getItem(type:SettingItemEntity.SettingType): SettingItemEntity? {
        // Linear scan that returns the first entry with this settingType, or null if there is
        // none. It sits beside the base getItem(position) overload used in the click handler.
        for (item in data){
            if (type == item.settingType)
                return item
        }
        return null
    }

    fun notifyItemChanged(type:SettingItemEntity.SettingType?) {
        // forEachIndexed is inline, so this return leaves the whole method. Only the first match
        // is refreshed, and no match does nothing.
        data.forEachIndexed { index, item ->
            if (type == item.settingType) {
                super.notifyItemChanged(index)
                return
            }
        }
    }

    //设置多选样式
    fun setGroupSelect(
        parentSettingType: SettingItemEntity.SettingType,
        childSettingType: SettingItemEntity.SettingType
    ){
        // Only children whose settingType equals childSettingType stay checked. If none match, all
        // end unchecked. A missing parent skips both the change and the refresh.
        getItem(parentSettingType)?.apply {
            for (child in childList){
                child.checked = childSettingType == child.settingType
            }
            notifyItemChanged(parentSettingType)
        }
    }

    //设置item内容
    fun setItemContent(type: SettingItemEntity.SettingType, content:String, tip:String? = null){
        getItem(type)?.apply {
            this.content = content
        }
        // A null tip keeps the old tip; only content is always overwritten.
        if (tip != null) {
            getItem(type)?.apply {
                this.tip = tip
            }
        }
        notifyItemChanged(type)
    }

    //设置item内容
    fun setItemContent(type: SettingItemEntity.SettingType, content:Int){
        // The resource id is resolved to text and passed on with no tip, so the current tip is
        // kept.
        val content = context.getString(content)
        setItemContent(type,content)
    }

    //设置item开关状态
    fun setItemSwitchStatus(type: SettingItemEntity.SettingType, switchStatus:SwitchView.SwitchViewStatus){
        getItem(type)?.apply {
            this.switchStatus = switchStatus
        }
        notifyItemChanged(type)
    }

    //设置item开关状态
    fun setItemSwitchStatus(type: SettingItemEntity.SettingType){
        // Changes no state; it only rebinds the row from the entity's current switchStatus.
        notifyItemChanged(type)
    }

    /* 控制控件显示背景*/
    private fun setItemBackground(position: Int, view: View) {
        val normal = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_8)
        val small = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_4)
        val large = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_0)
        //只有一项内容时，背景是全圆角
        if (data.size == 1) {
            view.setBackgroundResource(ResourceIds.drawable.bg_white_16_rounded_corners)
            view.setPadding(0, small, 0, small)
            return
        }
        // The position != 0 and position != data.size - 1 checks guard the position-1 and
        // position+1 lookups.
        if (
            position != 0 &&
            data[position - 1].viewType != VIEW_TYPE_TITLE && data[position - 1].viewType != VIEW_TYPE_DIVIDER
        ) {
            //前一项同为内容项：后一项也是内容项且本项不要求下圆角时无需圆角，否则下圆角
            if (
                position != data.size - 1 &&
                data[position + 1].viewType != VIEW_TYPE_TITLE && data[position + 1].viewType != VIEW_TYPE_DIVIDER &&
                !data[position].getBottomIsCorner()
            ) {
                view.setBackgroundColor(ContextCompat.getColor(context, ResourceIds.color.c_30ffffff))
                view.setPadding(0, 0, 0, 0)
            } else {
                view.setBackgroundResource(ResourceIds.drawable.bg_white_16_bottom_rounded_corners)
                view.setPadding(0, 0, 0, small)
            }
        } else {
            //开头项：后一项为内容项时上圆角，否则全圆角
            if (position != data.size - 1 && data[position + 1].viewType != VIEW_TYPE_TITLE && data[position + 1].viewType != VIEW_TYPE_DIVIDER) {
                view.setBackgroundResource(ResourceIds.drawable.bg_white_16_top_rounded_corners)
                view.setPadding(0, small, 0, 0)
            } else {
                view.setBackgroundResource(ResourceIds.drawable.bg_white_16_rounded_corners)
                view.setPadding(0, small, 0, small)
            }
        }
        // The entity's own flags run after the neighbour rule and override it: bottom and top give
        // full rounding, bottom alone gives bottom corners, top alone gives top corners.
        if (data[position].getBottomIsCorner()){
            if (data[position].getTopIsCorner()){
                view.setBackgroundResource(ResourceIds.drawable.bg_white_16_rounded_corners)
                view.setPadding(0, small, 0, small)
            }else {
                view.setBackgroundResource(ResourceIds.drawable.bg_white_16_bottom_rounded_corners)
                view.setPadding(0, 0, 0, small)
            }
        }
        if (!data[position].getBottomIsCorner()){
            if (data[position].getTopIsCorner()){
                view.setBackgroundResource(ResourceIds.drawable.bg_white_16_top_rounded_corners)
                view.setPadding(0, small, 0, 0)
            }
        }
        // Checked last, so getNotCorner beats every earlier choice: flat colour and no padding.
        if(data[position].getNotCorner()){
            view.setBackgroundColor(ContextCompat.getColor(context, ResourceIds.color.c_30ffffff))
            view.setPadding(0, 0, 0, 0)
        }

    }

    // 项点击监听
    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }

    /**
     * Toggles between ON and OFF through setItemSwitchStatus. Any other state, including a missing
     * item (null), changes nothing and refreshes nothing.
     */
    fun switchItemStatus(type:SettingItemEntity.SettingType){
        val item = getItem(type)
        val switchStatus = item?.switchStatus
        when (switchStatus){
            SwitchView.SwitchViewStatus.SWITCH_ON ->{
                setItemSwitchStatus(type,SwitchView.SwitchViewStatus.SWITCH_OFF)
            }
            SwitchView.SwitchViewStatus.SWITCH_OFF ->{
                setItemSwitchStatus(type,SwitchView.SwitchViewStatus.SWITCH_ON)
            }
            else ->{

            }
        }

    }

    interface ClickCallBack{
        fun onSwitchCallBack(status:SwitchView.SwitchViewStatus)
    }

    /**
     * Group arguments carry the parent item of a choose row. Row-level taps on disabled items pass
     * null as the group.
     */
    interface OnItemClickListener {
        //Switch item的点击事件（区别于子控件SwitchView，右侧的开关点击）
        fun onSwitchItemClick(item: SettingItemEntity)

        /**
         * Called only when the title is tapped and titleTipDrawRes is non-zero.
         */
        fun onSwitchTipClick(item: SettingItemEntity)
        //二级列表的点击
        fun onChooseClick(group: SettingItemEntity ,item: SettingItemEntity )
        //不可用项的点击
        fun onDisabledClick(group: SettingItemEntity?,item: SettingItemEntity)

        fun onSwitchClick(item: SettingItemEntity)

        fun onJumpClick(item: SettingItemEntity)


    }

}

/*
 * Lays out data-binding roots inside a FrameLayout at absolute margins, as a grid of square image
 * cells whose count per line is fitted to BasicCls.padContentWidth. Bindings of type
 * XtPluginItemFaceEventItemDataLayoutBinding act as header rows. Each header starts a new grid
 * block below the previous block, so images and headers stack in the order given. Callers pass the
 * bindings through builderViewArrays, which tags each root with its index, and then call builder.
 * Builder adds nothing when the layout already has children.
 */
package com.peldelia.iotplugin.ui.widget.newwidget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R as ResourceIds
import com.peldelia.iotplugin.basic.BasicSubscriber
import com.peldelia.iotplugin.databinding.XtPluginItemFaceEventItemDataLayoutBinding
import com.peldelia.iotplugin.entity.AlbumEntityInfo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.ceil

class GridPicContainerLayout<T : ViewDataBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    companion object {
        const val TAG = "GridPicContainerLayout"
    }

    private var isBuilder = false

    private var preContentCount = 0//上一个数据条目总数


    //一行展示4个图片
    private var maxRowCount = 4
    private var landImgCount = 4

    /**
     * custom attr
     * @see ResourceIds.styleable.GridPicContainerLayout
     */

    private var imgWidth = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_35)
    private var imgHeight = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_35)
    private var imgLeftMargin = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_5)
    private var imgRightMargin = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_5)
    private var imgTopMargin = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_5)
    private var imgDownMargin = context.resources.getDimensionPixelSize(ResourceIds.dimen.dp_5)

    private val childArrays: ArrayList<T> = ArrayList()
    private var childData = mutableListOf<AlbumEntityInfo>()

    /**
     * Vertical space one grid line takes: a cell plus its top and bottom margins.
     */
    private var itemViewHeight = 0

    init {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, ResourceIds.styleable.GridPicContainerLayout)
        imgWidth =
            obtainStyledAttributes.getDimensionPixelSize(
                ResourceIds.styleable.GridPicContainerLayout_grid_pic_container_img_w,
                imgWidth
            )
        imgHeight =
            obtainStyledAttributes.getDimensionPixelSize(
                ResourceIds.styleable.GridPicContainerLayout_grid_pic_container_img_h,
                imgHeight
            )
        imgLeftMargin =
            obtainStyledAttributes.getDimensionPixelSize(
                ResourceIds.styleable.GridPicContainerLayout_grid_pic_container_img_left_margin,
                imgLeftMargin
            )
        imgRightMargin =
            obtainStyledAttributes.getDimensionPixelSize(
                ResourceIds.styleable.GridPicContainerLayout_grid_pic_container_img_right_margin,
                imgRightMargin
            )
        imgTopMargin =
            obtainStyledAttributes.getDimensionPixelSize(
                ResourceIds.styleable.GridPicContainerLayout_grid_pic_container_img_top_margin,
                imgTopMargin
            )
        imgDownMargin =
            obtainStyledAttributes.getDimensionPixelSize(
                ResourceIds.styleable.GridPicContainerLayout_grid_pic_container_img_down_margin,
                imgDownMargin
            )
        obtainStyledAttributes.recycle()

        val dimensionPixelSize = resources.getDimensionPixelSize(ResourceIds.dimen.dp_24);

        //计算出合适的宽
        val padContentWidth = BasicCls.padContentWidth
        // As many cells as fit when each takes its width plus both side margins. Example in
        // pixels, with content width 800, image width 35, margins of 5 and dp_24 equal to 24: 800
        // / 45 gives 17 cells.
        landImgCount =
            padContentWidth / (imgWidth + imgLeftMargin + imgRightMargin)

        // The width left after the 16 gaps between cells and the dp_24 inset is shared out evenly:
        // (800 - 10 * 16 - 24) / 17 = 36, so the cells become 36 by 36 and itemViewHeight becomes
        // 46.
        val newWidth =
            (padContentWidth - (imgLeftMargin + imgRightMargin) * (landImgCount - 1) - dimensionPixelSize) / landImgCount
        // Height follows width whenever width changes, so the cells stay square whatever height
        // the XML gave.
        if (imgWidth != newWidth) {
            imgWidth = newWidth
            imgHeight = newWidth
        }
        itemViewHeight = imgHeight + imgTopMargin + imgDownMargin
    }

    fun builder() {
        if (childCount > 0) {//只初始化一次
            return
        }
        removeAllViews()


        // 添加图片到显示列表并显示
        //含有单item事件
        Flowable.fromIterable(childArrays)
            .flatMap {
                val childCount = childCount
                var isHad = false
                for (i in 0 until childCount) {
                    val childAt = getChildAt(i)
                    if (it.root.tag.toString() == childAt.tag.toString()) {
                        isHad = true
                    }
                }
                if (isHad) {
                    Flowable.empty()
                } else {
                    Flowable.just(it)
                }
            }
            .subscribeOn(AndroidSchedulers.mainThread()) //为上面的操作设置被观察者所在线程（即发射数据的线程）
            .observeOn(AndroidSchedulers.mainThread())//设置下游工作的线程
            .subscribe(object : BasicSubscriber<T>() {
                // Running top offset for the current block: the summed height of all earlier image
                // blocks and headers.
                var dataItemTotalHeight = 0
                var dataItemImageHeight = 0
                // Cell position within the current block; it starts at the child count, which the
                // guard above keeps at zero, and it resets after each header.
                var imageIndex = childCount
                var itemIndex = 0
                override fun onNext(t: T) {
                    super.onNext(t)
                    if (t is XtPluginItemFaceEventItemDataLayoutBinding) {
                        //支持额外的事件item展示
                        val outputRect = resources
                        val dimensionPixelOffset =
                            outputRect.getDimensionPixelOffset(ResourceIds.dimen.dp_48)

                        //开始计算当前的实时topMargin
                        //数据的总高度
                        dataItemTotalHeight += dataItemImageHeight
                        //把夹杂着图片的高度加上
                        dataItemTotalHeight += dimensionPixelOffset

                        val params =
                            LayoutParams(imgWidth, dimensionPixelOffset)
                        val leftMargin = 0
                        // The first item sits at the top, and a later header sits at the running
                        // total minus its own height, right under the previous image block.
                        // Example with 4 cells per line, itemViewHeight 46, margins of 5 and a
                        // header 48 high: for header, five images, header, the second header's top
                        // is 48 + (2 * 46 - 10) = 130.
                        val topMargin = if (itemIndex == 0) {
                            0
                        } else {
                            dataItemTotalHeight - dimensionPixelOffset
                        }
                        params.leftMargin = leftMargin
                        params.topMargin = topMargin
                        t.root.layoutParams = params
                        addView(t.root)
                        imageIndex = 0
                    } else {
                        val params =
                            LayoutParams(imgWidth, imgHeight)
                        val row = imageIndex % landImgCount
                        val col = imageIndex / landImgCount
                        val leftMargin =
                            (imgLeftMargin + imgRightMargin + imgWidth) * row
                        val topMargin =
                            (imgTopMargin + imgDownMargin + imgHeight) * col + dataItemTotalHeight

                        params.leftMargin = leftMargin
                        params.topMargin = topMargin
                        t.root.layoutParams = params
                        // The tag is replaced by the index within the block, so the same tag can
                        // appear in more than one block.
                        t.root.tag = imageIndex.toString()
                        addView(t.root)

                        imageIndex++

                        val ceil = ceil((imageIndex.toDouble() / landImgCount.toDouble())).toInt()
                        dataItemImageHeight =
                            ceil * itemViewHeight - (imgDownMargin + imgTopMargin)

                    }
                    itemIndex++
                }
            })
        // Visibility is decided from the list size at call time, without waiting for the stream to
        // deliver any items.
        visibility = if (childArrays.size == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }

    }


    /**
     * 参数
     *
     * @param childData List<AlbumEntityInfo>
     * @return GridPicContainerLayout
     */
    fun builderData(childData: List<AlbumEntityInfo>): GridPicContainerLayout<*> {
        // Keeps its own copy of the list, so later changes to the caller's list are not seen here.
        this.childData.clear()
        this.childData.addAll(childData)
        return this
    }

    /**
     * 参数
     */
    fun builderViewArrays(childArrays: List<T>): GridPicContainerLayout<T> {
        this.childArrays.clear()
        this.childArrays.addAll(childArrays)
        //添加共同的唯一ID
        this.childArrays.forEachIndexed { index, t ->
            t.root.tag = index.toString()
        }
        return this
    }
}

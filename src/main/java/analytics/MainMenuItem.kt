/*
 * Drives the look of one tab. The icon, label and new-badge views are looked up once in
 * contentView, and each setter stores its state and then redraws through refreshViews.
 */
package analytics

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.tabs.TabLayout
import com.raltara.loglibs.RaltaraLogUtils
import com.prinodex.impl_main.R

class MainMenuItem(val tab: TabLayout.Tab, val contentView: View?) {


    /**
     * These views are null when contentView is null or lacks the id. Every use of them is
     * null-safe.
     */
    val iconView: AppCompatImageView? = contentView?.findViewById(R.id.iv_menu_ic)
    val textView: AppCompatTextView? = contentView?.findViewById(R.id.tv_menu_txt)
    val newIconView: AppCompatImageView? = contentView?.findViewById(R.id.iv_new)


    /**
     * Expected layout: 0 normal icon, 1 selected icon, 2 label text, 3 normal color, 4 selected
     * color, 5 new-badge image.
     */
    private var resIds: IntArray? = null
    private var selected: Boolean = false
    private var newVisible: Boolean = false


    /**
     * 设置视图图标等
     * @param resIds (IntArray)
     */
    fun setViewRes(resIds: IntArray?, selected: Boolean, newVisible: Boolean) {
        this.resIds = resIds
        this.selected = selected
        this.newVisible = newVisible
        refreshViews()
    }


    /**
     * 是否选中
     * @return Boolean
     */
    fun isSelected(): Boolean {
        return selected
    }


    /**
     * 设置是否选中
     * @param selected Boolean
     */
    fun setSelected(selected: Boolean) {
        this.selected = selected
        refreshViews()
    }

    /**
     * 设置是否显示new图标
     * @param newVisible Boolean
     */
    fun setNewVisible(newVisible: Boolean) {
        this.newVisible = newVisible
        refreshViews()
    }


    /**
     * 刷新tab菜单样式
     */
    fun refreshViews() {
        try {
            // While resIds is null nothing changes. Selection or badge state set earlier only
            // shows once setViewRes supplies the array.
            if (resIds != null) {
                iconView?.setImageResource(resIds!![if (selected) 1 else 0])
                textView?.setText(resIds!![2])
                contentView?.context?.resources?.let {
                    val textColor = it.getColor(resIds!![if (selected) 4 else 3])
                    textView?.setTextColor(textColor)
                }

                newIconView?.visibility = if (newVisible) View.VISIBLE else View.GONE
                // With a five-entry array, the icon, text, color and visibility are applied, then
                // this line throws. The exception is logged and the earlier changes stay.
                newIconView?.setImageResource(resIds!![5])
            }
        } catch (e: Exception) {
            RaltaraLogUtils.e("MainMenuItem", "freshViewRes exception:$e")
        }
    }

    companion object {

    }
}

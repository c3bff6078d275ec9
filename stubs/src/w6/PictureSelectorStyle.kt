// Stand-in for the picture selector's style classes as the app's own (obfuscated, customised)
// build of PictureSelector had them (package w6, not served). PictureSelectorStyle is the served
// library's style: the values set on the parts below are handed to the served SelectMainStyle,
// TitleBarStyle and BottomNavBarStyle where those have a setting of the same meaning; the others
// are kept on the part only.
package w6

import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle

class PictureSelectorStyle : com.luck.picture.lib.style.PictureSelectorStyle() {

    private val titleBar = TitleBarStyle().also { titleBarStyle = it }
    private val bottomBar = BottomNavBarStyle().also { bottomBarStyle = it }

    /** Main list, complete button, preview and bottom bar. */
    var selectorStyle: SelectorMainStyle? = null
        set(value) {
            field = value
            value ?: return
            selectMainStyle = SelectMainStyle().apply {
                isSelectNumberStyle = value.isSelectNumberStyle
                isPreviewSelectNumberStyle = value.isPreviewSelectNumberStyle
                setSelectBackground(value.selectNormalBackgroundResources)
                setPreviewSelectBackground(value.previewSelectBackground)
                setSelectNormalTextColor(value.selectNormalTextColor)
                setSelectTextColor(value.selectTextColor)
                setMainListBackgroundColor(value.mainListBackgroundColor)
                setSelectBackgroundResources(value.selectCompleteBackgroundResources)
                setSelectNormalBackgroundResources(value.selectCompleteDisableBackgroundResources)
                setSelectTextSize(value.selectTextSize)
                setPreviewSelectTextColor(value.previewSelectText)
                value.selectTitle?.let { setSelectNormalText(it) }
                value.completeTitle?.let { setSelectText(it) }
            }
            bottomBar.setBottomNarBarBackgroundColor(value.bottomBarBackgroundColor)
            bottomBar.setBottomNarBarHeight(value.bottomBarHeight)
            value.previewTitle?.let { bottomBar.setBottomPreviewNormalText(it) }
            value.title?.let { titleBar.setTitleDefaultText(it) }
        }

    /** The album title of the title bar and the album list it opens. */
    var albumStyle: AlbumStyle? = null
        set(value) {
            field = value
            value ?: return
            titleBar.setAlbumTitleRelativeLeft(value.isAlbumTitleRelativeLeft)
            titleBar.setTitleAlbumBackgroundResource(value.albumBackgroundColor)
            titleBar.setTitleDrawableRightResource(value.albumTitleDrawableLeft)
            titleBar.setTitleLeftBackResource(value.backButtonDrawable)
        }

    /** The title bar's own look and its cancel item. */
    var settingItem: SettingItem? = null
        set(value) {
            field = value
            value ?: return
            titleBar.setTitleBackgroundColor(value.background)
            titleBar.setTitleTextColor(value.textColor)
            titleBar.setTitleTextSize(value.textSize)
            titleBar.setDisplayTitleBarLine(value.isShowingDivider)
            titleBar.setTitleCancelTextColor(value.selectedTextColor)
            value.getTitle()?.let { titleBar.setTitleDefaultText(it) }
            value.subTitle?.let { titleBar.setTitleCancelText(it) }
        }
}

class SelectorMainStyle {
    var isSelectNumberStyle = false
    var isPreviewSelectNumberStyle = false
    var isSelectBackground = false
    var selectNormalBackgroundResources = 0
    var previewSelectBackground = 0
    var selectNormalTextColor = 0
    var selectTextColor = 0
    var mainListBackgroundColor = 0
    var selectCompleteBackgroundResources = 0
    var selectCompleteDisableBackgroundResources = 0
    var bottomBarBackgroundColor = 0
    var bottomBarHeight = 0
    var selectTextSize = 0
    /** Colour of the preview's select text. */
    var previewSelectText = 0
    var bottomBarPaddingTop = 0
    var isShowBottomBar = true
    var isPreviewEnabled = true
    var isGalleryEnabled = true
    var selectTitle: String? = null
    var completeTitle: String? = null
    var title: String? = null
    var previewTitle: String? = null
}

class AlbumStyle {
    var isAlbumTitleRelativeLeft = false
    var isImmersive = false
    var albumBackgroundColor = 0
    var albumTitleDrawableLeft = 0
    var backButtonDrawable = 0
}

class SettingItem {
    var background = 0
    var selectedTextColor = 0
    var textSize = 0
    var isShowingDivider = true
    var textColor = 0
    var subTitle: String? = null
    private var title: String? = null

    fun setTitle(title: String?) {
        this.title = title
    }

    fun getTitle(): String? = title
}

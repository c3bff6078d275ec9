/*
 * Shows a just-captured picture or video frame as an overlay inside a container, saves the file to
 * the gallery, then animates the overlay shrinking and flying toward the lower left before
 * removing it. While shown, the overlay offers slide-to-share through TouchSlideLayout and a click
 * that opens the browse screen for the file. The remaining helpers start a frame-by-frame
 * background animation or an endless rotation and return the animation object so callers can stop
 * it later.
 */
package com.peldelia.iotplugin.tools

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.peldelia.iotplugin.ActivityManager
import com.peldelia.iotplugin.BasicCls
import com.peldelia.iotplugin.R
import com.peldelia.iotplugin.bi.HwBIEventManager
import com.peldelia.iotplugin.databinding.XtPluginViewShotBinding
import com.peldelia.iotplugin.entity.AlbumEntityInfo
import com.peldelia.iotplugin.ui.album.browse.BrowseActivity
import com.peldelia.iotplugin.ui.widget.newwidget.TouchSlideLayout
import java.io.File

class AnimTools {

  companion object {

    /**
     * 飞入飞出的动画效果
     * @param path 拍摄成功的图片本地路径
     * @param windowView 要将该布局显示到哪个view中
     * @param viewHeight 正常条件下底部控制条高度的高度
     * @param isStatusHeight 是否添加了状态栏高度的偏移值
     */
    fun shotPicAnim(
      path: String,
      windowView: View?,
      viewHeight: Int,
      isStatusHeight: Boolean,
      handler: Handler?,
    ) {
      // Only a ViewGroup can host the overlay; any other view, including null, returns before
      // anything is saved or shown.
      val container = when (windowView) {
        is ViewGroup -> {
          windowView
        }
        else -> return
      }
      val viewShotBinding =
        XtPluginViewShotBinding.inflate(LayoutInflater.from(container.context))
      val ivShotPic = viewShotBinding.idIvShotPic
      val picLayout = viewShotBinding.idPicLayout

      // The frame is 10dp wider and taller than the picture, and the picture has 5dp left and top
      // margins, so a 5dp border surrounds it on each side.
      val dip2px = DimensTools.dip2px(10f)

      val windowWidth = BasicTools.getScreenWidth(BasicCls.application)
      val addWidth = dip2px
      val addHeight = dip2px
      val layoutParams =
        FrameLayout.LayoutParams(windowWidth + addWidth, viewHeight + addHeight)
      picLayout.layoutParams = layoutParams

      val picParams =
        FrameLayout.LayoutParams(windowWidth, viewHeight)
      val picMargin = DimensTools.dip2px(5f)
      picParams.leftMargin = picMargin
      picParams.topMargin = picMargin
      ivShotPic.layoutParams = picParams

      // A ".mp4" suffix selects the video path, which shows a frame and saves with type 1. Any
      // other path is treated as an image and saved with type 0.
      val isVideo = path.endsWith(".mp4")
      //保存到本地相册
      if (isVideo) {
        ivShotPic.showLocalVideoFrame(path)
        InsideFileTools.saveImgToGallery(path, 1)
      } else {
        InsideFileTools.saveImgToGallery(path, 0)
        ivShotPic.setSimpleImageUrl(path)
      }

      // Sharing picks the MIME type from the same video check, and does nothing when there is no
      // top activity to share from.
      picLayout.onSlideListener = object : TouchSlideLayout.OnSlideListener {
        override fun toShare() {
          val activity = ActivityManager.getInstance().topActivity
          if (activity == null) {
            return
          }
          if (isVideo) {
            //执行分享事件
            HwBIEventManager.pluginBIEvent("video_sharing", 0)
            ShareTools.toShare(activity, "video/*", path)
          } else {
            HwBIEventManager.pluginBIEvent("screenshot_sharing", 0)
            ShareTools.toShare(activity, "image/*", path)
          }
        }
      }

      val itemRootView = viewShotBinding.root
      container.addView(itemRootView)

      // Reset the transform so the animators start from full size at the container origin.
      itemRootView.translationX = 0F
      itemRootView.translationY = 0F
      itemRootView.scaleX = 1F
      itemRootView.scaleY = 1F
      itemRootView.setOnClickListener {
        //跳转到相册浏览界面
        val entityInfo = AlbumEntityInfo(
          1,
          File(path)
        )
        BrowseActivity.startActivity(itemRootView.context, entityInfo.file?.absolutePath ?: "")
      }

      val windowSize = DimensTools.getWindowSize(BasicCls.application)
      val outScale = 0.3f
      val location = intArrayOf(0, 0)
      container.getLocationOnScreen(location)

      // outWidth is always 30% of the screen, so scaleX is 0.3. outHeight keeps a 0.5625 (16:9)
      // ratio to the frame width. Example: frame 1110x630 gives outHeight about 187.3 and scaleY
      // about 0.297. Dual devices double scaleY to about 0.595.
      val outWidth = windowWidth * outScale
      val outHeight = layoutParams.width * outScale * 0.5625f
      var height = layoutParams.height
      val scaleX = outWidth / windowWidth
      val div =
        if (BasicCls.isDualDevice()) 2 else 1
      val scaleY = outHeight / height * div

      val scaleYHeight = height * scaleY
      // Y+view0.5高度-距离底部的高度
      val itemHalfView = height - height / 2
      val viewTopY = itemHalfView + location[1]
      // bottomH is the distance from the frame's vertical middle on screen down to the window
      // bottom. coverH removes the scaled height and a 14dp gap to get the downward shift.
      val bottomH = windowSize.y - viewTopY

      val bottomGap = DimensTools.dip2px(14f)
      val coverH = bottomH - scaleYHeight - bottomGap

      //将item布局放置缩放容器中间，并往左移动了5dp及外边距偏移了10dp，直接计算方式是进行窗口缩小后缩小的距离，
      val translationX = -((layoutParams.width / 2).toFloat()
        - layoutParams.width * scaleX / 2 - DimensTools.dip2px(16f))
      val translationY = coverH
      // The translation animators give only an end value, so they start from the zeroed values set
      // above.
      val animatorX = ObjectAnimator.ofFloat(itemRootView, "translationX", translationX)
      val animatorY = ObjectAnimator.ofFloat(itemRootView, "translationY", translationY)
      val animatorScaleX = ObjectAnimator.ofFloat(itemRootView, "scaleX", 1F, scaleX)
      val animatorScaleY = ObjectAnimator.ofFloat(itemRootView, "scaleY", 1F, scaleY)
      val animatorSet = AnimatorSet()
      animatorSet.playTogether(
        animatorX, animatorY, animatorScaleX, animatorScaleY
      )
      animatorSet.duration = 1000
      animatorSet.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          super.onAnimationEnd(animation)
          if (isVideo) {
            // The icon is 80dp wide and 80/scaleY*scaleX tall, so after the parent's scale both
            // sides show as 80*scaleX and it looks square.
            val puPlaySize = BasicCls.application.resources
              .getDimensionPixelSize(R.dimen.dp_80)
            val playLayoutParams =
              FrameLayout.LayoutParams(puPlaySize, (puPlaySize / scaleY * scaleX).toInt())
            playLayoutParams.gravity = Gravity.CENTER
            val imageView =
              AppCompatImageView(viewShotBinding.root.context)
            imageView.setImageDrawable(
              ContextCompat.getDrawable(
                BasicCls.application,
                R.drawable.ic_local_play_back_play
              )
            )
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            imageView.layoutParams = playLayoutParams
            viewShotBinding.idPicLayout.addView(imageView)
          }

          // The overlay stays visible at its small size for 3 seconds after the animation, then is
          // hidden and detached.
          container.postDelayed({
            itemRootView.visibility = View.GONE
            container.removeView(itemRootView)
          }, 3000)
        }
      })
      animatorSet.start()
    }

    fun shotPicAnim(path: String, windowView: View?, viewHeight: Int) {
      // Delegates with no status-bar offset and no handler.
      shotPicAnim(path, windowView, viewHeight, false, null)
    }

    fun starDrawableAnim(animView: AppCompatImageView): AnimationDrawable {
      // The view's background must already be an AnimationDrawable, or the cast throws.
      val background = animView.background as AnimationDrawable
      background.start()
      return background
    }

    /**
     *  开始旋转动画
     * @param animView 对哪个控件进行生效
     * @return Animation 后期如果需要暂停动画，则进行 animation.cancel() 操作即可
     */
    fun startRotateAnim(animView: View): RotateAnimation {
      // 创建旋转动画
      val animation = RotateAnimation(
        0.0f,
        355.0f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
      )

      // A linear interpolator keeps the turn speed constant, so the 0 to 355 degree sweep loops
      // without easing at each restart.
      val linearInterpolator = LinearInterpolator()

      // 设置动画时长
      animation.duration = 1000
      // 设置重复模式，这里选择RESTART会从头开始循环，也可以选择REVERSE，反向播放
      animation.repeatMode = Animation.RESTART

      // 设置动画为线性插值，使旋转速度保持不变
      animation.interpolator = linearInterpolator
      // 设置重复次数，-1表示无限循环
      animation.repeatCount = Animation.INFINITE

      // Keeps the final rotation applied once the animation ends or is cancelled.
      animation.fillAfter = true
      animView.startAnimation(animation)
      return animation
    }

  }

}

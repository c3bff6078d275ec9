/*
 * Hosts one of two direction pads and turns presses into pan-tilt commands for a registered
 * IDirectionControlCallback. setDeviceType picks which pad is shown. The steering wheel forwards
 * each command once, when it is pressed, together with its data. The older 150 dp pad starts a
 * command on long press, and handleMsg resends it every 500 ms until release. On both paths the
 * user-setting component's horizontal and vertical flip flags are read fresh on each press and
 * swap opposite commands.
 */
package com.landalia.impl_monitor.ui.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Message
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.landalia.base_appenv.AppEnv
import com.landalia.base_utils.handler.WeakHandler
import com.landalia.base_utils.ui.DensityUtil
import com.landalia.compo_api_user_center.IUserSettingApi
import com.landalia.direction_control.CameraSteeringWheelView
import com.landalia.direction_control.OldDirectionControlView
import com.landalia.lib_compo_mediator.GwCompoMediator

class GMonitorDirectionControlView : LinearLayoutCompat, WeakHandler.IHandler {

    private var mOldDirectionControlView: OldDirectionControlView?=null
    private var mCameraSteeringWheelView: CameraSteeringWheelView?=null
    /**
     * Drives the older pad's repeat loop. handleMsg is the IHandler callback this view registers
     * here, and the one pending message is the command it will send next.
     */
    private val mHandler = WeakHandler(this)
    /**
     * Null until setDirectionControlCallback runs, and every forward uses ?., so commands sent
     * before then are dropped.
     */
    private var mDirectionCallback: IDirectionControlCallback?=null
    //透明度动画
    fun alphaAnim(start: Float, end: Float) {
        // Animates this view's alpha property from start to end over DEFAULT_DURATION, for example
        // 0f to 1f to fade in over 500 ms.
        val anim: ObjectAnimator = ObjectAnimator.ofFloat(this, "alpha", start, end)
        anim.setDuration(DEFAULT_DURATION)
        anim.start()
    }

    /**
     * Unlike the other two constructors, this one does not call setDeviceType, so the view starts
     * empty until setDeviceType is called.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs,0)
    /**
     * Both attribute constructors end here and install the older pad, passing VERTICAL as the
     * orientation.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        setDeviceType(false, VERTICAL)
    }

    companion object {
        const val DEFAULT_DURATION = 500L
    }

    override fun handleMsg(msg: Message?) {
        msg?.let {
            // The older pad path sends only msg.what, so the callback receives data as null.
            mDirectionCallback?.onPtzControl(msg.what)
            //remove message cache
            mHandler.removeCallbacksAndMessages(null)
            // Clearing first keeps a single pending repeat: if a second press queues another code
            // while a repeat waits, whichever is handled first wipes the other. Holding direction
            // 1 with no flip gives onPtzControl(0) at 0, 500, 1000 ms and so on.
            mHandler.sendEmptyMessageDelayed(msg.what, 500L)
        }
    }

    fun onViewEnabled(enabled: Boolean) {
        mOldDirectionControlView?.setViewEnable(enabled)
        mCameraSteeringWheelView?.setViewEnable(enabled)
    }

    fun setDeviceType(isHXSTDevice: Boolean, orientation: Int) {
        // Removing the existing children first lets a later call switch pads, with only the newly
        // built one shown.
        removeAllViews()
        val params = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        if (isHXSTDevice) {
            mCameraSteeringWheelView = CameraSteeringWheelView(context)
            mCameraSteeringWheelView?.setOrientation(orientation)
            // Wheel commands go straight to the callback with no repeat. cmd starts as the
            // option's own code and may be swapped below.
            mCameraSteeringWheelView?.setDirectionCallBack { option, data ->
                var cmd = option.cmdOption
                //支持反向的前提
                val compoApi = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)
                // A null component means no flip. With horizontal flip on, TURN_LEFT is sent as
                // TURN_RIGHT's code and TURN_RIGHT as TURN_LEFT's; other options pass through
                // unchanged.
                if (compoApi != null && compoApi.getIsHorizontalFlip()) {
                    if (CameraSteeringWheelView.CommandOption.TURN_LEFT == option) {
                        cmd = CameraSteeringWheelView.CommandOption.TURN_RIGHT.cmdOption
                    } else if (CameraSteeringWheelView.CommandOption.TURN_RIGHT == option) {
                        cmd = CameraSteeringWheelView.CommandOption.TURN_LEFT.cmdOption
                    }
                }
                val compoApi1 = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)
                // This check is independent of the horizontal one because each touches only its
                // own pair of options, so both flips can apply together.
                if (compoApi1 != null && compoApi1.getIsVerticalFlip()) {
                    if (CameraSteeringWheelView.CommandOption.TURN_DOWN == option) {
                        cmd = CameraSteeringWheelView.CommandOption.TURN_UP.cmdOption
                    } else if (CameraSteeringWheelView.CommandOption.TURN_UP == option) {
                        cmd = CameraSteeringWheelView.CommandOption.TURN_DOWN.cmdOption
                    }
                }
                mDirectionCallback?.onPtzControl(cmd, data)
            }
            // 将方向盘的控件添加到View容器布局中
            addView(mCameraSteeringWheelView, params)
        } else {
            // The older pad gets a fixed 150 dp square converted to pixels, while the wheel keeps
            // WRAP_CONTENT. orientation is applied only to the wheel.
            params.width = DensityUtil.dip2px(AppEnv.APP, 150)
            params.height = DensityUtil.dip2px(AppEnv.APP, 150)
            mOldDirectionControlView = OldDirectionControlView(context)
            mOldDirectionControlView!!.setOnDirectionPressListener(object :
                OldDirectionControlView.OnDirectionPressListener {
                override fun onLongPressedUp(direction: Int, x: Int, y: Int) {

                    // Release clears every queued message, which ends the repeat loop started in
                    // onLongPressedDown.
                    mHandler.removeCallbacksAndMessages(null)

                }

                override fun onLongPressedDown(direction: Int, x: Int, y: Int) {
                    // Maps the pad direction to a message code: 0→2, 1→0, 2→3, 3→1. Vertical flip
                    // swaps the results for 0 and 2, and horizontal flip swaps those for 1 and 3.
                    // Any other direction sends nothing.
                    when (direction) {
                        0 -> {
                            //支持反向的前提
                            val compoApi = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)
                            if (compoApi != null && (compoApi.getIsVerticalFlip())) {
                                mHandler.sendEmptyMessage(3)
                            } else {
                                mHandler.sendEmptyMessage(2)
                            }
                        }
                        1 -> {
                            //支持反向的前提
                            val compoApi = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)
                            if (compoApi != null && (compoApi.getIsHorizontalFlip())) {
                                mHandler.sendEmptyMessage(1)
                            } else {
                                mHandler.sendEmptyMessage(0)
                            }

                        }
                        2 -> {
                            //支持反向的前提
                            val compoApi = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)
                            if (compoApi != null && (compoApi.getIsVerticalFlip())) {
                                mHandler.sendEmptyMessage(2)
                            } else {
                                mHandler.sendEmptyMessage(3)
                            }
                        }
                        3 -> {
                            //支持反向的前提
                            val compoApi = GwCompoMediator.getInstance().getCompoApi(IUserSettingApi::class.java)
                            if (compoApi != null && (compoApi.getIsHorizontalFlip())) {
                                mHandler.sendEmptyMessage(0)
                            } else {
                                mHandler.sendEmptyMessage(1)
                            }
                        }
                        else -> {}
                    }
                }


            })
            addView(mOldDirectionControlView, params)
        }

    }



    /**
     * Replaces any earlier callback. Both pad paths read this field at the moment each command is
     * sent.
     */
    fun setDirectionControlCallback(callback: IDirectionControlCallback) {
        mDirectionCallback = callback
    }



    interface IDirectionControlCallback {
        /**
         * data defaults to null; only the wheel path supplies it.
         */
        fun onPtzControl(control: Int, data: ByteArray?= null)
    }
}

/*
 * Wraps another IDevListItemClickListener and puts a password step in front of device clicks.
 * isUnSetDevPw narrows the wrapped listener's answer by excluding IoT devices. Each gated handler
 * forwards at once when that check is false. Otherwise it calls setDevPwWhenUnset with an
 * anonymous SetDevPwCallBack whose onSuccess repeats the same call on the wrapped listener with
 * the captured arguments. setDevPwWhenUnset reports success immediately, so in both branches every
 * gated click reaches the wrapped listener before the handler returns. Ad, add-device and
 * guide-video calls are forwarded unconditionally, and a few calls run only the interface
 * defaults.
 */
package com.landalia.impl_dev_list.protocol

import android.view.View
import com.landalia.contact.Contact
import com.landalia.impl_dev_list.adapter.AdRCViewHolder
import com.landalia.impl_dev_list.adapter.DevRCViewHolder
import com.landalia.impl_dev_list.entity.DevListEntity
import com.landalia.lib_saas.utils.IoTDeviceUtils

/**
 * Forwards device list clicks to [clickListener]; for devices without a password
 * the click is forwarded only after the password step succeeds.
 */
abstract class ASetGDevPwdDirector(private val clickListener: IDevListItemClickListener) :
    IDevListItemClickListener {
    /**
     * Outcome of the password step. onSuccess is where each gated handler repeats its original
     * call on clickListener.
     */
    interface SetDevPwCallBack {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Calls onSuccess synchronously on the caller's thread, so the forwarded click runs inside
     * this call. onFailure is never reached from here.
     */
    private fun setDevPwWhenUnset(contact: Contact?, setCallback: SetDevPwCallBack) {
        setCallback.onSuccess()
    }

    /**
     * This is true only when the wrapped listener reports no password and IoTDeviceUtils says the
     * device is not IoT. For example, if the wrapped listener says true for an IoT camera, the
     * result is false and the click is forwarded directly. The gated handlers below call this
     * override, not the wrapped one.
     */
    override fun isUnSetDevPw(clickDev: Contact?): Boolean {
        return clickListener.isUnSetDevPw(clickDev) && !IoTDeviceUtils.isIoTDevice(clickDev)
    }

    /**
     * Ad, add-device, close-ad and guide-video calls have no device and skip the password check.
     */
    override fun loadBannerAd(adViewHolder: AdRCViewHolder) {
        clickListener.loadBannerAd(adViewHolder)
    }

    override fun onAddDevClick() {
        clickListener.onAddDevClick()
    }

    override fun onCloseAdClick() {
        clickListener.onCloseAdClick()
    }

    override fun onGuideVideoClick() {
        clickListener.onGuideVideoClick()
    }

    /**
     * Both clickDev and position are captured by the callback, so the deferred forward uses the
     * original arguments even if the adapter changes later.
     */
    override fun onProfileClick(clickDev: Contact?, position: Int) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onProfileClick(clickDev, position)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onProfileClick(clickDev, position)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    /**
     * The second argument is named promotionName here but is passed positionally as the wrapped
     * listener's operation name.
     */
    override fun onCloudStorageClick(clickDev: Contact?, promotionName: String?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onCloudStorageClick(clickDev, promotionName)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onCloudStorageClick(clickDev, promotionName)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    /**
     * Same gate as onProfileClick, with only the contact captured.
     */
    override fun onShareClick(clickDev: Contact?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onShareClick(clickDev)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onShareClick(clickDev)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    /**
     * Settings are opened only after the password step reports success.
     */
    override fun onGoToSetting(clickDev: Contact?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onGoToSetting(clickDev)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onGoToSetting(clickDev)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    /**
     * A header click on a device without a password waits for the callback before reaching
     * clickListener.
     */
    override fun onHeaderViewClick(clickDev: Contact?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onHeaderViewClick(clickDev)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onHeaderViewClick(clickDev)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    /**
     * Same gate. A null clickDev still goes through the combined check in isUnSetDevPw.
     */
    override fun onGoToAi(clickDev: Contact?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onGoToAi(clickDev)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onGoToAi(clickDev)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    /**
     * The callback holds the clicked View until onSuccess forwards it, which currently happens
     * before this method returns.
     */
    override fun onToNordaRel(clickView: View, clickDev: Contact?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onToNordaRel(clickView, clickDev)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onToNordaRel(clickView, clickDev)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }


    /**
     * Calls and playback open only after the gate passes or the password step succeeds.
     */
    override fun onGoToCall(clickDev: Contact?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onGoToCall(clickDev)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onGoToCall(clickDev)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    override fun onGoToPlayback(clickDev: Contact?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onGoToPlayback(clickDev)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onGoToPlayback(clickDev)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    /**
     * Weak-password clicks are gated the same way as the other device actions.
     */
    override fun onSetDevWeakPw(clickDev: Contact?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onSetDevWeakPw(clickDev)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onSetDevWeakPw(clickDev)
                }

                override fun onFailure() {
                }
            })
        }
    }

    /**
     * The set-password click is gated by the same check that decides whether a password is needed.
     */
    override fun onSetDevPw(clickDev: Contact?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onSetDevPw(clickDev)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onSetDevPw(clickDev)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    /**
     * The view holder is captured and passed unchanged to onDefenceClick once the password step
     * succeeds.
     */
    override fun onDefenceClick(clickView: DevRCViewHolder, clickDev: Contact?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.onDefenceClick(clickView, clickDev)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.onDefenceClick(clickView, clickDev)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    override fun onClickCameraOn(contact: Contact?) {
        // Only the interface's default body runs, and clickListener.onClickCameraOn is not called.
        super.onClickCameraOn(contact)
    }

    /**
     * The doorbell alarm query is sent only after the gate passes or the password step succeeds.
     */
    override fun queryDoorbellBindAlarmId(clickDev: Contact?) {
        if (!isUnSetDevPw(clickDev)) {
            clickListener.queryDoorbellBindAlarmId(clickDev)
        } else {
            setDevPwWhenUnset(clickDev, object : SetDevPwCallBack {
                override fun onSuccess() {
                    clickListener.queryDoorbellBindAlarmId(clickDev)
                }

                override fun onFailure() {
                    TODO("Not yet implemented")
                }
            })
        }
    }

    override fun onFreeServiceGetBtClicked(entity: DevListEntity) {
        // Runs the interface default only, with no forward to clickListener. obtainFishEyeInfo
        // below behaves the same way.
        super.onFreeServiceGetBtClicked(entity)
    }

    override fun obtainFishEyeInfo(contact: Contact?) {
        super.obtainFishEyeInfo(contact)
    }
}

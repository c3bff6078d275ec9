/*
 * Wraps another IDevListItemClickListener and keeps NVR devices out of most device actions. Each
 * filtered handler passes the clicked contact through isNvrDev. Contacts that match go to the
 * subclass hook clickNvrDev, and the wrapped listener never sees that click. All other contacts,
 * null included, go to the wrapped listener with the same arguments. Actions without a device, and
 * a few device actions that are not filtered, always go straight to the wrapped listener. The
 * wrapped listener is the only state held, and subclasses must supply clickNvrDev.
 */
package com.landalia.impl_dev_list.protocol

import android.view.View
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.contact.Contact
import com.landalia.impl_dev_list.adapter.AdRCViewHolder
import com.landalia.impl_dev_list.adapter.DevRCViewHolder
import com.landalia.impl_dev_list.entity.DevListEntity

/**
 * Forwards device list clicks to [clickListener], but routes the filtered
 * clicks on NVR devices to [clickNvrDev] instead.
 */
abstract class AFilterNvrDevClickDirector(private val clickListener: IDevListItemClickListener) :
    IDevListItemClickListener {
    /**
     * Receives every filtered click whose contact passes isNvrDev, so the contact it gets is never
     * null even though the type allows it.
     */
    abstract fun clickNvrDev(clickDev: Contact?)

    /**
     * A null contact returns false, so null clicks take the normal path to clickListener. The type
     * is logged before the check, and null logs as "null".
     */
    private fun isNvrDev(contact: Contact?): Boolean {
        RaltaraLogUtils.d("isNvrDev", "isNvrDev: " + contact?.contactType)
        // contact type 11 marks an NVR device
        return null != contact && 11 == contact.contactType
    }

    /**
     * A contact with contactType 11 goes to clickNvrDev, while any other type or a null contact
     * calls clickListener.onSetDevPw. Every handler below that calls isNvrDev follows this same
     * split.
     */
    override fun onSetDevPw(clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onSetDevPw(clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    override fun onSetDevWeakPw(clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onSetDevWeakPw(clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    /**
     * Not filtered, so the wrapped listener answers the unset-password query even for NVR
     * contacts.
     */
    override fun isUnSetDevPw(clickDev: Contact?): Boolean {
        return clickListener.isUnSetDevPw(clickDev)
    }

    override fun onGoToCall(clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onGoToCall(clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    override fun onGoToPlayback(clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onGoToPlayback(clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    /**
     * These four calls carry no contact, so they are forwarded unconditionally.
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

    override fun onProfileClick(clickDev: Contact?, position: Int) {
        if (!isNvrDev(clickDev)) {
            clickListener.onProfileClick(clickDev, position)
        } else {
            clickNvrDev(clickDev)
        }
    }


    override fun onCloudStorageClick(clickDev: Contact?, operationName: String?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onCloudStorageClick(clickDev, operationName)
        } else {
            clickNvrDev(clickDev)
        }
    }


    override fun onShareClick(clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onShareClick(clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    override fun onGoToSetting(clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onGoToSetting(clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    override fun onHeaderViewClick(clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onHeaderViewClick(clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    override fun onGoToAi(clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onGoToAi(clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    /**
     * Not filtered, so NVR contacts reach the wrapped listener here.
     */
    override fun onAITalk(contact: Contact?) {
        clickListener.onAITalk(contact)
    }

    override fun onToNordaRel(clickView: View, clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onToNordaRel(clickView, clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    override fun onToShare(clickView: View, clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onToShare(clickView, clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    /**
     * Not filtered. NVR contacts reach clickListener through this call and through onGoToAiBox.
     */
    override fun onOfflineDetails(clickDev: Contact?) {
        clickListener.onOfflineDetails(clickDev)
    }

    override fun onGoToAiBox(clickDev: Contact?, operationName: String?) {
        clickListener.onGoToAiBox(clickDev, operationName)
    }

    override fun onDefenceClick(clickView: DevRCViewHolder, clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.onDefenceClick(clickView, clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    override fun onClickCameraOn(clickDev: Contact?) {
        // The interface's default body runs first, then the wrapped listener. No NVR check is
        // applied.
        super.onClickCameraOn(clickDev)
        clickListener.onClickCameraOn(clickDev)
    }

    /**
     * Forwarded without an NVR check.
     */
    override fun on4GJump(contact: Contact?, operationName: String?) {
        clickListener.on4GJump(contact, operationName)
    }

    /**
     * NVR contacts go to clickNvrDev, so the doorbell alarm query is never issued for them.
     */
    override fun queryDoorbellBindAlarmId(clickDev: Contact?) {
        if (!isNvrDev(clickDev)) {
            clickListener.queryDoorbellBindAlarmId(clickDev)
        } else {
            clickNvrDev(clickDev)
        }
    }

    override fun onFreeServiceGetBtClicked(devListEntity: DevListEntity) {
        // This call has no contact to check. The default body runs, then the click is forwarded.
        super.onFreeServiceGetBtClicked(devListEntity)
        clickListener.onFreeServiceGetBtClicked(devListEntity)
    }

    override fun obtainFishEyeInfo(contact: Contact?) {
        // Only the interface's default body runs, and clickListener.obtainFishEyeInfo is not
        // called.
        super.obtainFishEyeInfo(contact)
    }
}

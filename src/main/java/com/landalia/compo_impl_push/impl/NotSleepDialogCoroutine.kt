/*
 * Shows a two-button prompt for one device, at most one at a time per device. run looks up the
 * device's contact through IDevListApi and returns silently if there is none or if the user is not
 * master. It then switches to the main dispatcher to build the dialog. The prompt depends on state
 * shared with PushApiImpl: notSleepMap[deviceId] is true while the dialog is up and false once it
 * is dismissed, which stops duplicate prompts. The first button hands the device to
 * impl.changeToNotSleepMode. A lifecycle observer dismisses the dialog if the activity is
 * destroyed, and the dismiss listener unregisters that observer again.
 */
package com.landalia.compo_impl_push.impl

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.raltara.loglibs.RaltaraLogUtils
import com.landalia.api_dev_list.api.IDevListApi
import com.landalia.base_utils.activity_utils.ActivityUtils
import com.landalia.dev_permisssion.DevPermissionUtils
import com.landalia.double_choose_dialog.DoubleChooseDialog
import com.landalia.lib_compo_mediator.GwCompoMediator
import com.landalia.res_shared.R as R_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NotSleepDialogCoroutine(
    private val deviceId: String,
    private val impl: PushApiImpl,
    private val activity: FragmentActivity
) {
    suspend fun run() {
        val contact = GwCompoMediator.getInstance().getCompoApi(IDevListApi::class.java)
            ?.getDevInfoWithDevId(deviceId)
        // An unknown device id means there is nothing to show, so the method returns before
        // touching the UI.
        if (contact == null) {
            return
        }
        // Only master users get the prompt; everyone else produces just a log entry.
        if (!DevPermissionUtils.isMaster(contact)) {
            RaltaraLogUtils.i(
                TAG,
                "device not master dev:${contact.contactId}"
            )
            return
        }
        // All reads and writes of notSleepMap happen here on the main thread with no suspension in
        // between, so two runs for the same device cannot both see false and both show a dialog.
        withContext(Dispatchers.Main) {
            // A missing entry counts as not showing, so the first push for a device finds no entry
            // and goes on.
            val isShowing = impl.notSleepMap[deviceId] ?: false
            RaltaraLogUtils.i(
                TAG,
                "showPushMsg(..), mSimplePushDataBean = ${impl.mSimplePushDataBean}, pushType = SimplePushDataBean.Type.CHANGE_NOT_SLEEP, " +
                        "isShowing:$isShowing, " +
                        "show change to not sleep dialog"
            )
            // Skips when the activity can no longer host a dialog or a prompt for this device is
            // already open. A burst of pushes for one device therefore produces a single dialog.
            if (!ActivityUtils.isActivityUsable(activity) || isShowing) {
                return@withContext
            }
            val dialog = DoubleChooseDialog(activity)
            dialog.setTitleTv(contact.contactName)
            dialog.setContentTv(activity.getString(R_2.string.AA2589))
            dialog.setFirstTv(activity.getString(R_2.string.AA2590))
            dialog.setSecondTv(activity.getString(R_2.string.ignore))
            dialog.show()
            // Dismisses the open dialog if the activity is destroyed, which also fires the dismiss
            // listener below.
            val destroyObserver = object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    dialog.dismiss()
                }
            }
            activity.lifecycle.addObserver(destroyObserver)
            // The flag is set only after show, and the dismiss listener is what resets it.
            impl.notSleepMap[deviceId] = true
            dialog.setOnButtonClickListener(object : DoubleChooseDialog.OnButtonClickListener {
                override fun onSecondClick() {
                    dialog.dismiss()
                }

                // This handler does not dismiss the dialog itself; it only passes the device id to
                // impl.changeToNotSleepMode.
                override fun onFirstClick() {
                    impl.changeToNotSleepMode(deviceId)
                }
            })
            // Every dismissal clears the flag and unregisters the observer, whether it comes from
            // a button, the destroy observer, or anything else. A later push for this device can
            // then show the prompt again.
            dialog.setOnDismissListener {
                activity.lifecycle.removeObserver(destroyObserver)
                impl.notSleepMap[deviceId] = false
            }
        }
    }

    companion object {
        /**
         * Entries from this class are logged under the PushApiImpl tag.
         */
        private const val TAG = "PushApiImpl"
    }
}

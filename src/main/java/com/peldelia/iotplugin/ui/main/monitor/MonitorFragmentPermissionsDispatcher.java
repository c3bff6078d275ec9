/*
 * Gates startTalking behind the RECORD_AUDIO permission. When the permission is held it calls it
 * at once; otherwise it asks the fragment to request it with code 0. On the result it starts
 * talking if granted, or, when denied and no rationale may be shown, calls
 * neverAskStartTalkingPermission.
 */
package com.peldelia.iotplugin.ui.main.monitor;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class MonitorFragmentPermissionsDispatcher {
  private static final int REQUEST_STARTTALKING = 0;

  private static final String[] PERMISSION_STARTTALKING = new String[] {"android.permission.RECORD_AUDIO"};

  private MonitorFragmentPermissionsDispatcher() {
  }

  static void startTalkingWithPermissionCheck(@NonNull MonitorFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTTALKING)) {
      target.startTalking();
    } else {
      // The request goes through the fragment, so its result arrives in the fragment's
      // onRequestPermissionsResult, which passes it on to the method below.
      target.requestPermissions(PERMISSION_STARTTALKING, REQUEST_STARTTALKING);
    }
  }

  static void onRequestPermissionsResult(@NonNull MonitorFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTTALKING:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startTalking();
      } else {
        // No rationale after a denial usually means the user chose not to be asked again. A plain
        // denial does nothing.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTTALKING)) {
          target.neverAskStartTalkingPermission();
        }
      }
      break;
      default:
      // Results for other request codes are ignored.
      break;
    }
  }
}

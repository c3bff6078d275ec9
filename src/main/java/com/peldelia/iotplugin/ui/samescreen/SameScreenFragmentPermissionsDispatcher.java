/*
 * startOrStopTalkingWithPermissionCheck runs startOrStopTalking at once when the microphone
 * permission is held, and otherwise requests it. The fragment's permission result must then be
 * passed to onRequestPermissionsResult, which runs the talk action on a grant.
 */
package com.peldelia.iotplugin.ui.samescreen;

import androidx.annotation.NonNull;

import permissions.dispatcher.PermissionUtils;

final class SameScreenFragmentPermissionsDispatcher {
  /**
   * Code 0 marks the talk request; results with any other code go to default and do nothing.
   */
  private static final int REQUEST_STARTORSTOPTALKING = 0;

  private static final String[] PERMISSION_STARTORSTOPTALKING = new String[] {"android.permission.RECORD_AUDIO"};

  private SameScreenFragmentPermissionsDispatcher() {
  }

  static void startOrStopTalkingWithPermissionCheck(@NonNull SameScreenFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTORSTOPTALKING)) {
      target.startOrStopTalking();
    } else {
      target.requestPermissions(PERMISSION_STARTORSTOPTALKING, REQUEST_STARTORSTOPTALKING);
    }
  }

  static void onRequestPermissionsResult(@NonNull SameScreenFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_STARTORSTOPTALKING:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startOrStopTalking();
      } else {
        // A denial with no rationale to show means the system will not ask again, so the fragment
        // is told instead.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTORSTOPTALKING)) {
          target.neverAskStartTalkingPermission();
        }
      }
      break;
      default:
      break;
    }
  }
}

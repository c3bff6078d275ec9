/*
 * ViewModel for the face-check screen that declares no members beyond those of ViewModel.
 */
package com.peldelia.iotplugin.ui.aialbum.check

import androidx.lifecycle.ViewModel

class FaceCheckModel : ViewModel() {
}

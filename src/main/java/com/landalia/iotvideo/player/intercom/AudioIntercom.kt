/*
 * Exposes IIntercom by forwarding every call to a new AudioIntercomProxy.
 */
package com.landalia.iotvideo.player.intercom

import com.landalia.iotvideo.player.api.IIntercom

class AudioIntercom :
    IIntercom by (AudioIntercomProxy())

/*
 * Callback contract for AudioFileHelper: it receives the saved path or a failure reason.
 */
package com.landalia.compo_impl_dev_setting.audio.recorder

interface AudioFileListener{
        fun onSuccess(savePath:String?)
        fun onFailure(reason:String?)
    }

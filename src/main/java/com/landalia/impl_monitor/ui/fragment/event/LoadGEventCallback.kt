/*
 * Receives a VasBaseResult holding a CloudEventListResult through the start, next and error hooks
 * of SubscriberCallback.
 */
package com.landalia.impl_monitor.ui.fragment.event

import app.http2.SubscriberCallback
import com.cydara.entity.CloudEventListResult
import com.cydara.entity.VasBaseResult

class LoadGEventCallback : SubscriberCallback<VasBaseResult<CloudEventListResult>> {
    override fun onStart() {

    }

    override fun onNext(t: VasBaseResult<CloudEventListResult>?) {

    }

    override fun onError(errorCode: String?, t: Throwable?) {

    }

}

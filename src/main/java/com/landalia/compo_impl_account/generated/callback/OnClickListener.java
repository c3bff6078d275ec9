/*
 * Forwards each click to one shared Listener along with the sourceId fixed at construction, so a
 * single listener can serve many views and tell them apart by that number.
 */
package com.landalia.compo_impl_account.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View view) {
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId , View view);
    }
}

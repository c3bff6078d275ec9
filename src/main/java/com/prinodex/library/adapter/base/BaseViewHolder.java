package com.prinodex.library.adapter.base;

import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.ProgressBar;

/**
 * The view holder of {@link BaseQuickAdapter}: BRVAH's holder with the older view helpers.
 */
public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    @Override
    public <T extends View> T getView(int viewId) {
        return super.getView(viewId);
    }

    /**
     * The older helper's form, as the Prinodex adapters call it: VISIBLE when [visible], else GONE
     * (BRVAH 3's setGone takes "is gone" instead).
     */
    @Override
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        }
        return this;
    }

    public BaseViewHolder setOnCheckedChangeListener(int viewId,
                                                     CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton view = getView(viewId);
        view.setOnCheckedChangeListener(listener);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setProgress(int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }
}

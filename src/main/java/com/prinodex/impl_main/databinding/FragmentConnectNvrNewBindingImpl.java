/*
 * Concrete binding for fragment_connect_nvr_new that finds eight views by id plus an included
 * title layout with its own child binding. Invalidation, the pending check, execution and
 * lifecycle owner changes are each passed on to the title binding after this binding's own step.
 * With no variables or observed fields, executing bindings only clears flags and runs the child's
 * pending work.
 */
package com.prinodex.impl_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.prinodex.impl_main.R;

public class FragmentConnectNvrNewBindingImpl extends FragmentConnectNvrNewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the ten binding slots; records that the layout_title include under the root
        // (slot 0) fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"layout_title"},
            new int[] {2},
            new int[] {R.layout.layout_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_set_rtsp_pwd, 1);
        sViewsWithIds.put(R.id.iv_account_arrow, 3);
        sViewsWithIds.put(R.id.ll_set_rtsp_account, 4);
        sViewsWithIds.put(R.id.switch_rtsp, 5);
        sViewsWithIds.put(R.id.tv_rtsp_account, 6);
        sViewsWithIds.put(R.id.tv_rtsp_modify_account, 7);
        sViewsWithIds.put(R.id.tv_rtsp_modify_pwd, 8);
        sViewsWithIds.put(R.id.tv_rtsp_pwd, 9);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConnectNvrNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentConnectNvrNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the one included binding; the invalidateAll bit, 0x2,
        // sits one place past it.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.prinodex.impl_main.databinding.LayoutTitleBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.landalia.device_setting.SwitchButton) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // Registers the title binding as a child, so a rebind the child requests is routed through
        // this binding.
        setContainedBinding(this.includeTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Resets the child as well, so a full invalidate also reaches the included title.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending when this binding is dirty or, failing that, when the title binding still has
        // work queued.
        return includeTitle.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included title observes the same lifecycle.
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work in the same pass, after this binding's flags are
        // cleared.
        executeBindingsOn(includeTitle);
    }
}

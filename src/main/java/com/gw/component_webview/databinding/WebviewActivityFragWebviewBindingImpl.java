/*
 * Concrete binding for webview_activity_frag_webview, a layout with no variables, so all its work
 * happens once in the constructor. mapBindings fills a fifteen-slot array, with the root in slot 0
 * and the fourteen views with ids in the slots given by sViewsWithIds. The constructor then hands
 * those views to the base class in its field order. The dirty-flag methods keep one flag guarded
 * by the object's lock.
 */
package com.gw.component_webview.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gw.component_webview.R;

public class WebviewActivityFragWebviewBindingImpl extends WebviewActivityFragWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number here decides which bindings[] entry the constructor casts; example:
        // back_btn is slot 5, and bindings[5] becomes the first base argument, backBtn.
        sViewsWithIds.put(R.id.ll_Title_layout, 1);
        sViewsWithIds.put(R.id.layout_status_bar, 2);
        sViewsWithIds.put(R.id.layout_title, 3);
        sViewsWithIds.put(R.id.pb_load_progress, 4);
        sViewsWithIds.put(R.id.back_btn, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_canclelive, 7);
        sViewsWithIds.put(R.id.cl_right_menu, 8);
        sViewsWithIds.put(R.id.iv_more, 9);
        sViewsWithIds.put(R.id.view_split, 10);
        sViewsWithIds.put(R.id.view_more_point, 11);
        sViewsWithIds.put(R.id.iv_close, 12);
        sViewsWithIds.put(R.id.layout_frame, 13);
        sViewsWithIds.put(R.id.v_navigator, 14);
    }

    public WebviewActivityFragWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: index 0 for the root and 1 to 14 for the registered ids, so every value in
        // sViewsWithIds must stay below 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private WebviewActivityFragWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ninth argument, llWeb, is bindings[0], the root. Each cast must match the real view
        // type at that id, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[13]
            , (com.peldania.lib_widget.immersive.RooqooImmersiveView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.peldania.lib_widget.immersive.RooqooImmersiveView) bindings[14]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            );
        // Clears the root's layout tag; setRootTag then links the root view to this binding.
        this.llWeb.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; requestRebind leads to executeBindings, which resets it
                // to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that every writer uses, so a flag set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

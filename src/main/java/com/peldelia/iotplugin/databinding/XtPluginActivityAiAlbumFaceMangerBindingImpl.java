/*
 * Wires the face manager layout to its binding object by mapping the inflated tree into a 20-slot
 * array, passing the slots to the parent constructor, and tracking four included sub-bindings with
 * one bit each in mDirtyFlags. The included bindings report changes through onFieldChange, which
 * sets their bit. invalidateAll and executeBindings forward work to each child, because the layout
 * has no expressions of its own. The constructor must run mapBindings before super, since every
 * field comes from that array, and it ends with invalidateAll so the first frame triggers a bind.
 */
package com.peldelia.iotplugin.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.peldelia.iotplugin.BR;
import com.peldelia.iotplugin.R;

public class XtPluginActivityAiAlbumFaceMangerBindingImpl extends XtPluginActivityAiAlbumFaceMangerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 20 is the total slot count and must match the size given to mapBindings; slots 0 to 7
        // are untagged containers and includes, and slots 8 to 19 are views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // Each call names the container slot, then the include tag, the slot that receives the
        // nested binding, and its layout; here the include inside slot 0 is stored at slot 7.
        sIncludes.setIncludes(0, 
            new String[] {"xt_plugin_view_page_no_data_status"},
            new int[] {7},
            new int[] {R.layout.xt_plugin_view_page_no_data_status});
        sIncludes.setIncludes(1, 
            new String[] {"xt_plugin_view_page_load_status"},
            new int[] {4},
            new int[] {R.layout.xt_plugin_view_page_load_status});
        sIncludes.setIncludes(2, 
            new String[] {"xt_plugin_view_page_no_record_status"},
            new int[] {5},
            new int[] {R.layout.xt_plugin_view_page_no_record_status});
        sIncludes.setIncludes(3, 
            new String[] {"xt_plugin_view_page_no_record_status"},
            new int[] {6},
            new int[] {R.layout.xt_plugin_view_page_no_record_status});
        // Maps view ids to slots so mapBindings can place id-bearing views; a layout change that
        // adds an id without an entry here leaves that field null.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_root_layout, 8);
        sViewsWithIds.put(R.id.list_content_layout, 9);
        sViewsWithIds.put(R.id.id_know_title_tv, 10);
        sViewsWithIds.put(R.id.id_face_rv, 11);
        sViewsWithIds.put(R.id.know_contract_layout, 12);
        sViewsWithIds.put(R.id.know_contract_tv, 13);
        sViewsWithIds.put(R.id.know_contract_iv, 14);
        sViewsWithIds.put(R.id.unfamiliar_content_layout, 15);
        sViewsWithIds.put(R.id.id_unfamiliar_face_rv, 16);
        sViewsWithIds.put(R.id.unfamiliar_contract_layout, 17);
        sViewsWithIds.put(R.id.unfamiliar_contract_tv, 18);
        sViewsWithIds.put(R.id.unfamiliar_contract_iv, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout boundView0;
    @NonNull
    private final android.widget.LinearLayout boundView1;
    @NonNull
    private final android.widget.FrameLayout boundView2;
    @NonNull
    private final android.widget.FrameLayout boundView3;

    public XtPluginActivityAiAlbumFaceMangerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the filled 20-element array consumed by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private XtPluginActivityAiAlbumFaceMangerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the local field count, one per included binding, matching the localFieldId
        // values 0 to 3 handled in onFieldChange.
        super(bindingComponent, root, 4
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding) bindings[7]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding) bindings[5]
            , (com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding) bindings[6]
            , (com.peldelia.iotplugin.ui.widget.newwidget.TouchInterceptLinerLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        this.boundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tag after mapping leaves the view's tag free for other use; the same is
        // done for the other three containers.
        this.boundView0.setTag(null);
        this.boundView1 = (android.widget.LinearLayout) bindings[1];
        this.boundView1.setTag(null);
        this.boundView2 = (android.widget.FrameLayout) bindings[2];
        this.boundView2.setTag(null);
        this.boundView3 = (android.widget.FrameLayout) bindings[3];
        this.boundView3.setTag(null);
        // Registering each child ties it to this binding, so the child's pending work runs when
        // this binding executes.
        setContainedBinding(this.idPageLoadLayout);
        setContainedBinding(this.noDataLayout);
        setContainedBinding(this.pageNoDataLayout);
        setContainedBinding(this.strangerPageNoDataLayout);
        // Stores this binding on the root view, so a later bind on the same root returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: it sets only bit 4 (0x10), which has no child
                // attached, so that a rebind is pending without marking any include.
                mDirtyFlags = 0x10L;
        }
        // Children are invalidated outside the lock so that no child call runs while this
        // binding's monitor is held.
        idPageLoadLayout.invalidateAll();
        pageNoDataLayout.invalidateAll();
        strangerPageNoDataLayout.invalidateAll();
        noDataLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (idPageLoadLayout.hasPendingBindings()) {
            return true;
        }
        if (pageNoDataLayout.hasPendingBindings()) {
            return true;
        }
        if (strangerPageNoDataLayout.hasPendingBindings()) {
            return true;
        }
        if (noDataLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every variable id as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so LiveData observed inside the included layouts follows
        // this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        idPageLoadLayout.setLifecycleOwner(lifecycleOwner);
        pageNoDataLayout.setLifecycleOwner(lifecycleOwner);
        strangerPageNoDataLayout.setLifecycleOwner(lifecycleOwner);
        noDataLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId order (0 noDataLayout, 1 idPageLoadLayout, 2 pageNoDataLayout, 3
        // strangerPageNoDataLayout) must stay in step with the bits below; any other id returns
        // false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding) object, fieldId);
            case 1 :
                return onChangeIdPageLoadLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding) object, fieldId);
            case 2 :
                return onChangePageNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding) object, fieldId);
            case 3 :
                return onChangeStrangerPageNoDataLayout((com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageNoDataStatusBinding ViewNoData, int fieldId) {
        // Only a whole-object change counts. Example: noDataLayout reports BR._all, the flags
        // become flags OR 0x1, and true lets the base class request a rebind; any other fieldId
        // returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIdPageLoadLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageLoadStatusBinding ViewIdPageLoad, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding ViewPageNoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrangerPageNoDataLayout(com.peldelia.iotplugin.databinding.XtPluginViewPageNoRecordStatusBinding ViewStrangerPageNoData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before running the children, so a change raised during this pass
            // sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings; with no expressions here, this is
        // the whole bind step.
        executeBindingsOn(idPageLoadLayout);
        executeBindingsOn(pageNoDataLayout);
        executeBindingsOn(strangerPageNoDataLayout);
        executeBindingsOn(noDataLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): noDataLayout
        flag 1 (0x2L): idPageLoadLayout
        flag 2 (0x4L): pageNoDataLayout
        flag 3 (0x8L): strangerPageNoDataLayout
        flag 4 (0x10L): null
    flag mapping end*/
}

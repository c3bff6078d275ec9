/*
 * Concrete binding for view_layout_screen_shot that resolves the root plus three views with ids
 * through mapBindings and passes them to the base constructor. The root goes straight into the
 * public clScreenShot field, so no separate root field is kept. The layout binds no expressions,
 * so executeBindings only clears the dirty flag set by invalidateAll.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R_2;

public class ViewLayoutScreenShotBindingImpl extends ViewLayoutScreenShotBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R_2.id.riv_screen_shot, 1);
		sViewsWithIds.put(R_2.id.tv_screen_shot, 2);
		sViewsWithIds.put(R_2.id.iv_screen_close, 3);
	}

	public ViewLayoutScreenShotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// Size 4 gives slot 0 to the root ConstraintLayout, then riv_screen_shot, tv_screen_shot
		// and iv_screen_close take slots 1 to 3.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private ViewLayoutScreenShotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.widget.ImageView) bindings[3]
			, (com.landalia.widget_common.round_image_view.RoundImageView) bindings[1]
			, (android.widget.TextView) bindings[2]
			);
		// Clears the layout tag on the root before setRootTag stores this binding there for later
		// bind lookups.
		this.clScreenShot.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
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

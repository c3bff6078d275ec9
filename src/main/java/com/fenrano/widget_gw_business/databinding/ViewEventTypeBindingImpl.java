/*
 * Concrete binding for view_event_type that finds its thirteen views with ids in one pass over the
 * root and hands them to the base constructor. The slot numbers assigned in the static block
 * decide which array entry becomes which field, so that table and the super call must change
 * together. No expressions are bound, so the dirty flag only records whether a rebind was
 * requested, and executeBindings just clears it.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R_2;

public class ViewEventTypeBindingImpl extends ViewEventTypeBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new SparseIntArray();
		// Slots follow the order below rather than field order. For example, tv_smoke takes slot
		// 10 and iv_human_lock takes slot 13, the last one.
		sViewsWithIds.put(R_2.id.flow_type, 1);
		sViewsWithIds.put(R_2.id.tv_all, 2);
		sViewsWithIds.put(R_2.id.tv_picture, 3);
		sViewsWithIds.put(R_2.id.tv_human, 4);
		sViewsWithIds.put(R_2.id.tv_bell, 5);
		sViewsWithIds.put(R_2.id.tv_call, 6);
		sViewsWithIds.put(R_2.id.tv_pet, 7);
		sViewsWithIds.put(R_2.id.tv_car, 8);
		sViewsWithIds.put(R_2.id.tv_fire, 9);
		sViewsWithIds.put(R_2.id.tv_smoke, 10);
		sViewsWithIds.put(R_2.id.iv_pet_lock, 11);
		sViewsWithIds.put(R_2.id.iv_car_lock, 12);
		sViewsWithIds.put(R_2.id.iv_human_lock, 13);
	}
	// views
	@NonNull
	private final android.widget.RelativeLayout mboundView0;

	public ViewEventTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// The size 14 is the thirteen ids plus slot 0 for the root RelativeLayout.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
	}
	private ViewEventTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Traced mapping: bindings[12] becomes ivCarLock, bindings[13] becomes ivHumanLock and
		// bindings[11] becomes ivPetLock, matching the static table. A shifted index would cast to
		// the wrong type or wire the wrong view.
		super(bindingComponent, root, 0
			, (com.nex3z.flowlayout.FlowLayout) bindings[1]
			, (android.widget.ImageView) bindings[12]
			, (android.widget.ImageView) bindings[13]
			, (android.widget.ImageView) bindings[11]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[5]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[10]
			);
		this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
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

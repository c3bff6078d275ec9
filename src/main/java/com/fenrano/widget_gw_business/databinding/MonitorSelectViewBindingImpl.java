/*
 * Concrete binding for monitor_select_view that locates its views by id, stores them in the
 * inherited fields and keeps a dirty flag for rebinding. The public constructor walks the root
 * once through mapBindings. The private constructor then casts the found views into place and
 * marks everything dirty. The layout binds no expressions, so executeBindings only clears the
 * flag.
 */
package com.fenrano.widget_gw_business.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenrano.widget_gw_business.R_2;

public class MonitorSelectViewBindingImpl extends MonitorSelectViewBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		// Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
		// the ids start at 1.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R_2.id.v_animal_path, 1);
		sViewsWithIds.put(R_2.id.view_select_bg, 2);
		sViewsWithIds.put(R_2.id.iv_ptz_select, 3);
	}
	// views
	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

	public MonitorSelectViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		// The size 4 is the root plus three views with ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private MonitorSelectViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.appcompat.widget.AppCompatImageView) bindings[3]
			, (com.landalia.widget_common.widget.AnimalPathView) bindings[1]
			, (android.view.View) bindings[2]
			);
		this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		// The root's tag is cleared and then set to this binding, so a later bind call on the same
		// view returns this instance.
		this.mboundView0.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Replaces the all-ones initial value with a single bit, so hasPendingBindings
				// stays true until executeBindings runs.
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

/*
 * Builds the concrete binding for the user info layout, whose root is a LinearLayout. mapBindings
 * walks the tree and places each id'd view into a 22-slot array, using the id-to-slot table filled
 * once in the static block. The private constructor casts each slot and hands the views to the
 * parent constructor in its alphabetical parameter order. Because the binding has no variables or
 * observed fields, rebinding only sets and clears a single dirty bit.
 */
package com.peldania.cp_account.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldania.cp_account.R;

public class AccountActivityUserInfoBindingImpl extends AccountActivityUserInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Twenty-one ids take slots 1 to 21, and slot 0 is reserved for the root, which is why
     * mapBindings is asked for 22 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_title, 1);
        sViewsWithIds.put(R.id.layout_avatar, 2);
        sViewsWithIds.put(R.id.tv_avatar, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.ll_account_info, 5);
        sViewsWithIds.put(R.id.layout_nickname, 6);
        sViewsWithIds.put(R.id.tv_nickname, 7);
        sViewsWithIds.put(R.id.layout_user_id, 8);
        sViewsWithIds.put(R.id.tv_user_id, 9);
        // The view with this id is cast to AppCompatImageView below, not to a text view.
        sViewsWithIds.put(R.id.tv_user_id_copy, 10);
        sViewsWithIds.put(R.id.layout_pwd, 11);
        sViewsWithIds.put(R.id.tv_psd, 12);
        sViewsWithIds.put(R.id.layout_mobile, 13);
        sViewsWithIds.put(R.id.tv_mobile, 14);
        sViewsWithIds.put(R.id.layout_email, 15);
        sViewsWithIds.put(R.id.tv_email, 16);
        sViewsWithIds.put(R.id.layout_area, 17);
        sViewsWithIds.put(R.id.tv_area, 18);
        sViewsWithIds.put(R.id.layout_cancel, 19);
        sViewsWithIds.put(R.id.tv_cancel, 20);
        sViewsWithIds.put(R.id.btn_logout, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AccountActivityUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    /**
     * The array follows slot order, while the parent expects alphabetical order, so indices jump.
     * For example, btnLogout comes first and takes bindings[21], from btn_logout, while ivAvatar
     * takes bindings[4]. Moving a slot number in the static block without changing the matching
     * index here would pass the wrong view or fail the cast.
     */
    private AccountActivityUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (com.peldania.lib_widget.title.AppTitle) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        // Slot 0 is the root that mapBindings found. Its marker tag is cleared, and setRootTag
        // stores this binding on it for DataBindingUtil.getBinding.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every dirty bit; this call narrows mDirtyFlags to
        // 1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings has run, since nothing but
     * invalidateAll ever sets the flag again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any id and drops the value, returning true every time.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Has no view updates to apply, so it only clears the flag under the same lock that
     * invalidateAll uses.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffff_ffffffffL;
}

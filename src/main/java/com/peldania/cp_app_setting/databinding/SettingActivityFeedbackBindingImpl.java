/*
 * Binds the two edit fields two ways to FeedbackVM's contact and question LiveData; the other
 * views are only located and exposed. Changes arrive as bits in mDirtyFlags. setVm sets the model
 * bit, onFieldChange sets a LiveData bit, and invalidateAll sets the full-refresh bit, and each of
 * these requests a rebind. executeBindings then takes and clears the bits under the lock,
 * re-registers observers on the current LiveData and copies their values into the fields. Going
 * the other way, text watchers installed on a full refresh call the inverse listeners, which push
 * edited text back with setValue.
 */
package com.peldania.cp_app_setting.databinding;

import binding.BR;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.peldania.cp_app_setting.R;

public class SettingActivityFeedbackBindingImpl extends SettingActivityFeedbackBinding {

    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array passed to the private constructor; slot
     * 0 is the root, and slots 1 and 2 (the edit fields) are absent because they carry binding
     * expressions and are found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_title, 3);
        sViewsWithIds.put(R.id.tv_question_and_suggest, 4);
        sViewsWithIds.put(R.id.tv_question_length_notice, 5);
        sViewsWithIds.put(R.id.tv_question_length, 6);
        sViewsWithIds.put(R.id.hsv_photo, 7);
        sViewsWithIds.put(R.id.llt_photo_container, 8);
        sViewsWithIds.put(R.id.item_error_sort, 9);
        sViewsWithIds.put(R.id.ll_error_sort, 10);
        sViewsWithIds.put(R.id.tv_error_sort, 11);
        sViewsWithIds.put(R.id.tv_select_question_type, 12);
        sViewsWithIds.put(R.id.item_device_type, 13);
        sViewsWithIds.put(R.id.ll_device_type, 14);
        sViewsWithIds.put(R.id.tv_device_type, 15);
        sViewsWithIds.put(R.id.tv_select_device_type, 16);
        sViewsWithIds.put(R.id.tv_share_log_title, 17);
        sViewsWithIds.put(R.id.tv_share_log_content, 18);
        sViewsWithIds.put(R.id.cb_share, 19);
        sViewsWithIds.put(R.id.ll_occurrence_time, 20);
        sViewsWithIds.put(R.id.tv_occurrence_time_value, 21);
        sViewsWithIds.put(R.id.btn_commit, 22);
        sViewsWithIds.put(R.id.tv_consult_tip, 23);
        sViewsWithIds.put(R.id.tv_consult_tip_email, 24);
    }
    /**
     * Root LinearLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etContactWayandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when the contact field's text changes through the watcher installed in
        // executeBindings; it reads the current text and stores it in vm.getMContactWay(), and the
        // edit is dropped if there is no view model or no LiveData.
        @Override
        public void onChange() {
            // Inverse of vm.mContactWay.getValue()
            //         is vm.mContactWay.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etContactWay);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mContactWay
            androidx.lifecycle.MutableLiveData<java.lang.String> vmMContactWay = null;
            // vm
            com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM vm = mVm;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmMContactWay = vm.getMContactWay();

                if (vmMContactWay != null) {
                    // setValue must run on the main thread, which holds here because text watchers
                    // fire on the UI thread; the value change then comes back as a local field
                    // change with id 1.
                    vmMContactWay.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener etQuestionAndSuggestandroidTextAttrChanged = new InverseBindingListener() {
        // Same as the contact listener, but for etQuestionAndSuggest and
        // vm.getMQuestionAndSuggest().
        @Override
        public void onChange() {
            // Inverse of vm.mQuestionAndSuggest.getValue()
            //         is vm.mQuestionAndSuggest.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etQuestionAndSuggest);
            // localize variables for thread safety
            // vm
            com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.mQuestionAndSuggest
            androidx.lifecycle.MutableLiveData<java.lang.String> vmMQuestionAndSuggest = null;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {

                vmMQuestionAndSuggest = vm.getMQuestionAndSuggest();

                if (vmMQuestionAndSuggest != null) {
                    vmMQuestionAndSuggest.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Structure for dirty flags
    private long mDirtyFlags = -1;
    /**
     * Twenty-five slots cover the root (0), the two tagged edit fields (1 and 2) and the 22 views
     * listed by id (3 to 24).
     */
    public SettingActivityFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private SettingActivityFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The local field count of 2 matches the two LiveData observed under ids 0 and 1 in
        // onFieldChange and executeBindings.
        super(bindingComponent, root, 2
            , (com.peldania.lib_widget.title.AppTitle) bindings[3]
            , (android.widget.Button) bindings[22]
            , (android.widget.CheckBox) bindings[19]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[20]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            );
        // Clears the tags that were only needed to locate the edit fields and the root during
        // mapBindings.
        this.etContactWay.setTag(null);
        this.etQuestionAndSuggest.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later bind calls on that view return it.
        setRootTag(root);
        // Schedules the first full pass; bit 0x8 selects every branch in executeBindings,
        // including the text-watcher setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 replaces pending bits rather than adding to them; since 0xd and
                // 0xe both contain 0x8, the next pass rereads both LiveData values and also
                // reinstalls the watchers, which no other bit does.
                mDirtyFlags = 0x8L;
        }
        // Schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.vm is accepted; any other id returns false, which tells callers the variable
        // does not belong to this layout.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM Vm) {
        // The field is written before the flag so the scheduled pass sees the new model; bit 0x4
        // alone refreshes both fields and their observers but leaves the watchers in place.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding's own vm property, which is @Bindable in the base
        // class.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration, 0 for the question LiveData
        // and 1 for the contact LiveData; unknown ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMQuestionAndSuggest((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmMContactWay((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMQuestionAndSuggest(androidx.lifecycle.MutableLiveData<java.lang.String> VmMQuestionAndSuggest, int fieldId) {
        // LiveData changes are reported with BR._all, so only that id marks bit 0x1; returning
        // true makes the base request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMContactWay(androidx.lifecycle.MutableLiveData<java.lang.String> VmMContactWay, int fieldId) {
        // Same rule for the contact LiveData, which marks bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives while this pass
        // runs sets fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmMQuestionAndSuggestGetValue = null;
        // Working from locals means that with a null model, both LiveData references and both
        // values stay null.
        com.peldania.cp_app_setting.ui.activity.feedback.vm.FeedbackVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMContactWay = null;
        java.lang.String vmMContactWayGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmMQuestionAndSuggest = null;

        // 0xf covers all four bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is bits 0x1, 0x4 and 0x8. For example, setVm gives 0x4, and 0x4 & 0xd = 0x4,
                // so this runs; a contact-only change gives 0x2, and 0x2 & 0xd = 0, so it is
                // skipped.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (vm != null) {
                            // read vm.mQuestionAndSuggest
                            vmMQuestionAndSuggest = vm.getMQuestionAndSuggest();
                        }
                    // Re-registering each time moves the observer to the current model's LiveData;
                    // with a null model it passes null, so the previous LiveData stops being
                    // observed.
                    updateLiveDataRegistration(0, vmMQuestionAndSuggest);

                    if (vmMQuestionAndSuggest != null) {
                        // read vm.mQuestionAndSuggest.getValue()
                        vmMQuestionAndSuggestGetValue = vmMQuestionAndSuggest.getValue();
                    }
                }
                // 0xe is bits 0x2, 0x4 and 0x8, the contact counterpart of the check above.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (vm != null) {
                            // read vm.mContactWay
                            vmMContactWay = vm.getMContactWay();
                        }
                    updateLiveDataRegistration(1, vmMContactWay);

                    if (vmMContactWay != null) {
                        // read vm.mContactWay.getValue()
                        vmMContactWayGetValue = vmMContactWay.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText leaves the field unchanged when its contents already
            // match, so text the user typed, pushed through the inverse listener and echoed back,
            // does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etContactWay, vmMContactWayGetValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full refresh installs the watchers; each call replaces the field's previous
            // watcher, so repeated full refreshes do not stack them.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etContactWay, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etContactWayandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuestionAndSuggest, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuestionAndSuggestandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etQuestionAndSuggest, vmMQuestionAndSuggestGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.mQuestionAndSuggest
        flag 1 (0x2L): vm.mContactWay
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}

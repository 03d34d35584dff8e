/*
 * Binds a two-field form to a NamePasswordFormModel. etFirstName is paired with the model's name,
 * and etLastName with its password, in both directions; a button follows the valid property.
 * setViewModel observes the model in slot 0. onChangeViewModel marks dirty bits, and
 * executeBindings uses those bits to decide which views to refresh. Each field's inverse listener
 * writes typed text back into the model. Both listeners are attached only during a full
 * invalidation, which the constructor performs.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import com.welvilor.estudy.mob.BR;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.adapter.EditTextBindingAdapters;

public class FragmentNameBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;

    /**
     * No id map is used, so mapBindings finds every view by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds = null;

    public final com.welvilor.estudy.mob.component.EStudyEditText etFirstName;

    private final android.widget.ScrollView scrollView;

    public final android.widget.Button button;

    public final com.welvilor.estudy.mob.component.EStudyEditText etLastName;

    private com.welvilor.estudy.mob.register.NamePasswordFormModel mViewModel;

    /**
     * Bit 0x1 marks a new model or an all-properties change, 0x2 a change to valid, and 0x4 a full
     * invalidation. The initial -1L is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentNameBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, index 0, reserved for the view model.
        super(bindingComponent, root, 1);
        // Four slots: the root at 0, then the two edit fields and the button. The casts below
        // match these positions.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds);
        this.etFirstName = (com.welvilor.estudy.mob.component.EStudyEditText) bindings[1];
        this.etFirstName.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.button = (android.widget.Button) bindings[3];
        this.button.setTag(null);
        this.etLastName = (com.welvilor.estudy.mob.component.EStudyEditText) bindings[2];
        this.etLastName.setTag(null);
        setRootTag(root);
        // Leaves the flags at 0x4. The first pass then attaches both listeners, writes null into
        // both fields and disables the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvilor.estudy.mob.register.NamePasswordFormModel) object, fieldId);
        }
        return false;
    }

    /**
     * A true result asks the base class to schedule a rebind. Changes to other properties, such as
     * the name alone, return false and leave the fields as the user typed them.
     */
    private boolean onChangeViewModel(com.welvilor.estudy.mob.register.NamePasswordFormModel ViewModel, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.valid) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Switches observation to the new model through updateRegistration. A null model is allowed
     * and clears the fields at the next pass.
     */
    public void setViewModel(com.welvilor.estudy.mob.register.NamePasswordFormModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Variable id 2 is the only one handled; the cast throws if the object is not a
            // NamePasswordFormModel.
            case 2 :
                setViewModel((com.welvilor.estudy.mob.register.NamePasswordFormModel) variable);
                break;
            default :
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean textValid = false;
        com.welvilor.estudy.mob.register.NamePasswordFormModel viewModel = mViewModel;
        java.lang.String textViewModelName = null;
        java.lang.String textViewModelPassword = null;

        // Example: a change to valid alone gives flags 0x2. Validity is re-read and the button
        // updated (0x2 & 0x7 = 2), while the field writes below are skipped (0x2 & 0x5 = 0).
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.valid
                    textValid = viewModel.isValid();
                }
        }
        // Runs on 0x1 or 0x4. Without a model, both fields are set to null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.name
                    textViewModelName = viewModel.getName();
                    // read viewModel.password
                    textViewModelPassword = viewModel.getPassword();
                }


                // read EditTextBindingAdapters.setText(etFirstName, viewModel.getName())
                EditTextBindingAdapters.setText(this.etFirstName, textViewModelName);
                // read EditTextBindingAdapters.setText(etLastName, viewModel.getPassword())
                EditTextBindingAdapters.setText(this.etLastName, textViewModelPassword);
        }
        // Listeners are attached only on a full invalidation, so they persist across setViewModel
        // calls.
        if ((dirtyFlags & 0x4L) != 0) {
                // read EditTextBindingAdapters.setTextChangeListener(etFirstName, null, firstNameListener)
                EditTextBindingAdapters.setTextChangeListener(this.etFirstName, ((com.welvilor.estudy.mob.component.EStudyEditText.TextChangeListener) (null)), firstNameListener);
                // read EditTextBindingAdapters.setTextChangeListener(etLastName, null, lastNameListener)
                EditTextBindingAdapters.setTextChangeListener(this.etLastName, ((com.welvilor.estudy.mob.component.EStudyEditText.TextChangeListener) (null)), lastNameListener);
        }
        // textValid keeps its false default when there is no model, so the button is disabled.
        if ((dirtyFlags & 0x7L) != 0) {

                // read button.setEnabled(viewModel.isValid())
                this.button.setEnabled(textValid);
        }
    }
    /**
     * Reads etFirstName through the adapter and stores the text with setName, but only when a
     * model is present.
     */
    private android.databinding.InverseBindingListener firstNameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of EditTextBindingAdapters.getTextValue(etFirstName)
            java.lang.String callbackArg = EditTextBindingAdapters.getTextValue(etFirstName);
            com.welvilor.estudy.mob.register.NamePasswordFormModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setName(((java.lang.String) callbackArg));
            }
        }
    };
    /**
     * Reads etLastName and stores the text with setPassword. Edits made before a model is set are
     * not kept.
     */
    private android.databinding.InverseBindingListener lastNameListener = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of EditTextBindingAdapters.getTextValue(etLastName)
            java.lang.String callbackArg = EditTextBindingAdapters.getTextValue(etLastName);
            com.welvilor.estudy.mob.register.NamePasswordFormModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPassword(((java.lang.String) callbackArg));
            }
        }
    };
    public static FragmentNameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentNameBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_name, null, false), bindingComponent);
    }
    public static FragmentNameBinding bind(View view, DataBindingComponent bindingComponent) {
        // If the view's tag is not this layout's tag, including when it is missing, a
        // RuntimeException is thrown.
        if (!"layout/fragment_name_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNameBinding(bindingComponent, view);
    }
}

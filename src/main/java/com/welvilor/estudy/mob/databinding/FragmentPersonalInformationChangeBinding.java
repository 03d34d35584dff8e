/*
 * Binds a single-field edit screen to an EditTextViewModel in both directions: text and hint flow
 * into the EStudyEditText, edits flow back into setText, and the model's validity enables or
 * disables the save button. setViewModel registers the model in observable slot 0, so its
 * notifications reach onFieldChange, set dirty bits and request a rebind; executeBindings then
 * reads the model and updates only the views those bits cover. Bit 0x1 means model replaced or all
 * fields changed, 0x2 validity changed, 0x4 full invalidation.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import com.welvilor.estudy.mob.BR;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.adapter.EditTextBindingAdapters;
import com.welvilor.estudy.mob.component.EStudyEditText;
import com.welvilor.estudy.mob.personalinformation.EditTextViewModel;

public class FragmentPersonalInformationChangeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds;
    public final EStudyEditText editText;
    public final Button saveButton;
    private final ScrollView scrollRoot;
    private EditTextViewModel viewModel;

    /**
     * Runs when the edit text reports a change; it reads the current text through
     * EditTextBindingAdapters and writes it into the view model, dropping the edit if no view
     * model is set yet.
     */
    private InverseBindingListener nameInverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.text
            //         is viewModel.setText((java.lang.String) newValue)
            java.lang.String viewModelText = EditTextBindingAdapters.getTextValue(editText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            EditTextViewModel viewModel = FragmentPersonalInformationChangeBinding.this.viewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setText(((java.lang.String) (viewModelText)));
            }
        }
    };
    /**
     * Starts fully set, but the constructor's invalidateAll replaces it with 0x4, the only bit
     * that installs the text listener.
     */
    private long mDirtyFlags = -1;

    static {
        // With no id table, mapBindings finds the three views by their tags, giving slot 0 the
        // root, 1 the edit text and 2 the save button.
        viewsWithIds = null;
    }

    public FragmentPersonalInformationChangeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.editText = (EStudyEditText) bindings[1];
        this.editText.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.saveButton = (Button) bindings[2];
        this.saveButton.setTag(null);
        setRootTag(root);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 2 is the same id setViewModel reports through notifyPropertyChanged; any
        // other id returns false so the caller can tell the variable was not handled.
        if (2 == variableId) {
            setViewModel((EditTextViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(EditTextViewModel viewModel) {
        // Registering before storing swaps out any earlier model held in slot 0, so notifications
        // from a previous model stop reaching onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists; true tells the base class to schedule a rebind, false means
                // the change is ignored.
                return updateDirtyFlags((EditTextViewModel) object, fieldId);
        }
        return false;
    }

    private boolean updateDirtyFlags(EditTextViewModel viewModel, int fieldId) {
        // field id 0 means the whole view model changed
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        boolean viewModelValid = false;
        com.welvilor.estudy.mob.personalinformation.EditTextViewModel viewModel = this.viewModel;
        java.lang.String viewModelHint = null;

        // Mask 0x7 means any bit; the text and hint reads need 0x1 or 0x4, while validity is read
        // whenever anything is dirty. Example: a validity-only notification gives 0x2, and 0x2 &
        // 0x5 is 0, so the edit text keeps its content while only the button state is refreshed.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
                // read viewModel.text
                viewModelText = viewModel.getText();
                // read viewModel.hint
                viewModelHint = viewModel.getHint();
            }
            // With no model, text and hint stay null and validity stays false, so the field is
            // cleared and the save button disabled.
            if (viewModel != null) {
                // read viewModel.isValid()
                viewModelValid = viewModel.isValid();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            EditTextBindingAdapters.setText(this.editText, viewModelText);
            this.editText.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on full invalidation, which the constructor triggers, so replacing the
            // model does not attach the listener again.
            EditTextBindingAdapters.setTextChangeListener(this.editText, (EStudyEditText.TextChangeListener)null, nameInverseBindingListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.saveButton.setEnabled(viewModelValid);
        }
    }
    public static FragmentPersonalInformationChangeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalInformationChangeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_personal_information_change, null, false), bindingComponent);
    }
    public static FragmentPersonalInformationChangeBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_personal_information_change_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalInformationChangeBinding(bindingComponent, view);
    }
}

/*
 * Keeps the nickname and signature text views in step with a PersonalInfoViewModel and exposes the
 * other views by id. setViewModel or a property notification from the model sets bits in
 * dirtyFlags under the object's lock and asks for a rebind. executeBindings then takes and clears
 * those bits, calls only the getters whose bit is set, and writes the matching text views. The
 * avatar and the five menu items are looked up once in the constructor and are never written here.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilor.estudy.mob.BR;
import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.personalcenter.PersonalCenterMenuItem;
import com.welvilor.estudy.mob.personalcenter.PersonalInfoViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for the personal-center screen. The nickname and signature texts follow the view model;
 * the avatar and the menu items are found by id. dirtyFlags bits: 0x1 is a new view model or
 * field 0, 0x2 is field 4 (nickname), 0x4 is field 10 (signature), and 0x8 is a full invalidate.
 */
public class PersonalCenterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 are the tagged nickname and signature texts.
        sViewsWithIds.put(R.id.avatar_view, 3);
        sViewsWithIds.put(R.id.message_item, 4);
        sViewsWithIds.put(R.id.help_item, 5);
        sViewsWithIds.put(R.id.feedback_item, 6);
        sViewsWithIds.put(R.id.service_item, 7);
        sViewsWithIds.put(R.id.settings_item, 8);
    }

    // views
    private final LinearLayout rootLayout;
    private final TextView nicknameView;
    private final TextView signatureView;
    public final CircleImageView avatarView;
    public final PersonalCenterMenuItem messageItem;
    public final PersonalCenterMenuItem helpItem;
    public final PersonalCenterMenuItem feedbackItem;
    public final PersonalCenterMenuItem serviceItem;
    public final PersonalCenterMenuItem settingsItem;
    // variables
    private PersonalInfoViewModel viewModel;
    // state
    private long dirtyFlags = -1;

    public PersonalCenterBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots, and setViewModel uses it as slot 0.
        super(bindingComponent, root, 1);
        // Nine slots: 0 is the root, 1 and 2 are the tagged texts, and 3 to 8 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root and the two bound texts have their binding tags cleared; the views in
        // slots 3 to 8 keep theirs.
        this.rootLayout.setTag(null);
        this.nicknameView = (TextView) bindings[1];
        this.nicknameView.setTag(null);
        this.signatureView = (TextView) bindings[2];
        this.signatureView.setTag(null);
        this.avatarView = (CircleImageView) bindings[3];
        this.messageItem = (PersonalCenterMenuItem) bindings[4];
        this.helpItem = (PersonalCenterMenuItem) bindings[5];
        this.feedbackItem = (PersonalCenterMenuItem) bindings[6];
        this.serviceItem = (PersonalCenterMenuItem) bindings[7];
        this.settingsItem = (PersonalCenterMenuItem) bindings[8];
        setRootTag(root);
        // dirtyFlags starts at -1, so a rebind is already pending; invalidateAll replaces that
        // with 0x8 so the first pass writes both texts.
        invalidateAll();
    }

    public static PersonalCenterBinding bind(View root, DataBindingComponent bindingComponent) {
        // A root whose tag belongs to another layout is rejected here before any casts in the
        // constructor run.
        if (!"layout/activity_personal_center_0".equals(root.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new PersonalCenterBinding(bindingComponent, root);
    }

    /**
     * Turns a view model property id into its dirty bit. Returning false means the change needs no
     * rebind.
     */
    private boolean onViewModelChange(PersonalInfoViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.name: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.signature: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        // Any other property id is ignored and returns false.
        return false;
    }

    public void setViewModel(PersonalInfoViewModel viewModel) {
        // Registers the model in slot 0 so its property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 2 is the same variable id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The field is read once, so the getters and the writes in this pass all use the same
        // model.
        final PersonalInfoViewModel viewModel = this.viewModel;
        java.lang.String viewModelNickname = null;
        java.lang.String viewModelSignature = null;

        // 0xf covers every bit.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb = 0x8 | 0x2 | 0x1.
            if ((dirtyFlags & 0xbL) != 0) {

                // With a null model both strings stay null, and the texts are set to null.
                if (viewModel != null) {
                    // read viewModel.nickname
                    viewModelNickname = viewModel.getNickname();
                }
            }
            // 0xd = 0x8 | 0x4 | 0x1.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.signature
                    viewModelSignature = viewModel.getSignature();
                }
            }
        }
        // Example: a signature change alone sets 0x4; 0x4 & 0xb is 0, so the nickname view is left
        // alone, while 0x4 & 0xd is 0x4, so the signature view is rewritten.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.nicknameView, viewModelNickname);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.signatureView, viewModelSignature);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, because dirtyFlags starts at -1 and is only cleared by
            // executeBindings.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone makes every section run, since both 0xb and 0xd include it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot, so every other id returns false.
                return onViewModelChange((PersonalInfoViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 2:
                // A variable of another type fails the cast with a ClassCastException.
                setViewModel((PersonalInfoViewModel) variable);
                return true;
        }
        return false;
    }

}

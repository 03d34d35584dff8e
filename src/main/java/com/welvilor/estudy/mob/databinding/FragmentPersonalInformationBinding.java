/*
 * Wraps the inflated personal-information layout and exposes its avatar, avatar row and seven
 * PersonalInformationItem rows as typed fields. inflate inflates the layout without a parent and
 * hands the view to bind, which checks the root tag before the constructor pulls each view out of
 * a ten-slot array filled by mapBindings. The layout binds no variables and observes nothing, so
 * the dirty-flag cycle only records that a first binding pass is pending and clears it in
 * executeBindings.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.personalinformation.PersonalInformationItem;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragmentPersonalInformationBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root
     * ScrollView, so the ids take slots 1 to 9 and the array needs ten entries.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    public final PersonalInformationItem changeAddress;
    public final LinearLayout changeAvatar;
    public final PersonalInformationItem changeBirthday;
    public final PersonalInformationItem changeCity;
    public final PersonalInformationItem changeName;
    public final PersonalInformationItem changePhone;
    public final PersonalInformationItem changeProvince;
    public final PersonalInformationItem changeSign;
    private final ScrollView scrollRoot;
    /**
     * Starts with every bit set; the constructor then replaces it with 0x1 through invalidateAll,
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.change_avatar, 1);
        viewsWithIds.put(R.id.avatar, 2);
        viewsWithIds.put(R.id.change_name, 3);
        viewsWithIds.put(R.id.change_phone, 4);
        viewsWithIds.put(R.id.change_birthday, 5);
        viewsWithIds.put(R.id.change_sign, 6);
        viewsWithIds.put(R.id.change_province, 7);
        viewsWithIds.put(R.id.change_city, 8);
        viewsWithIds.put(R.id.change_address, 9);
    }

    public FragmentPersonalInformationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds);
        this.avatar = (CircleImageView) bindings[2];
        this.changeAddress = (PersonalInformationItem) bindings[9];
        this.changeAvatar = (LinearLayout) bindings[1];
        this.changeBirthday = (PersonalInformationItem) bindings[5];
        this.changeCity = (PersonalInformationItem) bindings[8];
        this.changeName = (PersonalInformationItem) bindings[3];
        this.changePhone = (PersonalInformationItem) bindings[4];
        this.changeProvince = (PersonalInformationItem) bindings[7];
        this.changeSign = (PersonalInformationItem) bindings[6];
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // One bit is enough because no variable or observed field can dirty anything else;
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction or invalidateAll until executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the snapshot-and-clear is needed: there are no expressions to evaluate, and
        // clearing under the lock lets hasPendingBindings report false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentPersonalInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPersonalInformationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the layout's own root view, which is the
        // view bind checks.
        return bind(inflater.inflate(R.layout.fragment_personal_information, null, false), bindingComponent);
    }
    public static FragmentPersonalInformationBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any view not tagged as this layout's root is refused with a RuntimeException that shows
        // the tag found, including a null tag.
        if (!"layout/fragment_personal_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPersonalInformationBinding(bindingComponent, view);
    }
}

/*
 * Binds a selector row: the label text is shown, and a tap anywhere on the container forwards
 * index, item and position to an ItemSelectListener. Each of the five setters stores its value and
 * sets its own dirty bit (0x1 position, 0x2 listener, 0x4 index, 0x8 item, 0x10 label).
 * invalidateAll sets 0x20. executeBindings touches views only for the label bit and the
 * full-rebind bit. Position, listener, index and item are read from the fields at the moment of
 * the click, so a new value for them takes effect without waiting for a rebind. nextIcon and
 * selectIcon are exposed to callers and are not driven by this class.
 */
package com.welvilor.estudy.mob.databinding;

import android.view.View;

import com.welvilor.estudy.mob.R;

public class BottomSelectorItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private  static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are placed by this table: next_icon goes to
     * slot 2 and select_icon to slot 3. Slots 0 and 1 are the container and the label.
     */
    private  static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.next_icon, 2);
        sViewsWithIds.put(R.id.select_icon, 3);
    }
    // views
    private final android.widget.TextView labelText;
    // variables
    private int position;
    private com.welvilor.estudy.mob.register.BottomSelectorAdapter.ItemSelectListener listener;
    private int index;
    private com.welvilor.estudy.mob.component.Pair item;
    private java.lang.String label;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags1 = -1L;
    // views
    public final android.widget.ImageView nextIcon;
    public final android.widget.ImageView selectIcon;
    private final android.widget.LinearLayout container;
    // listeners
    private final android.view.View.OnClickListener mCallback23;
    
    public BottomSelectorItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelText = (android.widget.TextView) bindings[1];
        this.labelText.setTag(null);
        this.nextIcon = (android.widget.ImageView) bindings[2];
        this.selectIcon = (android.widget.ImageView) bindings[3];
        setRootTag(root);
        // listeners
        mCallback23 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit. Per-variable bits are not needed because bit 0x20
                // already makes executeBindings refresh both the label and the click listener.
                mDirtyFlags1 = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags1 != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepted ids are 3, 4, 6, 7 and 9, and any other id returns false.
        switch(variableId) {
            case 3 :
                // The Object is unboxed to an int, so a null or a non-Integer value throws here
                // instead of being ignored.
                setPosition((int) variable);
                break;
            case 4 :
                setLabel((java.lang.String) variable);
                break;
            case 6 :
                setListener((com.welvilor.estudy.mob.register.BottomSelectorAdapter.ItemSelectListener) variable);
                break;
            case 7 :
                setItem((com.welvilor.estudy.mob.component.Pair) variable);
                break;
            case 9 :
                setIndex((int) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setPosition(int Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags1 |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setListener(com.welvilor.estudy.mob.register.BottomSelectorAdapter.ItemSelectListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags1 |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setIndex(int Index) {
        this.index = Index;
        synchronized(this) {
            mDirtyFlags1 |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setItem(com.welvilor.estudy.mob.component.Pair Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags1 |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setLabel(java.lang.String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags1 |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags1;
            mDirtyFlags1 = 0;
        }
        int position = this.position;
        com.welvilor.estudy.mob.register.BottomSelectorAdapter.ItemSelectListener listener = this.listener;
        int index = this.index;
        com.welvilor.estudy.mob.component.Pair item = this.item;
        java.lang.String label = this.label;

        // The click listener is attached only on a full rebind, such as the first pass after the
        // constructor. Later passes that carry only setter bits skip it.
        if ((dirtyFlags & 0x20L) != 0) {
            this.container.setOnClickListener(mCallback23);
        }
        // The 0x30 mask covers the label bit 0x10 and the full-rebind bit 0x20. For example, after
        // only setLabel, dirtyFlags is 0x10: 0x10 & 0x30 is non-zero, so the text is set, while
        // 0x10 & 0x20 is zero, so the listener is left as it was.
        if ((dirtyFlags & 0x30L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, label);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // position
        int position = this.position;
        // index
        int index = this.index;
        // item
        com.welvilor.estudy.mob.component.Pair item = this.item;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.welvilor.estudy.mob.register.BottomSelectorAdapter.ItemSelectListener listener = this.listener;
        // listener.onItemClick(index, item, position)

        listenerJavaLangObjectNull = (listener) != (null);
        // With no listener set, a tap does nothing. The other values are still read from the
        // fields as they stand at tap time.
        if (listenerJavaLangObjectNull) {

            listener.onItemClick(index, item, position);
        }
    }

    public static BottomSelectorItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's marker is rejected with a RuntimeException.
        if (!"layout/item_bottom_selector_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BottomSelectorItemBinding(bindingComponent, view);
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId
) {
        // No observable fields are registered, so change notifications never cause a rebind.
        switch (localFieldId) {
        }
        return false;
    }
}

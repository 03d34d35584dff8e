/*
 * Holds the views of the main screen, from the app bar and collapsing toolbar to the recycler
 * view, error layout and refresh button, so activity code can reach them as typed fields without
 * lookups. The constructor fills every field from mapBindings, casting each slot to its widget
 * type, and then calls invalidateAll. The layout declares no variables or observed fields, so
 * binding never writes to these views. setVariable and onFieldChange return false, and
 * executeBindings only resets the dirty flag.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilor.estudy.mob.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids 1 to 13 give each named view its slot; the root CoordinatorLayout takes slot 0 and has
     * no entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.collapsing_tool_bar_layout, 2);
        sViewsWithIds.put(R.id.bottom, 3);
        sViewsWithIds.put(R.id.nickname, 4);
        sViewsWithIds.put(R.id.personal_center_button, 5);
        sViewsWithIds.put(R.id.open_function_button, 6);
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.open_function, 9);
        sViewsWithIds.put(R.id.circle_image_view, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.error, 12);
        sViewsWithIds.put(R.id.refresh, 13);
    }

    public final AppBarLayout appBarLayout;
    public final LinearLayout bottomLayout;
    public final CircleImageView circleImageView;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final LinearLayout errorLayout;
    public final TextView nicknameView;
    public final TextView openFunctionView;
    public final Button openFunctionButton;
    public final Button personalCenterButton;
    public final RecyclerView recyclerView;
    public final Button refreshButton;
    public final TextView titleView;
    public final Toolbar toolbar;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 1, so a new
     * binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 14 slots: the root plus the 13 ids. If a slot holds a view whose type differs from its
        // cast, the constructor fails here with ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.bottomLayout = (LinearLayout) bindings[3];
        this.circleImageView = (CircleImageView) bindings[10];
        this.collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        // The root's tag held the layout marker that bind checked; it is cleared once the
        // constructor has the root.
        this.coordinatorLayout.setTag(null);
        this.errorLayout = (LinearLayout) bindings[12];
        this.nicknameView = (TextView) bindings[4];
        this.openFunctionView = (TextView) bindings[9];
        this.openFunctionButton = (Button) bindings[6];
        this.personalCenterButton = (Button) bindings[5];
        this.recyclerView = (RecyclerView) bindings[11];
        this.refreshButton = (Button) bindings[13];
        this.titleView = (TextView) bindings[8];
        this.toolbar = (Toolbar) bindings[7];
        this.setRootTag(root);
        this.invalidateAll();
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent component) {
        // The tag check rejects views inflated from any other layout, throwing instead of
        // mis-casting their children.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMainBinding(component, view);
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are read and reset under the same lock that invalidateAll takes, so a
            // concurrent invalidate is either seen now or left set for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

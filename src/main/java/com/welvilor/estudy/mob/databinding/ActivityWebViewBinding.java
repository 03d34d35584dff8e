/*
 * Exposes the WebView and the five bottom-bar controls of the web-view layout as typed fields,
 * with no data to bind. sViewsWithIds gives each id a fixed slot, and the constructor casts slot n
 * into the matching field, so an id's slot and its field's cast must agree. invalidateAll marks
 * the binding dirty and requests a rebind, and executeBindings then just clears the mark.
 * hasPendingBindings reports whether that mark is set. bind checks the root's layout tag before
 * building the binding.
 */
package com.welvilor.estudy.mob.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welvilor.estudy.mob.R;

/**
 * Binds the activity_web_view layout: the WebView and a bottom bar of five buttons, each an
 * icon inside a touch area. No variables.
 */
public class ActivityWebViewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each button's slot is followed by its icon's slot, from 2 and 3 for back up to 10 and 11 for
     * close.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.web_view, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.back_icon, 3);
        sViewsWithIds.put(R.id.forward_button, 4);
        sViewsWithIds.put(R.id.forward_icon, 5);
        sViewsWithIds.put(R.id.home_button, 6);
        sViewsWithIds.put(R.id.home_icon, 7);
        sViewsWithIds.put(R.id.refresh_button, 8);
        sViewsWithIds.put(R.id.refresh_icon, 9);
        sViewsWithIds.put(R.id.close_button, 10);
        sViewsWithIds.put(R.id.close_icon, 11);
    }

    public final WebView webView;
    public final FrameLayout backButton;
    public final ImageView backIcon;
    public final FrameLayout forwardButton;
    public final ImageView forwardIcon;
    public final FrameLayout homeButton;
    public final ImageView homeIcon;
    public final FrameLayout refreshButton;
    public final ImageView refreshIcon;
    public final FrameLayout closeButton;
    public final ImageView closeIcon;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityWebViewBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; the other 11 views are found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.webView = (WebView) bindings[1];
        this.backButton = (FrameLayout) bindings[2];
        this.backIcon = (ImageView) bindings[3];
        this.forwardButton = (FrameLayout) bindings[4];
        this.forwardIcon = (ImageView) bindings[5];
        this.homeButton = (FrameLayout) bindings[6];
        this.homeIcon = (ImageView) bindings[7];
        this.refreshButton = (FrameLayout) bindings[8];
        this.refreshIcon = (ImageView) bindings[9];
        this.closeButton = (FrameLayout) bindings[10];
        this.closeIcon = (ImageView) bindings[11];
        // Slot 0 holds the root view that was passed in, which must be a RelativeLayout or the
        // cast throws.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations collapse
        // into one pass.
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
            // Every id, including each one in BR, is refused because this layout declares no
            // variable.
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityWebViewBinding bind(View view, DataBindingComponent bindingComponent) {
        // A mismatched or null tag throws RuntimeException; for example, passing the
        // reset-password root fails because its tag names another layout.
        if (!"layout/activity_web_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWebViewBinding(bindingComponent, view);
    }
}

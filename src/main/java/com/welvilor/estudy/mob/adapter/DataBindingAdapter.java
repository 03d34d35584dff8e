/*
 * Base RecyclerView adapter for data-bound item layouts. The layout id returned for each position
 * doubles as the view type, so createHolder inflates it directly and gives each holder's binding a
 * rebind callback. When a bound item's data changes, that callback cancels the binding's own
 * deferred rebind and marks the item changed with a marker payload instead, so pending bindings
 * run inside RecyclerView's bind pass. bindWithPayloads calls the subclass's bindItem only for
 * full binds or real payloads, then always flushes pending bindings. The callback relies on the
 * RecyclerView reference kept by the attach and detach hooks.
 */
package com.welvilor.estudy.mob.adapter;

import android.databinding.OnRebindCallback;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class DataBindingAdapter<T extends ViewDataBinding> extends RecyclerView.Adapter {

    /**
     * Marker payload, compared by identity, meaning only that the binding itself asked to rebind.
     */
    private static final Object noPayload = new Object();

    private RecyclerView recyclerView = null;

    private final OnRebindCallback rebindCallback = new OnRebindCallback() {

        @Override
        public boolean onPreBind(ViewDataBinding binding) {
            boolean result = true;
            // hand the rebind over to the adapter as an item change with the marker payload
            if (recyclerView != null && !recyclerView.isComputingLayout()) {
                int position = recyclerView.getChildAdapterPosition(binding.getRoot());
                // -1 means the root has no adapter position, so true is returned and the binding
                // rebinds on its own.
                if (position != -1) {
                    notifyItemChanged(position, noPayload);
                    // False cancels the binding's own rebind, because notifyItemChanged will
                    // rebind the item through the adapter.
                    result = false;
                }
            }
            return result;
        }

    };

    public abstract int getItemLayoutId(int position);

    protected abstract void bindItem(BindingViewHolder<T> holder, int position, List<Object> payloads);

    public final void bind(BindingViewHolder<T> holder, int position) {
        throw new IllegalArgumentException("just overridden to make final.");
    }

    public final void bindWithPayloads(BindingViewHolder<T> holder, int position, List<Object> payloads) {
        // Example: [] or [marker, "x"] runs bindItem; [marker] alone skips it and leaves only the
        // flush below.
        if (payloads.isEmpty() || hasChangedPayload(payloads)) {
            bindItem(holder, position, payloads);
        }
        holder.binding.executePendingBindings();
    }

    @Override
    public final int getItemViewType(int position) {
        return getItemLayoutId(position);
    }

    public BindingViewHolder<T> createHolder(ViewGroup parent, int viewType) {
        BindingViewHolder<T> holder = BindingViewHolder.create(parent, viewType);
        holder.binding.addOnRebindCallback(rebindCallback);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bind((BindingViewHolder<T>) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindWithPayloads((BindingViewHolder<T>) holder, position, payloads);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    // true when the list holds any payload other than the rebind marker
    private boolean hasChangedPayload(List<Object> payloads) {
        boolean result = false;

        for (Object object : payloads) {

            if (object != noPayload) {
                result = true;
                break;
            }

        }

        return result;
    }

}

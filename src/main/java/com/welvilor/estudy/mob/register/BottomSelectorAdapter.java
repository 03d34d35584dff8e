/*
 * Adapter for the cascade picker's list. It binds each id-name pair of the current level and marks
 * one selected row with an icon. Each row binding also receives the listener, the level depth and
 * the row index, so a row click can report where it happened. A whole stack can be passed in and
 * getStack returns it, so a saved stack can be rebuilt into an adapter.
 */
package com.welvilor.estudy.mob.register;

import android.view.View;

import com.welvilor.estudy.mob.R;
import com.welvilor.estudy.mob.adapter.BindingViewHolder;
import com.welvilor.estudy.mob.adapter.SingleLayoutAdapter;
import com.welvilor.estudy.mob.component.Pair;
import com.welvilor.estudy.mob.databinding.BottomSelectorItemBinding;

import java.util.List;
import java.util.Stack;

/**
 * Shows the top list of a stack of levels: pushLevel drills down and pop goes back up. The
 * stack must not be empty while bound, because getItemCount peeks it.
 */
public class BottomSelectorAdapter extends SingleLayoutAdapter<BottomSelectorItemBinding> {

    private Stack<List<Pair<String, String>>> selectionStack = new Stack<>();

    /**
     * Applied to rows on their next bind; setNextIconVisible itself does not refresh the list.
     */
    private boolean nextIconVisible = true;

    /**
     * -1 means no row is selected; pop resets it to -1.
     */
    private int selectedIndex = -1;

    private ItemSelectListener listener;

    public BottomSelectorAdapter(List<Pair<String, String>> placePairs, ItemSelectListener listener) {
        super(R.layout.item_bottom_selector);
        selectionStack.push(placePairs);
        this.listener = listener;
    }

    public BottomSelectorAdapter(Stack<List<Pair<String, String>>> placePairs, ItemSelectListener listener) {
        super(R.layout.item_bottom_selector);
        // Keeps the given stack itself, so later pushes and pops change the caller's object too.
        this.selectionStack = placePairs;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return selectionStack.peek().size();
    }

    public void pushLevel(List<Pair<String, String>> placePairs) {
        selectionStack.push(placePairs);
        notifyDataSetChanged();
    }

    public void setNextIconVisible(boolean nextIconVisible) {
        this.nextIconVisible = nextIconVisible;
    }

    @Override
    protected void bindItem(BindingViewHolder<BottomSelectorItemBinding> holder, int position, List<Object> payloads) {
        Pair<String, String> areaPair = selectionStack.peek().get(position);
        holder.binding.setLabel(areaPair.second);
        holder.binding.setItem(areaPair);
        holder.binding.setListener(listener);
        // Position is the stack depth, so rows of the first level get 1 and those of the second
        // get 2; index is the row within the level.
        holder.binding.setPosition(selectionStack.size());
        holder.binding.setIndex(position);
        holder.binding.nextIcon.setVisibility(nextIconVisible ? View.VISIBLE : View.GONE);
        if (position == selectedIndex) {
            holder.binding.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.selectIcon.setVisibility(View.GONE);
        }
    }

    public void pop() {
        selectedIndex = -1;
        // After going up, no row is selected and the next-level icon shows, as the level above
        // leads on.
        nextIconVisible = true;
        selectionStack.pop();
        notifyDataSetChanged();
    }

    public void selectItem(int index) {
        // A -1 is ignored. Otherwise both the previous and the new row are rebound, so only the
        // new one shows the select icon.
        if (index != -1) {
            int lastSelectedIndex = selectedIndex;
            selectedIndex = index;
            notifyItemChanged(lastSelectedIndex);
            notifyItemChanged(selectedIndex);
        }
    }

    /**
     * 1 at the first level, one more after each pushLevel, one less after each pop.
     */
    public int getDepth() {
        return selectionStack.size();
    }

    public Stack<List<Pair<String, String>>> getStack() {
        return selectionStack;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public interface ItemSelectListener {

        void onItemClick(int position, Pair<String, String> item, int index);
    }
}

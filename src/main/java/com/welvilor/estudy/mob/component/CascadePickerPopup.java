/*
 * Full-width bottom popup in which the user works down through nested lists of string pairs, with
 * each chosen pair's second value written into an EStudyEditText as a space-separated word. Clicks
 * arrive through small listener classes that call onItemSelect or onItemClick and onRootBackClick
 * or onBackClick. Choices at shallow depths go to the CascadePickerListener through onItemChosen,
 * and the listener can answer with pushLevel; a deeper choice ends the pick and dismisses.
 * pushLevel and goBack move the title stack and the adapter's level stack together, and saveState
 * plus the Bundle constructor carry both stacks and the done flag across recreation.
 */
package com.welvilor.estudy.mob.component;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welvilor.estudy.mob.databinding.CascadePickerBinding;
import com.welvilor.estudy.mob.register.BottomSelectorAdapter;

import java.util.Collection;
import java.util.List;
import java.util.Stack;

/**
 * Bottom popup for choosing a value through nested levels of options.
 */

public class CascadePickerPopup extends PopupWindow {

    /* whether an item on the last level has been chosen */

    private boolean done;
    /* keep a stack so we can display history when they press the back button */
    private Stack<String> stack;
    /**
     * Generated binding for the popup layout, providing titleText, backButton and recyclerView.
     */
    private CascadePickerBinding binding;
    /* input whose text shows the chosen path */
    private EStudyEditText inputView;
    /* notified of level changes and of the final selection */
    private CascadePickerListener listener;
    /* choosing an item at a depth above this finishes the selection */
    private int maxDepth;
    /* adapter whose level stack can be saved and restored */
    private BottomSelectorAdapter adapter;

    /**
     * Builds a fresh picker at the root list, with only the root title on the stack and done
     * false. Items reach onItemSelect and back clicks reach onRootBackClick; titleText is not set
     * here.
     */
    public CascadePickerPopup(Context context, List<Pair<String, String>> contents, EStudyEditText inputView) {
        super(context);
        stack = new Stack<>();
        done = false;
        maxDepth = 2;
        binding = CascadePickerBinding.inflate(LayoutInflater.from(context));

        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(android.R.style.Animation_InputMethod);

        setBackgroundDrawable(null);

        this.inputView = inputView;
        // This root entry stays under every pushed level, so the peek after goBack's pop has a
        // title to show.
        stack.push("选择地区");
        binding.backButton.setOnClickListener(CascadePickerRootBackListener.create(this));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setAutoMeasureEnabled(true);
        binding.recyclerView.setLayoutManager(manager);
        adapter = new BottomSelectorAdapter(contents, RootItemSelectListener.create(this, inputView));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context).build());
    }

    /**
     * Rebuilds a picker from a Bundle made by saveState, so the same three keys must be present.
     * The title stack must not be empty, because java.util.Stack.peek throws EmptyStackException.
     * The adapter resumes from the saved level stack rather than a single list.
     */
    public CascadePickerPopup(Context context, Bundle savedInstanceState, EStudyEditText inputView) {
        super(context);
        stack = new Stack<>();
        done = false;
        maxDepth = 2;
        binding = CascadePickerBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setBackgroundDrawable(null);

        this.inputView = inputView;
        // restore the saved state
        done = savedInstanceState.getBoolean("KEY_DONE");
        stack = new Stack<>();
        stack.addAll((Collection<? extends String>)savedInstanceState.getSerializable("KEY_STACK"));
        binding.titleText.setText(stack.peek());

        binding.backButton.setOnClickListener(CascadePickerBackListener.create(this));

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setAutoMeasureEnabled(true);
        binding.recyclerView.setLayoutManager(manager);

        Stack<List<Pair<String, String>>> levelStack = new Stack<>();
        levelStack.addAll((Collection<? extends List<Pair<String, String>>>) savedInstanceState.getSerializable("KEY_INSIDE_STACK"));
        adapter = new BottomSelectorAdapter(levelStack, ItemClickListener.create(this, inputView));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context).build());
    }

    /**
     * Saves the title stack, the adapter's level stack and done under the keys the restoring
     * constructor reads; the input's text is not part of the Bundle.
     */
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_STACK", stack);
        bundle.putSerializable("KEY_INSIDE_STACK", adapter.getStack());
        bundle.putBoolean("KEY_DONE", done);
        return bundle;
    }

    void onBackClick(View view) {
        goBack();
    }

    /**
     * Writes the item's second value as the next word. If a final item was already chosen, its
     * word is removed first, so "A B C" with "D" picked becomes "A B D". A depth up to maxDepth
     * (2) only calls onItemChosen; a deeper one calls selectItem(item, true) and dismisses.
     */
    void onItemClick(EStudyEditText input, int position, Pair item, int depth) {
        if (input != null) {
            if (done) {
                String text = input.getText();
                int index = text.lastIndexOf(' ');
                if (index != -1) {
                    input.setText(text.substring(0, index));
                } else
                    input.setText("");

            }
            if (input.isEmpty()) {
                input.setText((String)item.second);

            } else {
                input.append(" " + (String)item.second);
            }
        }
        if (depth <= maxDepth) {
            if (listener != null) {
                listener.onItemChosen(depth, item);
            }
        } else {
            selectItem(item, true);
            dismiss();
        }
    }

    public void setListener(CascadePickerListener listener) {
        this.listener = listener;
    }

    /**
     * The done flag also decides how the next item click and trimLastWord edit the text.
     */
    public void selectItem(Pair<String, String> item, boolean done) {
        this.done = done;
        if (listener != null) {
            listener.onSelectionChanged(item, done);
        }
    }

    /**
     * The title and the item list are pushed together so the title stack and the adapter depth
     * stay equal, which goBack relies on when it pops both.
     */
    public void pushLevel(String name, List<Pair<String, String>> items) {
        stack.push(name);
        binding.titleText.setText(name);
        if (adapter != null) {
            adapter.pushLevel(items); // pass in new items
        }
    }

    /**
     * Removes the word for the level being left. While not done it drops the last word, so "A B"
     * becomes "A" and a single word becomes empty. While done it also resets done through
     * selectItem(null, false), which sends a null item to onSelectionChanged.
     */
    public void trimLastWord() {
        if (inputView != null) {
            String text = inputView.getText();
            if (done) {
                int index = text.indexOf(' ');
                if (index != -1) {
                    inputView.setText(text.substring(0, index));
                } else {
                    inputView.setText("");
                }
                selectItem(null, false);
            } else {
                int index = text.lastIndexOf(' ');
                if (index != -1) {
                    inputView.setText(text.substring(0, index));
                } else {
                    inputView.setText("");
                }

            }
        }
    }

    /**
     * At adapter depth 1 this closes the popup. At a deeper level it pops the level and its title,
     * shows the parent title and trims the input, so depth 3 with "A B" goes back to depth 2 with
     * "A".
     */
    public void goBack() {
        if (adapter != null) {
            if (adapter.getDepth() == 1) {
                // on the root level back closes the popup
                dismiss();
            } else {
                adapter.pop();
                stack.pop();
                binding.titleText.setText(stack.peek());
                trimLastWord();

            }
        } else {
            dismiss();
        }
    }

    void onRootBackClick(View view) {
        goBack();
    }

    /**
     * Edits the text and routes by depth the same way as onItemClick; it is reached from items of
     * a picker built with the list constructor.
     */
    void onItemSelect(EStudyEditText input, int position, Pair item, int depth) {
        if (input != null) {
            if (done) {
                String text = input.getText();
                int index = text.lastIndexOf(' ');
                if (index != -1) {
                    input.setText(text.substring(0, index));
                } else {
                    input.setText("");
                }
            }
            if (input.isEmpty()) {
                input.setText((String)item.second);

            } else {
                input.append(" " + (String)item.second);
            }

        }
        if (depth <= maxDepth) {
            if (listener != null) {
                listener.onItemChosen(depth, item);
            }
        } else {
            selectItem(item, true);
            dismiss();
        }
    }


    /**
     * onItemChosen reports choices at depths up to maxDepth. onSelectionChanged reports the final
     * item with done true, or null with false when trimLastWord undoes a final pick.
     */
    public interface CascadePickerListener {
        public void onSelectionChanged(Pair<String, String> item, boolean done);
        public void onItemChosen(int depth, Pair<String, String> item);
    }
}

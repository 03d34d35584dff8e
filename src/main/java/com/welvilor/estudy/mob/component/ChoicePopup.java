/*
 * Full-width bottom popup that lists MenuItem entries through a BottomMenuAdapter in a vertical
 * RecyclerView with dividers. It matches the screen width, sizes its height to the content, slides
 * in with the input-method animation and takes focus while shown. The close button is wired
 * through ChoicePopupCloseListener, which calls onCloseClick to dismiss it.
 */
package com.welvilor.estudy.mob.component;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.welvilor.estudy.mob.databinding.ChoicePopupBinding;
import com.welvilor.estudy.mob.personalinformation.BottomMenuAdapter;
import com.welvilor.estudy.mob.personalinformation.MenuItem;

import java.util.List;

/**
 * Bottom popup that shows a list of menu items.
 */


public class ChoicePopup extends PopupWindow {

    private ChoicePopupBinding binding;

    public ChoicePopup(Context context, List<MenuItem> contentList) {
        super(context);
        binding = ChoicePopupBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(android.R.style.Animation_InputMethod);
        setBackgroundDrawable(null);
        // With focus, the popup receives key events such as back while it is shown, instead of the
        // window underneath.
        setFocusable(true);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Auto-measure lets the RecyclerView wrap its content inside a WRAP_CONTENT popup.
        manager.setAutoMeasureEnabled(true);
        binding.recyclerView.setLayoutManager(manager);
        BottomMenuAdapter adapter = new BottomMenuAdapter(contentList);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addItemDecoration(new com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.Builder(context).build());
        binding.closeButton.setOnClickListener(ChoicePopupCloseListener.create(this));
    }

    void onCloseClick(View v) {
        dismiss();
    }

}

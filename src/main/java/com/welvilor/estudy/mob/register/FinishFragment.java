/*
 * Last registration step: it inflates the completion layout and wires its button to the shared
 * ActivityExitClickListener, which starts MainActivity. It holds no state and uses no presenter.
 */
package com.welvilor.estudy.mob.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.databinding.FragmentCompleteBinding;

public class FinishFragment extends BaseFragment {

    private FragmentCompleteBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCompleteBinding.inflate(inflater);
        binding.button.setOnClickListener(ActivityExitClickListener.getInstance());
        return binding.getRoot();
    }
}

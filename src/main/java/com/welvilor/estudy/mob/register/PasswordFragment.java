/*
 * Collects the name and password in a serializable form model bound to the layout. On submit it
 * sends them to the presenter, together with the phone and area ids held by the host activity. A
 * successful registration calls onRegistered, which advances the host to the final step. The model
 * is kept across recreation through the saved bundle.
 */
package com.welvilor.estudy.mob.register;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.databinding.FragmentNameBinding;

public class PasswordFragment extends BaseFragment implements PasswordContract.PasswordView {

    private FragmentNameBinding binding;

    /**
     * Null unless the attached activity implements RegisterView; submit and onRegistered do
     * nothing without it.
     */
    private RegisterView navigator;

    private NamePasswordFormModel model;

    private PasswordContract.PasswordPresenter presenter;

    @Override
    public void onRegistered() {
        if (navigator != null) {
            navigator.nextStep();
        }
    }

    void onSubmitClick(View view) {
        // The name and password fields must validate, and the host must be attached because most arguments
        // come from it.
        if (validate(binding.etFirstName, binding.etLastName) && navigator != null) {
            presenter.register(navigator.getPhoneNumber(), model.getName(),
                    model.getPassword(), navigator.getProvinceId(), navigator.getCityId(), navigator.getAreaId());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RegisterView) {
            navigator = (RegisterView) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNameBinding.inflate(inflater);
        // The presenter's constructor registers it as this view's cancel callback.
        presenter = new PasswordPresenterImpl(this);
        if (savedInstanceState == null) {
            model = new NamePasswordFormModel();
        } else {
            // Restores the model the fields are bound to, so typed values survive recreation.
            model = (NamePasswordFormModel) savedInstanceState.getSerializable("KEY_VIEW_MODEL");
        }
        binding.setViewModel(model);
        binding.button.setOnClickListener(SubmitClickListener.create(this));
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The model is saved whole as a Serializable under the same key that onCreateView reads.
        outState.putSerializable("KEY_VIEW_MODEL", model);
        super.onSaveInstanceState(outState);
    }
}

/*
 * Base for the single-field edit pages: each subclass supplies the view model with its hint, a
 * title, a request key and an input check, and this class builds the shared layout around them. A
 * save tap checks the edit text and passes the text to an InfoPresenterImpl, which sends it under
 * the subclass key. After a successful save the presenter calls storeValue, then validateAndSave
 * to copy the text into the item, and finally closePage. The view model is kept across recreation
 * in the saved-state bundle.
 */
package com.welvilor.estudy.mob.personalinformation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.component.EStudyEditText;
import com.welvilor.estudy.mob.databinding.FragmentPersonalInformationChangeBinding;

/**
 * 修改个人信息的碎片父类
 */

public abstract class BaseInfoFragment extends BaseFragment implements InfoContract.InfoView {

    private FragmentPersonalInformationChangeBinding binding;
    private EditTextViewModel viewModel;
    private InfoContract.InfoPresenter presenter;
    /**
     * Set in onAttach only when the activity implements PersonalInformationView; when it is null,
     * the title and back navigation are skipped.
     */
    protected PersonalInformationView host;
    protected PersonalInformationItem item;

    protected abstract EditTextViewModel createViewModel();

    protected abstract String getKey();

    /**
     * Runs from setItem and again in onCreateView, so the item's value reaches the text whichever
     * of the two happens later; an empty value leaves the current text in place.
     */
    private void loadItemValue() {
        if (viewModel == null || item == null) {
            return;
        }
        String value = item.getValue();
        if (!TextUtils.isEmpty(value)) {
            viewModel.setText(value);
        }
    }

    public BaseFragment setItem(PersonalInformationItem item) {
        this.item = item;
        loadItemValue();
        return this;
    }

    void onSaveClick(View v) {
        // Text is sent only when it passes the edit-text check.
        if (binding.editText.validate())
            presenter.submitValue(viewModel.getText());
    }

    protected abstract String getTitle();

    /**
     * Called by the presenter after a successful save; the edit-text check runs again, and only
     * text that passes is copied into the item.
     */
    @Override
    public boolean validateAndSave() {
        if (binding.editText.validate()) {
            copyToItem();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void closePage() {
        if (host != null) {
            host.goBack();
        }
    }

    protected EStudyEditText.ValidType getValidType() {
        return EStudyEditText.ValidType.NONE;
    }

    protected void copyToItem() {
        if (item == null || viewModel == null) {
            return;
        }
        item.setValue(viewModel.getText());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof PersonalInformationView) {
            this.host = (PersonalInformationView) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPersonalInformationChangeBinding.inflate(inflater);
        if (host != null) {
            host.setToolbarTitle(getTitle());
        }
        // A new presenter is made on each view creation, and it holds the subclass key as the
        // parameter name.
        presenter = new InfoPresenterImpl(this, getKey());
        binding.editText.setValidType(getValidType());
        // A restored view model keeps the text typed before recreation, but the loadItemValue call
        // below replaces it when an item with a non-empty value is set.
        if (savedInstanceState == null) {
            viewModel = createViewModel();
        } else {
            viewModel = (EditTextViewModel) savedInstanceState.getSerializable("KEY_VIEW_MODEL");

        }
        binding.saveButton.setOnClickListener(v -> onSaveClick(v));
        loadItemValue();
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("KEY_VIEW_MODEL", viewModel);

        super.onSaveInstanceState(outState);
    }


}

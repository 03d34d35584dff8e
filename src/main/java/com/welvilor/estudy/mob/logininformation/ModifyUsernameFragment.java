/*
 * Edits the login name. An EditTextViewModel bound to a text field feeds UsernamePresenterImpl,
 * which submits the name and calls back into onSaved, trySave and onFinish. The model is created
 * or restored in onCreateView, and an optional PersonalInformationItem seeds it and receives the
 * final text. setItem may run before the view exists, so syncModel is called both there and again
 * after the model is built.
 */
package com.welvilor.estudy.mob.logininformation;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvilor.estudy.mob.BaseFragment;
import com.welvilor.estudy.mob.component.EStudyEditText;
import com.welvilor.estudy.mob.databinding.FragmentLoginInformationChangeBinding;
import com.welvilor.estudy.mob.personalinformation.EditTextViewModel;
import com.welvilor.estudy.mob.personalinformation.PersonalInformationItem;
import com.welvilor.estudy.mob.util.UserSession;

public class ModifyUsernameFragment extends BaseFragment implements UsernameContract.UsernameView {

  private FragmentLoginInformationChangeBinding binding;
  private EditTextViewModel model;
  private UsernameContract.UsernamePresenter presenter;

  protected LoginInformationView listener;
  protected PersonalInformationItem item;

  public ModifyUsernameFragment() {
  }

  /**
   * Returns this so the call can be chained; while the model does not exist yet, seeding waits for
   * onCreateView.
   */
  public BaseFragment setItem(PersonalInformationItem item) {
    this.item = item;
    syncModel();
    return this;
  }

  /**
   * Copies the item value into the model only when both exist and the value is non-empty. An empty
   * item therefore keeps the model's current text, including text restored from saved state.
   */
  private void syncModel() {
    if (model != null && this.item != null) {
      String itemValue = item.getValue();

      if (!TextUtils.isEmpty(itemValue)) {
        model.setText(itemValue);
      }
    }
  }

  void onConfirm(View view) {
    if (validate(binding.editText)) {
      presenter.submit(model.getText());
    }
  }

  /**
   * Validates the field again and copies the text back to the item only on success; returns
   * whether that happened.
   */
  @Override
  public boolean trySave() {
    boolean state = false;

    if (binding.editText.validate()) {
      state = true;
      writeBack();
    }

    return state;
  }

  @Override
  public void onSaved(String username) {
    // Updates the in-memory session first; persisting needs the activity, so it is skipped when
    // the fragment is detached.
    UserSession.getInstance().getUserInfo().loginName = username;

    Activity activity = getActivity();
    if (activity != null) {
      UserSession.getInstance().saveUserInfo(activity);
    }
  }

  @Override
  public void onFinish() {
    if (listener != null) {
      listener.goBack();
    }
  }

  protected void writeBack() {
    if (this.item != null && model != null) {
      this.item.setValue(model.getText());
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof LoginInformationView) {
      this.listener = (LoginInformationView) activity;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = FragmentLoginInformationChangeBinding.inflate(inflater);

    if (this.listener != null) {
      this.listener.showTitle("修改用户名");
    }

    presenter = new UsernamePresenterImpl(this);

    binding.editText.setValidType(EStudyEditText.ValidType.USERNAME);
    // A fresh start gets an empty model with its hint; after recreation, the model stored under
    // KEY_VIEW_MODEL by onSaveInstanceState is restored.
    if (savedInstanceState == null) {
      model = new EditTextViewModel("输入用户名");
    } else {
      model = (EditTextViewModel) savedInstanceState.getSerializable("KEY_VIEW_MODEL");
    }

    binding.button.setOnClickListener(ConfirmClickListener.create(this));

    syncModel();

    binding.setViewModel(model);
    return binding.getRoot();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    outState.putSerializable("KEY_VIEW_MODEL", model);
    super.onSaveInstanceState(outState);
  }

}

/*
 * Sends a username update request and maps its lifecycle onto the view: a loading indicator on
 * start, save and write-back on each result, and a toast and close on completion. The view's
 * cancel callback points back here, so cancelling unsubscribes the request.
 */
package com.welvilor.estudy.mob.logininformation;

import com.welvilor.estudy.mob.data.entity.PlaceholderEntity;
import com.welvilor.estudy.mob.data.request.UpdateUserNameRequest;
import com.welvilor.estudy.mob.data.subscriber.ToastErrorSubscriber;

class UsernamePresenterImpl implements UsernameContract.UsernamePresenter {

  private final UsernameContract.UsernameView view;
  private final UpdateUserNameRequest updateUserNameRequest;


  UsernamePresenterImpl(UsernameContract.UsernameView view) {
    this.view = view;
    this.view.setCancelCallback(this);
    this.updateUserNameRequest = new UpdateUserNameRequest();
  }

  @Override
  public void onStart() {

  }

  @Override
  public void submit(String username) {
    updateUserNameRequest.setUsername(username).subscribe(new UsernameObserver(username));
  }

  @Override
  public void onCancel() {
    updateUserNameRequest.unsubscribe();
  }

  /**
   * Keeps the submitted name so onSaved stores exactly what was sent, not whatever the field holds
   * when the response arrives.
   */
  private class UsernameObserver extends ToastErrorSubscriber<PlaceholderEntity> {

    private final String name;

    UsernameObserver(String name) {
      this.name = name;
    }

    @Override
    public void onNext(PlaceholderEntity result) {
      super.onNext(result);
      view.onSaved(name);
      view.trySave();
    }

    @Override
    public void onError(Throwable e) {
      super.onError(e);
      // Only the loading indicator is hidden on error; the fragment stays open.
      view.hideLoading();
    }

    @Override
    public void onStart() {
      super.onStart();
      view.showLoading();
    }

    @Override
    public void onCompleted() {
      super.onCompleted();
      view.hideLoading();
      view.showToast("设置成功");
      view.onFinish();
    }
  }
}

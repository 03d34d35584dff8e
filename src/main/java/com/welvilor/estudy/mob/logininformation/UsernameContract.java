/*
 * Pairs the username presenter, which submits a name and receives loading callbacks, with the view
 * that validates, stores and closes.
 */
package com.welvilor.estudy.mob.logininformation;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

class UsernameContract {

  interface UsernamePresenter extends LoadingCallback {
    void submit(String username);
  }

  interface UsernameView extends ViewContract {
    boolean trySave();
    void onSaved(String username);
    void onFinish();
  }

}

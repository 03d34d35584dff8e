/*
 * Pairs a presenter that submits one field value with a view that stores the value, copies it into
 * its item and closes the page.
 */
package com.welvilor.estudy.mob.personalinformation;

import com.welvilor.estudy.mob.LoadingCallback;
import com.welvilor.estudy.mob.ViewContract;

/**
 * 修改单个的请求
 */

class InfoContract {

    interface InfoPresenter extends LoadingCallback {

        void submitValue(String value);
    }

    interface InfoView extends ViewContract {

        void storeValue(String value);

        boolean validateAndSave();

        void closePage();
    }
}

/*
 * Maps an exception to the text shown to the user, checking cases in order so the first match
 * wins: silent exceptions give an empty string, connection failures and HTTP status 419 give fixed
 * messages, ServerException passes its own message and anything else gets a generic resource
 * string.
 */
package com.welvilor.estudy.mob.data.error;

import android.content.Context;

import com.welvilor.estudy.mob.R;

import retrofit2.adapter.rxjava.HttpException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorMessages {

    public static String getErrorMessage(Context context, Exception exception) {
        String message;

        if(exception instanceof SilentException) {
            message = "";
        } else if(exception instanceof NoConnectionException
                || exception instanceof UnknownHostException
                || exception instanceof SocketTimeoutException) {
            message = context.getString(R.string.exception_message_no_connection);
        } else if(exception instanceof HttpException && ((HttpException) exception).code() == 419) {
            message = "操作失败，请重新登录。";
        } else if(exception instanceof ServerException) {
            // This can be null when the ServerException was built with its no-argument
            // constructor.
            message = exception.getMessage();
        } else {
            message = context.getString(R.string.exception_message_generic);
        }

        return message;
    }
}

package com.welvilor.estudy.mob.data.request;

import android.util.Base64;

import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class SubmitAnswerRequest extends BaseRequest {
    private String questionId, answer, code, flag;

    /**
     * Sets code but leaves flag as before, so a field never set is sent as null.
     */
    public SubmitAnswerRequest setQuestionAnswerCode(
            String questionId, String answer, String code) {
        this.questionId = questionId;
        this.answer = answer;
        this.code = code;
        return this;
    }

    @Override
    protected Observable createRequest() {
        // questionId and answer are Base64-encoded, while code and flag go as set. The fixed "Y"
        // sits between them.
        return ApiClient.getInstance().getApiService().login(
                Base64.encodeToString(questionId.getBytes(), Base64.NO_WRAP),
                Base64.encodeToString(answer.getBytes(), Base64.NO_WRAP),
                code, "Y", flag);
    }

    public SubmitAnswerRequest setQuestionAnswerFlag(
            String questionId, String answer, String flag) {
        this.questionId = questionId;
        this.answer = answer;
        this.flag = flag;
        return this;
    }
}

package com.welvilor.estudy.mob.data.request;

import com.welvilor.estudy.mob.data.network.ApiClient;

import rx.Observable;

public class LoadByIdRequest extends BaseRequest {
    private String courseId;

    public LoadByIdRequest setCourseId(String courseId) {
        this.courseId = courseId;
        return this;
    }

    @Override
    protected Observable createRequest() {
        // courseId is passed as set, and is null if setCourseId was never called.
        return ApiClient.getInstance().getApiService().getAreaList(courseId);
    }
}

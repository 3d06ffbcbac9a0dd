// Stands in for OkGo 2's com.lzy.okgo.request.PostRequest: params go in a form body
// (application/x-www-form-urlencoded, UTF-8).
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> param : mParams.getParams().entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(mUrl).tag(mTag).post(body.build()).build();
    }
}

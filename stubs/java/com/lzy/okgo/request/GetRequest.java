// Stands in for OkGo 2's com.lzy.okgo.request.GetRequest: params go in the url's query.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest() {
        HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
        for (Map.Entry<String, String> param : mParams.getParams().entrySet()) {
            url.addQueryParameter(param.getKey(), param.getValue());
        }
        return new Request.Builder().url(url.build()).tag(mTag).get().build();
    }
}

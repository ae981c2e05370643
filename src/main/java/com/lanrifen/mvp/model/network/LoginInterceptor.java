/*
 * Checks each reply passing through it for the login-invalid code. A non-empty body is read into a
 * string and parsed as ApiResponse, and a LoginInvalidEvent is posted on RxBus when the code
 * matches. The response is then rebuilt around the same string and content type.
 */
package com.lanrifen.mvp.model.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.event.LoginInvalidEvent;
import com.lanrifen.mvp.model.status.ApiResponse;
import com.lanrifen.mvp.model.status.ResultCode;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 拦截登录失效响应，统一处理
 */

public class LoginInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        okhttp3.Response response = chain.proceed(request);
        // string() consumes the one-shot body and buffers it whole in memory, which is why a new
        // body must be built before returning.
        String resp = response.body().string();
        MediaType mediaType = response.body().contentType();
        if (!TextUtils.isEmpty(resp)) {
            ApiResponse response1 = null;
            try {
                response1 = new Gson().fromJson(resp, ApiResponse.class);
            } catch (JsonParseException e) {
                // Replies that are not a JSON object carry no code to check.
            }
            // The reply is not altered on a match; callers still receive it after the event is
            // posted.
            if (response1 != null && response1.getCode() == ResultCode.LOGIN_INVALID.code()) {
                RxBus.getDefault().post(new LoginInvalidEvent());
            }
        }
        return response.newBuilder().body(ResponseBody.create(mediaType, resp)).build();
    }
}

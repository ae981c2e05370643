/*
 * Declares three Retrofit POST endpoints under open/user/logins; each sends a caller-built OkHttp
 * RequestBody and returns a Flowable, with sendMsg parsed straight into CommonResultBean and the
 * other two into ApiResponse-wrapped LoginResultBean.
 */
package com.lanrifen.mvp.model.api;

import io.reactivex.Flowable;

import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.model.status.ApiResponse;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {

    @POST("open/user/logins/sendMsg")
    Flowable<CommonResultBean> sendMsg(@Body RequestBody requestBody);

    @POST("open/user/logins/login2")
    Flowable<ApiResponse<LoginResultBean>> login2(@Body RequestBody requestBody);

    @POST("open/user/logins/invite")
    Flowable<ApiResponse<LoginResultBean>> invite(@Body RequestBody requestBody);
}

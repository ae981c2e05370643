/*
 * Supplies the networking pieces through plain methods that the provider classes call in a chain:
 * the builders, then the client, then Retrofit, then an API interface. Both Retrofit methods go
 * through createRetrofit, so they are set up alike, with the same JSON converter and RxJava2
 * adapter. Each call makes a new instance.
 */
package com.lanrifen.di.module;

import com.google.gson.Gson;
import com.lanrifen.app.AppConfig;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.api.LoginApi;
import com.lanrifen.mvp.model.api.MallApi;
import com.lanrifen.mvp.model.network.JsonConverterFactory;
import com.lanrifen.mvp.model.network.LoginInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the shared OkHttp client and the two Retrofit instances: the first serves LoginApi, the
 * second MallApi. Both point at AppConfig.BASE_URL.
 */
public class NetworkModule {

    Retrofit.Builder provideRetrofitBuilder() {
        return new Retrofit.Builder();
    }

    OkHttpClient.Builder provideOkHttpBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * Every request carries the session token saved at login; LoginInterceptor then watches the
     * replies for an invalid login.
     */
    OkHttpClient provideClient(OkHttpClient.Builder builder) {
        // Waits 15 seconds to connect and 20 to read. The token interceptor is added first, so
        // LoginInterceptor sees the request after the header is set and sees the response before
        // the token interceptor does.
        return builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // Read on each request rather than when the client is built, so a login or
                    // logout applies to the next call without rebuilding the client.
                    String token = UserManager.getInstance().getToken();
                    // A null or empty token sends the request without the header. header()
                    // replaces any "token" header the request already had.
                    if (token != null && !token.isEmpty()) {
                        request.header("token", token);
                    }
                    return chain.proceed(request.build());
                })
                .addInterceptor(new LoginInterceptor())
                .build();
    }

    Retrofit provideRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client);
    }

    Retrofit provideSecondaryRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        return createRetrofit(builder, client);
    }

    LoginApi provideLoginApi(Retrofit retrofit) {
        return retrofit.create(LoginApi.class);
    }

    MallApi provideMallApi(Retrofit retrofit) {
        return retrofit.create(MallApi.class);
    }

    /**
     * Configures the builder it is given in place. RetrofitBuilderProvider supplies a new builder
     * on each get(), so the two Retrofit instances do not share one.
     */
    private Retrofit createRetrofit(Retrofit.Builder builder, OkHttpClient client) {
        // Each call makes its own Gson for the converter.
        return builder.baseUrl(AppConfig.BASE_URL)
                .client(client)
                .addConverterFactory(JsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}

/*
 * Keeps one Retrofit service for the whole app, handed out through getInstance().getApi(). The
 * service is built lazily, with Gson parsing and RxJava 2 call types, over an OkHttp client whose
 * interceptor adds the saved token as each request is sent. It is rebuilt only when
 * UrlContstants.BASE_URL differs from the URL of the last build.
 */
package com.pelsaren.qczzhsy.network;

import android.text.TextUtils;

import com.pelsaren.qczzhsy.QcApp;
import com.pelsaren.qczzhsy.dao.SPHelper;
import com.pelsaren.qczzhsy.utils.UrlContstants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app's server. Every request carries the saved login token in the
 * "token" header, since most calls that need the user don't send it themselves.
 */
public class NetworkApi {

    private static final NetworkApi INSTANCE = new NetworkApi();

    private String baseUrl;
    private NetworkApiService api;

    private NetworkApi() {
    }

    public static NetworkApi getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that two threads calling at once can't both build a client; the second waits
     * and then gets the first one's service.
     */
    public synchronized NetworkApiService getApi() {
        // Built again only when the base URL has changed since the last build.
        if (api == null || !UrlContstants.BASE_URL.equals(baseUrl)) {
            // Retrofit's baseUrl throws IllegalArgumentException when the URL's path doesn't end
            // in "/", so BASE_URL has to keep its trailing slash.
            baseUrl = UrlContstants.BASE_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // The token is read per request, not at build time, so a login or logout
                        // takes effect on the next call without a rebuild; an empty token leaves
                        // the request unchanged.
                        String token = SPHelper.getToken(QcApp.getAppContext());
                        if (!TextUtils.isEmpty(token)) {
                            // header() replaces any token header the call already set, so the
                            // saved token takes precedence.
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            api = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(NetworkApiService.class);
        }
        return api;
    }
}

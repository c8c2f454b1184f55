// Stands in for OkGo's request base: sends through OkHttp and calls back on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T> {

    protected final String url;
    protected HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request build();

    public Request<T> params(HttpParams params) {
        this.params = params;
        return this;
    }

    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        okhttp3.Request request;
        try {
            request = build();
        } catch (RuntimeException e) {
            deliver(main, callback, false, new Response<T>(null, describe(e)));
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, false, new Response<T>(null, describe(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try (okhttp3.Response r = raw) {
                    // Any status outside 2xx counts as an error here; OkGo itself fails only on
                    // 404 and on codes of 500 and up, and converts the rest.
                    if (!r.isSuccessful()) {
                        deliver(main, callback, false, new Response<T>(null, "HTTP " + r.code() + " " + r.message()));
                        return;
                    }
                    deliver(main, callback, true, new Response<>(callback.convertResponse(r), r.message()));
                } catch (Throwable e) {
                    deliver(main, callback, false, new Response<T>(null, describe(e)));
                }
            }
        });
    }

    private static <T> void deliver(Handler main, final Callback<T> callback, final boolean ok, final Response<T> response) {
        main.post(() -> {
            if (ok) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }

    private static String describe(Throwable e) {
        return e.getMessage() != null ? e.getMessage() : e.toString();
    }
}

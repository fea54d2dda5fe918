/*
 * Stand-in for RxHttp's JSON POST builder under the short name the code calls: hands on to OkHttp
 * for the request and Gson for the answer, and delivers through h_2 on the main thread.
 */
package h.f.i;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rxjava.rxlife.h_2;

import e.a.a.g.a;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class u {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request.Builder request;
    private final JsonObject body = new JsonObject();
    private Class<?> type;
    private h_2 life;

    private u(String url) {
        request = new Request.Builder().url(url);
    }

    /** postJson */
    public static u r(String url) {
        return new u(url);
    }

    /** addHeader */
    public u i(String name, String value) {
        request.header(name, value);
        return this;
    }

    /** add: one field of the JSON body */
    public u f(String name, String value) {
        body.addProperty(name, value);
        return this;
    }

    /** asClass */
    public u b(Class<?> type) {
        this.type = type;
        return this;
    }

    /** to: the owner that bounds delivery */
    public u g(h_2 life) {
        this.life = life;
        return this;
    }

    /** subscribe */
    @SuppressWarnings("unchecked")
    public <T> void a(a<T> observer) {
        RequestBody json = RequestBody.create(MediaType.parse("application/json"), body.toString());
        CLIENT.newCall(request.post(json).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                life.post(() -> observer.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T value = (T) new Gson().fromJson(response.body().string(), type);
                    if (value == null) {
                        throw new IOException("empty answer");
                    }
                    life.post(() -> {
                        observer.e(value);
                        observer.b();
                    });
                } catch (Exception e) {
                    life.post(() -> observer.onError(e));
                } finally {
                    response.close();
                }
            }
        });
    }
}

/*
 * Stand-in for RxHttp's JSON POST (RxHttp is not on Maven Central): hands on to OkHttp for the
 * request and Gson for the answer, and delivers to an RxJava observer through RxLife on the main
 * thread.
 */
package rxhttp.wrapper.param;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class RxHttp {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Request.Builder request;
    private final JsonObject body = new JsonObject();
    private Class<?> type;
    private RxLife life;

    private RxHttp(String url) {
        request = new Request.Builder().url(url);
    }

    public static RxHttp postJson(String url) {
        return new RxHttp(url);
    }

    public RxHttp addHeader(String name, String value) {
        request.header(name, value);
        return this;
    }

    /** One field of the JSON body. */
    public RxHttp add(String name, String value) {
        body.addProperty(name, value);
        return this;
    }

    public RxHttp asClass(Class<?> type) {
        this.type = type;
        return this;
    }

    /** The owner that bounds delivery. */
    public RxHttp to(RxLife life) {
        this.life = life;
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> void subscribe(Observer<T> observer) {
        // Disposing the Disposable given here does not cancel the OkHttp call in this stub, unlike
        // RxHttp, where disposing the subscription cancels the request that is still running.
        observer.onSubscribe(Disposable.empty());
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
                        observer.onNext(value);
                        observer.onComplete();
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

/*
 * Holds a single shared Retrofit client whose Service proxy makes the app's API calls. The
 * constructor builds an OkHttp client with a connect timeout, a logging interceptor and a signing
 * interceptor, then a Retrofit instance with an RxJava call adapter and a Gson converter for the
 * given base URL. getInstance creates the shared instance lazily from the stored API host, and
 * updateHost rebuilds it when that setting changes. execute runs an Observable on the io scheduler
 * and forwards its callbacks on the Android main thread.
 */
package com.selrevik.video.tv.net;

import android.util.Log;

import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.network.SignInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import storage2.SettingPrefs;
import util.GsonHolder;

public class RetrofitUtil {
    public static String mDebugRootUrl;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile RetrofitUtil sRetrofitUtil;
    private Service mService;
    private Retrofit mRetrofit;
    /**
     * The connect timeout, in seconds.
     */
    private final int DEFAULT_TIMEOUT;

    public RetrofitUtil(final String rootUrl) {
        this.DEFAULT_TIMEOUT = 5;
        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(RetrofitUtil::logDebug);
        final OkHttpClient httpClient = new OkHttpClient();
        final OkHttpClient.Builder okHttpClientBuilder = httpClient.newBuilder();
        okHttpClientBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // OkHttp runs application interceptors in the order added, so logging sees the request
        // before SignInterceptor handles it.
        okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
        okHttpClientBuilder.addInterceptor(new SignInterceptor());
        final OkHttpClient client = okHttpClientBuilder.build();
        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(client);
        // Retrofit rejects a base URL that does not end in a slash, which is why getRootUrl strips
        // the last character.
        retrofitBuilder.baseUrl(rootUrl);
        final RxJavaCallAdapterFactory callAdapterFactory = RxJavaCallAdapterFactory.create();
        retrofitBuilder.addCallAdapterFactory(callAdapterFactory);
        final Gson gson = GsonHolder.gson;
        // Throws a NullPointerException with this message if the shared Gson has not been set up.
        Objects.requireNonNull(gson, "gson == null");
        final GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        retrofitBuilder.addConverterFactory(converterFactory);
        this.mRetrofit = retrofitBuilder.build();
        // Creates the proxy whose methods turn the Service annotations into requests against
        // rootUrl.
        this.mService = this.mRetrofit.create(Service.class);
    }

    /**
     * The API server's address setting, which the app's other client uses too.
     */
    public static String getHost() {
        return SettingPrefs.INSTANCE.getApiBaseUrl();
    }

    public static RetrofitUtil getInstance() {
        if (RetrofitUtil.sRetrofitUtil == null) {
            synchronized (RetrofitUtil.class) {
                // Checked again inside the lock so two threads racing past the first check build
                // only one instance.
                if (RetrofitUtil.sRetrofitUtil == null) {
                    RetrofitUtil.sRetrofitUtil = new RetrofitUtil(getHost());
                }
            }
        }
        return RetrofitUtil.sRetrofitUtil;
    }

    /**
     * Reads the shared instance directly, so getInstance or updateHost must have run first or this
     * throws a NullPointerException.
     */
    public static String getRootUrl() {
        final String baseUrl = RetrofitUtil.sRetrofitUtil.mRetrofit.baseUrl().toString();
        // Drops the trailing slash: a base URL ending in "/api/" comes back ending in "/api".
        return baseUrl.substring(0, baseUrl.length() - 1);
    }

    public static void logDebug(final String message) {
        Log.d("OkHttpLogging", message);
    }

    /**
     * Replaces the shared instance without the lock; callers that already hold the old instance or
     * its Service keep the old base URL.
     */
    public static void updateHost() {
        RetrofitUtil.sRetrofitUtil = new RetrofitUtil(getHost());
    }

    // Subscribes on the io scheduler and delivers the results on the main thread.
    public <T> void execute(final Observable<T> observable, final Subscriber<T> subscriber) {
        // Forwards each callback to the caller's subscriber.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(final Throwable throwable) {
                subscriber.onError(throwable);
            }

            @Override
            public void onNext(final T t) {
                subscriber.onNext(t);
            }
        });
    }

    /**
     * Returns the Service bound to this instance's base URL, fixed when the instance was built.
     */
    public Service remote() {
        return this.mService;
    }

    static {
        // Starts with no shared instance, so the first getInstance call builds one.
        RetrofitUtil.mDebugRootUrl = "";
        RetrofitUtil.sRetrofitUtil = null;
    }

}

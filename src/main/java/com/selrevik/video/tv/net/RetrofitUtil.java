package com.selrevik.video.tv.net;

import android.util.Log;

import ba.e_2;
import ba.g_2;
import ba.j_2;
import ba.k_2;

import com.google.gson.Gson;

import ga.f_2;

import ia.b_2;
import ia.d_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import l9.w_2;

import ma.l_2;

import app.network.SignInterceptor;

import util.GsonHolder;

import v9.a_2;

import x9.a0_2;

import y9.h_2;

public class RetrofitUtil {
    private static String mRootUrl;
    public static String mDebugRootUrl;
    private static volatile RetrofitUtil sRetrofitUtil;
    private Service mService;
    private a0_2 mRetrofit;
    /**
     * Used only as a value here. The builder call below passes 5 seconds directly.
     */
    private final int DEFAULT_TIMEOUT;

    /**
     * Builds a separate HTTP client and Retrofit instance for rootUrl. Logging runs before
     * signing, so the logged request is the one before signing.
     */
    public RetrofitUtil(final String rootUrl) {
        this.DEFAULT_TIMEOUT = 5;
        final a_2 httpLoggingInterceptor = new a_2(RetrofitUtil::logDebugMessage);
        final w_2 httpClient = new w_2(new w_2.b_2());
        final w_2.b_2 okHttpClientBuilder = new w_2.b_2(httpClient);
        okHttpClientBuilder.b(5L, TimeUnit.SECONDS);
        okHttpClientBuilder.a(httpLoggingInterceptor);
        okHttpClientBuilder.a(new SignInterceptor());
        final w_2 build = new w_2(okHttpClientBuilder);
        final a0_2.b_2 retrofitBuilder = new a0_2.b_2();
        retrofitBuilder.b = build;
        retrofitBuilder.a(rootUrl);
        final h_2 callAdapterFactory = new h_2(null, false);
        retrofitBuilder.e.add(callAdapterFactory);
        final Gson gson = GsonHolder.gson;
        Objects.requireNonNull(gson, "gson == null");
        final z9.a_2 converterFactory = new z9.a_2(gson);
        retrofitBuilder.d.add(converterFactory);
        this.mRetrofit = retrofitBuilder.b();
        this.mService = this.mRetrofit.b(Service.class);
    }

    public static String getHost() {
        return RetrofitUtil.mRootUrl;
    }

    /**
     * Double-checked lazy init on the volatile field. Only the first call reads the host; later
     * calls reuse the instance until updateHost.
     */
    public static RetrofitUtil getInstance() {
        if (RetrofitUtil.sRetrofitUtil == null) {
            synchronized (RetrofitUtil.class) {
                if (RetrofitUtil.sRetrofitUtil == null) {
                    RetrofitUtil.sRetrofitUtil = new RetrofitUtil(getHost());
                }
            }
        }
        return RetrofitUtil.sRetrofitUtil;
    }

    public static String getRootUrl() {
        final String mBaseUrl = RetrofitUtil.sRetrofitUtil.mRetrofit.c.i;
        return mBaseUrl.substring(0, mBaseUrl.length() - 1);
    }

    private static void logDebugMessage(final String message) {
        Log.d("OkHttpLogging", message);
    }

    /**
     * Replaces the singleton without locking. Service objects already fetched through remote()
     * keep using the old client.
     */
    public static void updateHost() {
        RetrofitUtil.sRetrofitUtil = new RetrofitUtil(getHost());
    }

    // Subscribes on the io scheduler and delivers the results on the main thread.
    public <T> void execute(final e_2<T> observable, final j_2<T> subscriber) {
        na.a_2 schedulers;
        // Installs the shared scheduler holder at most once. A thread that loses the compareAndSet
        // shuts down the schedulers it just made and loops to use the winner's.
        while (true) {
            final AtomicReference<na.a_2> schedulersRef = na.a_2.d;
            schedulers = schedulersRef.get();
            if (schedulers != null) {
                break;
            }
            schedulers = new na.a_2();
            if (schedulersRef.compareAndSet(null, schedulers)) {
                break;
            }
            synchronized (schedulers) {
                final g_2 computationScheduler = schedulers.a;
                if (computationScheduler instanceof ha.g_2) {
                    ((ha.g_2) computationScheduler).shutdown();
                }
                final g_2 ioScheduler = schedulers.b;
                if (ioScheduler instanceof ha.g_2) {
                    ((ha.g_2) ioScheduler).shutdown();
                }
                final g_2 newThreadScheduler = schedulers.c;
                if (newThreadScheduler instanceof ha.g_2) {
                    ((ha.g_2) newThreadScheduler).shutdown();
                }
            }
        }
        // Work is subscribed on the io scheduler, and the main-thread scheduler is fetched below
        // with the same compareAndSet pattern.
        final e_2<T> subscribedOn = observable.a(schedulers.b);
        AtomicReference<da.a_2> androidSchedulersRef;
        da.a_2 androidSchedulers;
        do {
            androidSchedulersRef = da.a_2.b;
            androidSchedulers = androidSchedulersRef.get();
            if (androidSchedulers != null) {
                break;
            }
            androidSchedulers = new da.a_2();
        } while (!androidSchedulersRef.compareAndSet(null, androidSchedulers));
        final g_2 mainThreadScheduler = androidSchedulers.a;
        final int bufferSize = b_2.a;
        e_2 observedOn;
        // This type takes its own path to the main thread. Every other observable gets an
        // observe-on operator with the default buffer size.
        if (subscribedOn instanceof d_2) {
            observedOn = ((d_2) subscribedOn).d(mainThreadScheduler);
        } else {
            final f_2 observeOnOperator = new f_2<>(mainThreadScheduler, false, bufferSize);
            observedOn = e_2.b(new ga.b_2<>(subscribedOn.a, observeOnOperator));
        }
        // Forwards each callback to the caller's subscriber. It is wrapped again below unless it
        // is already of type la.a_2.
        j_2 wrapper = new j_2<T>() {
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
        };
        if (observedOn.a == null) {
            throw new IllegalStateException("onSubscribe function can not be null.");
        }
        wrapper.onStart();
        if (!(wrapper instanceof la.a_2)) {
            wrapper = new la.a_2<>(wrapper);
        }
        try {
            final fa.b_2 onSubscribe = observedOn.a;
            final fa.d_2 startHook = l_2.e;
            (startHook != null ? (e_2.a_2) startHook.a(observedOn, onSubscribe) : onSubscribe).a(wrapper);
            final fa.c_2<k_2, k_2> returnHook = l_2.g;
            if (returnHook != null) {
                final k_2 subscription = returnHook.a(wrapper);
            }
        } catch (Throwable error) {
            o.b_2.p(error);
            // An unsubscribed wrapper cannot take onError, so the error is handed to the global
            // handler instead.
            if (wrapper.isUnsubscribed()) {
                l_2.a(l_2.b(error));
            } else {
                try {
                    wrapper.onError(l_2.b(error));
                } catch (Throwable secondError) {
                    o.b_2.p(secondError);
                    // If onError itself throws, both errors end up in one exception that is thrown
                    // to the caller of execute.
                    final ea.d_2 failure = new ea.d_2(new StringBuilder("Error occurred attempting to subscribe [")
                            .append(error.getMessage()).append("] and then again while trying to pass to onError.")
                            .toString(), secondError);
                    l_2.b(failure);
                    throw failure;
                }
            }
        }
    }

    public Service remote() {
        return this.mService;
    }

    static {
        RetrofitUtil.mDebugRootUrl = "";
        // Default host. It has the trailing slash that getRootUrl strips.
        RetrofitUtil.mRootUrl = "https://api.streaming.example/";
        RetrofitUtil.sRetrofitUtil = null;
    }

}

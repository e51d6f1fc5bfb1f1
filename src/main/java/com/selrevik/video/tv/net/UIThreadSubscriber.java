/*
 * Parses a ResponseBody into a BaseResult wrapping the subclass's Model type and delivers it, or
 * any failure, on the main thread. onNext builds the parameterized BaseResult type from the
 * subclass's type argument, deserializes the body with the shared Gson, and for an unsuccessful
 * result copies msg and code from a second BaseResult of BaseError parse. handleCode and onError
 * post to the app's main handler, where onSuccess and onFailed run inside wrappers that log any
 * throwable they raise.
 */
package com.selrevik.video.tv.net;

import androidx.annotation.UiThread;

import rx.Subscriber;

import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import reflect.TypeUtil;

import app.player.AppConfig;
import util.GsonHolder;
import util.ParameterizedTypeImpl;

public abstract class UIThreadSubscriber<Model> extends Subscriber<ResponseBody>
{
    private static final String TAG = "BaseSubscriber";
    private final Gson mGson;
    
    public UIThreadSubscriber() {
        this.mGson = GsonHolder.gson;
    }
    
    /**
     * Catches every throwable so an exception from onSuccess is logged instead of escaping from
     * the posted task.
     */
    private void deliverSuccess(final BaseResult baseResult) {
        try {
            this.onSuccess(baseResult);
        }
        catch (Throwable t) {
            Log.printErrStackTrace(TAG, t, "error happen");
        }
    }
    
    /**
     * Same wrapping as deliverSuccess, for onFailed.
     */
    private void deliverError(final Throwable t) {
        try {
            this.onFailed(t);
        }
        catch (Throwable e) {
            Log.printErrStackTrace(TAG, e, "error happen");
        }
    }
    
    @UiThread
    public abstract void onSuccess(final BaseResult<Model> result);
    
    @UiThread
    public abstract void onFailed(final Throwable e);
    
    @Override
    public void onCompleted() {
    }
    
    @Override
    public void onError(final Throwable t) {
        // Parse failures from onNext also come through here, so onFailed always runs on the main
        // handler.
        AppConfig.mainHandler.getValue().post(() -> deliverError(t));
    }
    
    @Override
    public void onNext(final ResponseBody responseBody) {
        // Model must be a plain class, since the type argument is cast to Class before being
        // wrapped as BaseResult of Model.
        final ParameterizedTypeImpl resultType = new ParameterizedTypeImpl(BaseResult.class, new Type[] { (Class)TypeUtil.getTypeArguments(UIThreadSubscriber.class, this.getClass())[0] });
        try {
            final String body = responseBody.string();
            final BaseResult baseResult = this.mGson.fromJson(body, resultType);
            if (baseResult != null) {
                // On failure, the body is parsed again as BaseResult of BaseError and its msg and
                // code replace those on the typed result.
                if (!baseResult.success()) {
                    final BaseResult<BaseError> errorResult = this.mGson.fromJson(body, new ParameterizedTypeImpl(BaseResult.class, new Type[] { BaseError.class }));
                    if (errorResult != null && errorResult.getResult() != null) {
                        baseResult.setMsg(errorResult.getResult().getMsg());
                        baseResult.setCode(errorResult.getResult().getCode());
                    }
                }
                this.handleCode(baseResult);
                // Returns so a successful parse never falls through to the null-result error
                // below.
                return;
            }
            // Reached only when Gson returns null, for example for an empty body.
            this.onError(new NullPointerException("fromJson error."));
        }
        catch (Exception ex) {
            ex.printStackTrace();
            this.onError(ex);
        }
    }
    
    public void handleCode(final BaseResult<Model> baseResult) {
        baseResult.getCode();
        // The parsing above runs on whatever thread calls onNext; only the onSuccess call is moved
        // to the main handler.
        AppConfig.mainHandler.getValue().post(() -> deliverSuccess(baseResult));
    }
}

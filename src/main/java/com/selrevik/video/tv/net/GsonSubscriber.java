/*
 * Parses a Retrofit ResponseBody into the subclass's type argument T with the shared Gson instance
 * and hands the result to onSuccess. onNext finds T's class by reflecting on the concrete
 * subclass, reads the body as a string and deserializes it. When the result is a BaseResult that
 * reports failure, the body is parsed a second time as a BaseResult of BaseError and that message
 * and code are copied onto the first result. Parse failures and a null result go to the subclass's
 * onError.
 */
package com.selrevik.video.tv.net;

import rx.Subscriber;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import reflect.TypeUtil;

import util.GsonHolder;
import util.ParameterizedTypeImpl;

public abstract class GsonSubscriber<T> extends Subscriber<ResponseBody>
{
    private final Gson mGson;
    
    public GsonSubscriber() {
        this.mGson = GsonHolder.gson;
    }
    
    @Override
    public void onNext(final ResponseBody responseBody) {
        String body = null;
        // T must be a plain class, since the type argument is cast to Class and passed straight to
        // fromJson.
        final Class resultClass = (Class)TypeUtil.getTypeArguments(GsonSubscriber.class, this.getClass())[0];
        try {
            // The body can be read only once, so the string is kept and reused for the second
            // error parse.
            body = responseBody.string();
            final Object result = this.mGson.fromJson(body, resultClass);
            if (result != null) {
                // Only a BaseResult is passed on to handleCode; other non-null results reach no
                // callback here.
                if (result instanceof BaseResult) {
                    final BaseResult baseResult = (BaseResult)result;
                    if (!baseResult.success()) {
                        // The same body is read again with BaseError as the inner result type, so
                        // the error's msg and code overwrite those of the typed result.
                        final BaseResult<BaseError> errorResult = this.mGson.fromJson(body, new ParameterizedTypeImpl(BaseResult.class, new Type[] { BaseError.class }));
                        if (errorResult != null && errorResult.getResult() != null) {
                            baseResult.setMsg(errorResult.getResult().getMsg());
                            baseResult.setCode(errorResult.getResult().getCode());
                        }
                    }
                    this.handleCode((T)result);
                }
            }
            else {
                // A null parse, for example from an empty body, is reported through onError rather
                // than onSuccess.
                this.onError(new NullPointerException("fromJson error."));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            this.onError(e);
        }
    }
    
    public abstract void onSuccess(final T result);
    
    @Override
    public void onCompleted() {
    }
    
    @Override
    public abstract void onError(final Throwable e);
    
    public void onStatusError(final int status) {
    }
    
    public void handleCode(final T t) {
        if (t instanceof BaseResult) {
            ((BaseResult)t).getCode();
        }
        // Calls onSuccess on the thread that delivered onNext; this class does not switch threads.
        this.onSuccess(t);
    }
}

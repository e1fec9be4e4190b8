/*
 * Turns Retrofit results into hooks for subclasses to override: every response or failure calls
 * onRequestStart, then exactly one outcome hook, then onRequestEnd. A body code of 0 means
 * success, 401 means unauthorized and anything else is an error; failures split into no network,
 * unparsable JSON and other errors.
 */
package com.tencent.base.network;

import com.google.gson.JsonSyntaxException;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.logging.api.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseNetworkCallback<T extends NetResponse> implements Callback<T> {

    private static Logger logger = ServiceRegistry.getInstance().findComponent(Logger.class);

    private Class<T> responseClass;

    /**
     * Reads the type argument from the runtime class's generic superclass, so it resolves only for
     * a subclass such as new BaseNetworkCallback<Foo>(){}; otherwise the cast fails and
     * responseClass stays null.
     */
    public BaseNetworkCallback() {
        try {
            Type oType = getClass().getGenericSuperclass();
            Type type = ((ParameterizedType) oType).getActualTypeArguments()[0];
            responseClass = (Class) type;
        } catch (Exception e) {
            // the response type can't be resolved when the subclass isn't parameterized
            logger.log(6, "http_request", "e message:%s", e.getMessage());
        }
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        onRequestStart();
        // A response is valid only with a 2xx status and a non-null body, so an HTTP 500 goes to
        // onError without its code being checked.
        if (isValid(response) && response.body().getCode() == 0) {
            onSuccess(call, response);
        } else {
            if (isValid(response) && response.body().getCode() == 401) {
                onUnauthorized(call, response);
            } else {
                onError(call, response);
            }
            // log
            try {
                // Only non-success responses are logged, after the hook has run; a null body logs
                // an empty response part.
                String responseLog = response.body() != null
                        ? String.format("code = %s\tmsg = %s", response.body().getCode(), response.body().getMessage())
                        : "";
                logger.log(6, "http_request", "REQUEST : %s\nRESPONSE : %s", call.request().url().toString(), responseLog);
            }catch (Exception e){
                logger.log(6, "http_request", "e message:%s", e.getMessage());
            }
        }
        onRequestEnd();
    }

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        logger.logException(t);
        onRequestStart();

        if (t instanceof NetworkUnavailableException) {
            onNetworkUnavailable(call, t);
            // NetworkUnavailableException carries no response, so onError isn't called here
        } else if (t instanceof JsonSyntaxException) {
            // A parse failure becomes a synthetic body with code -1 so onError gets a response
            // object; without a resolved responseClass the wrapped body is null.
            T response = null;
            if (responseClass != null) {
                try {
                    response = responseClass.newInstance();
                    response.setCode(-1);
                    response.setMessage("数据解析错误");
                } catch (InstantiationException e) {
                    logger.logException(t);
                } catch (IllegalAccessException e) {
                    logger.logException(t);
                }
            }
            onError(call, Response.success(response));
        } else {
            // onError gets a null response here, so overrides must check for null, for example
            // with isValid.
            onError(call, null);
        }

        onRequestEnd();
    }

    protected void onSuccess(Call<T> call, Response<T> response) {
    }

    protected void onError(Call<T> call, Response<T> response) {
    }

    protected void onNetworkUnavailable(Call<T> call, Throwable t) {
    }

    protected void onUnauthorized(Call<T> call, Response<T> response) {
    }

    protected void onRequestStart() {
    }

    protected void onRequestEnd() {
    }

    public static <T> boolean isValid(Response<T> response) {
        return response != null && response.isSuccessful() && response.body() != null;
    }
}

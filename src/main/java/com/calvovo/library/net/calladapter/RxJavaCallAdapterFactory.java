/*
 * Adapts API methods that return NetObservable. Every other return type goes straight to
 * Retrofit's RxJava adapter. NetObservable<T> is rewritten as Observable<T>, adapted by that same
 * adapter, and the resulting Observable is wrapped.
 */
package com.calvovo.library.net.calladapter;

import com.calvovo.library.net.NetObservable;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import rx.Observable;

/**
 * Lets API methods return NetObservable&lt;T&gt;: the call becomes an RxJava Observable through
 * Retrofit's RxJava adapter and is wrapped in a NetObservable (results on the main thread).
 */
public final class RxJavaCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Retrofit's RxJava adapter does the real work for both kinds of return type.
     */
    private final retrofit2.adapter.rxjava.RxJavaCallAdapterFactory delegate =
            retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create();

    private RxJavaCallAdapterFactory() {
    }

    public static RxJavaCallAdapterFactory create() {
        return new RxJavaCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != NetObservable.class) {
            // Observable and every other type are left to the stock adapter as they are.
            return delegate.get(returnType, annotations, retrofit);
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw NetObservable has no element type, so the response converter would not know
            // what to decode.
            throw new IllegalStateException("NetObservable return type must be parameterized as NetObservable<Foo>");
        }
        Type inner = getParameterUpperBound(0, (ParameterizedType) returnType);
        // For example, NetObservable<List<User>> gives Observable<List<User>>, which the stock
        // adapter resolves to a response type of List<User>.
        Type observableType = TypeToken.getParameterized(Observable.class, inner).getType();
        @SuppressWarnings("unchecked")
        final CallAdapter<Object, Observable<Object>> adapter =
                (CallAdapter<Object, Observable<Object>>) delegate.get(observableType, annotations, retrofit);
        return new CallAdapter<Object, NetObservable<Object>>() {
            @Override
            public Type responseType() {
                // The converter decodes the body as this type, the same one the stock adapter
                // would use.
                return adapter.responseType();
            }

            @Override
            public NetObservable<Object> adapt(Call<Object> call) {
                return new NetObservable<>(adapter.adapt(call));
            }
        };
    }
}

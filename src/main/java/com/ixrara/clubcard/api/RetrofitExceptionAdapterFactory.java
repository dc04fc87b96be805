/*
 * Plugs into Retrofit as a call adapter factory: it lets RxJava2CallAdapterFactory build the usual
 * Rx adapter for each service method and wraps that adapter so failures surface as
 * RetrofitException. get obtains the stock adapter for the return type and hands it, with the
 * Retrofit instance, to RetrofitExceptionCallAdapter. When Retrofit calls adapt, the wrapper first
 * lets the delegate build the Flowable, Single, Observable or Completable, then attaches
 * onErrorResumeNext. That handler sorts each error into an HTTP, IO or general failure. A stream
 * of any other type, such as Maybe, is returned without error mapping.
 */
package com.ixrara.clubcard.api;

import androidx.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import org.reactivestreams.Publisher;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Wraps the RxJava2 call adapters so that their errors are mapped to {@link RetrofitException}.
 */
public class RetrofitExceptionAdapterFactory extends CallAdapter.Factory {

    /**
     * Created once in the constructor and consulted on every get call, so the stock Rx adapters do
     * the real work and this class only adds error mapping.
     */
    private final RxJava2CallAdapterFactory rxAdapterFactory;

    private RetrofitExceptionAdapterFactory() {
        rxAdapterFactory = RxJava2CallAdapterFactory.create();
    }

    /**
     * The constructor is private, so this is the only way to obtain an instance.
     */
    public static CallAdapter.Factory create() {
        return new RetrofitExceptionAdapterFactory();
    }

    @SuppressWarnings("unchecked")
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit
        retrofit) {
        // The raw cast is needed because the delegate's type arguments are not known here; the
        // Retrofit instance is passed along so HTTP errors can be built with it.
        return new RetrofitExceptionCallAdapter<>(retrofit, (CallAdapter) rxAdapterFactory.get(returnType,
            annotations, retrofit));
    }

    /**
     * R is the response body type; the output is Object because the concrete reactive type depends
     * on the service method's declared return type.
     */
    private static class RetrofitExceptionCallAdapter<R> implements CallAdapter<R, Object> {
        private final CallAdapter<R, Object> delegate;
        /**
         * Kept only to hand to RetrofitException.fromResponse when an HTTP error is mapped.
         */
        private final Retrofit retrofit;

        RetrofitExceptionCallAdapter(Retrofit retrofit, CallAdapter<R, Object> delegate) {
            this.retrofit = retrofit;
            this.delegate = delegate;
        }

        /**
         * HttpException carries the Response for a non-2xx reply and is tested first; IOException
         * covers network and stream failures; anything else, such as a body conversion error, goes
         * to the general fallback.
         */
        private RetrofitException toRetrofitException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                Response response = ((HttpException)
                    throwable).response();
                // The URL comes from the request attached to the raw OkHttp response, so it names
                // the request that actually produced this error reply.
                return RetrofitException.Companion.fromResponse(response.raw().request().url().toString(), response, retrofit);
            }
            if (throwable instanceof IOException) {
                return
                    RetrofitException.Companion.fromIOException((IOException) throwable);
            }
            return RetrofitException.Companion.fromThrowable(throwable);
        }

        @Override
        public Type responseType() {
            // Delegating keeps the body type Retrofit converts identical to what the Rx adapter
            // expects.
            return delegate.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(Call<R> call) {
            // The delegate has to build the stream first; error mapping can only be attached to a
            // reactive type the checks below recognise.
            Object adaptedObject = delegate.adapt(call);
            if (adaptedObject instanceof Flowable) {
                adaptedObject = ((Flowable) adaptedObject).onErrorResumeNext(new Function<Throwable,
                    Publisher>() {
                    @Override
                    public Publisher apply(Throwable e) throws
                        Exception {
                        // Example: a 404 reply reaches here as HttpException and is re-emitted as
                        // RetrofitException.fromResponse, so subscribers never see the raw
                        // Retrofit exception.
                        return Flowable.error(toRetrofitException(e));
                    }
                });
            } else if (adaptedObject instanceof Single) {
                adaptedObject = ((Single) adaptedObject).onErrorResumeNext(new Function<Throwable, SingleSource>() {
                    @Override
                    public SingleSource apply(@NonNull Throwable throwable) throws Exception {
                        return Single.error(toRetrofitException(throwable));
                    }
                });
            } else if (adaptedObject instanceof Observable) {
                adaptedObject = ((Observable) adaptedObject).onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(@NonNull Throwable throwable) throws
                        Exception {
                        return Observable.error(toRetrofitException
                            (throwable));
                    }
                });
            } else if (adaptedObject instanceof Completable) {
                adaptedObject = ((Completable) adaptedObject).onErrorResumeNext(new Function<Throwable, CompletableSource>
                    () {
                    @Override
                    public CompletableSource apply(@NonNull Throwable
                        throwable) throws Exception {
                        return Completable.error
                            (toRetrofitException(throwable));
                    }
                });
            }
            // Either the wrapped stream or, for an unrecognised type, the delegate's result
            // unchanged.
            return adaptedObject;
        }
    }
}

/*
 * Retrofit call adapter factory that reuses the stock RxJava2 adapters but replaces every error on
 * the returned stream with a ShoppingListException. get asks RxJava2CallAdapterFactory for the
 * adapter matching the return type and wraps it in ShoppingListCallAdapter. adapt builds the
 * delegate's Flowable, Single, Observable or Completable and then attaches onErrorResumeNext,
 * which routes the failure through toShoppingListException. HTTP errors, IO errors and all other
 * throwables each get their own factory method. Other stream types pass through with no mapping.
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
 * Wraps the RxJava2 call adapters so that their errors are mapped to {@link ShoppingListException}.
 */
public class ShoppingListExceptionAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory rxAdapterFactory;

    private ShoppingListExceptionAdapterFactory() {
        rxAdapterFactory = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new ShoppingListExceptionAdapterFactory();
    }

    @SuppressWarnings("unchecked")
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit
        retrofit) {
        return new ShoppingListCallAdapter<>(retrofit, (CallAdapter) rxAdapterFactory.get(returnType, annotations, retrofit));
    }

    private static class ShoppingListCallAdapter<R> implements CallAdapter<R, Object> {
        /**
         * The stock Rx adapter; it creates the stream, and this wrapper only changes how the
         * stream fails. Only this delegate is stored; the mapping here needs no Retrofit instance.
         */
        private final CallAdapter<R, Object> delegate;

        ShoppingListCallAdapter(Retrofit retrofit,
                                      CallAdapter<R, Object> delegate) {
            this.delegate = delegate;
        }

        /**
         * The order of checks decides the category. An HTTP error reply becomes fromResponse, a
         * network failure becomes fromIOException, and any other throwable, such as a parse
         * failure, becomes fromThrowable.
         */
        private ShoppingListException toShoppingListException(Throwable
                                                                      throwable) {
            if (throwable instanceof HttpException) {
                Response response = ((HttpException) throwable).response();
                // The original HttpException is passed along with its Response, so the mapped
                // exception can keep it as context.
                return ShoppingListException.Companion.fromResponse
                    (response, throwable);
            }
            if (throwable instanceof IOException) {
                return ShoppingListException.Companion.fromIOException((IOException) throwable);
            }
            return ShoppingListException.Companion.fromThrowable(throwable);
        }

        /**
         * Lets the Completable branch use a short lambda; the throws clause matches
         * Function.apply, which the lambda implements.
         */
        private CompletableSource toCompletableError(Throwable throwable) throws
            Exception {
            return Completable.error(toShoppingListException(throwable));
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(Call<R> call) {
            // The stream has to exist before onErrorResumeNext can be attached; only the four
            // reactive types checked below get mapping.
            Object adaptedObject = delegate.adapt(call);
            if (adaptedObject instanceof Flowable) {
                adaptedObject = ((Flowable) adaptedObject).onErrorResumeNext(new Function<Throwable,
                    Publisher>() {
                    @Override
                    public Publisher apply(Throwable e) throws
                        Exception {
                        // For example, a connection timeout arrives as an IOException and is
                        // re-emitted as ShoppingListException.fromIOException.
                        return Flowable.error(toShoppingListException(e));
                    }
                });
            } else if (adaptedObject instanceof Single) {
                adaptedObject = ((Single) adaptedObject).onErrorResumeNext(new Function<Throwable, SingleSource>() {
                    @Override
                    public SingleSource apply(@NonNull Throwable throwable) throws Exception {
                        return Single.error(toShoppingListException(throwable));
                    }
                });
            } else if (adaptedObject instanceof Observable) {
                adaptedObject = ((Observable) adaptedObject).onErrorResumeNext(new Function<Throwable, ObservableSource>() {
                    @Override
                    public ObservableSource apply(@NonNull Throwable throwable) throws
                        Exception {
                        return Observable.error
                            (toShoppingListException(throwable));
                    }
                });
            } else if (adaptedObject instanceof Completable) {
                // Same mapping as the branches above, written as a lambda through
                // toCompletableError.
                adaptedObject = ((Completable) adaptedObject).onErrorResumeNext(throwable -> toCompletableError(throwable));
            }
            return adaptedObject;
        }
    }
}

/*
 * Reusable transformers that move subscription work onto the io scheduler and delivery onto the
 * Android main thread or io, for RxJava 2 Completable, Flowable, Observable and Single and for the
 * older RxJava 1 Observable, plus method references that log errors through Timber in both APIs.
 */
package com.ixrara.clubcard.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.CompletableTransformer;
import io.reactivex.FlowableTransformer;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RxSchedulers {

	public static CompletableTransformer completableIoToMain() {
		return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}


	/**
	 * Returns a Flowable transformer with the same io-to-main threading as the others.
	 */
	public static <T> FlowableTransformer<T, T> maybeIoToMain() {
		return observable -> observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	public static <T> io.reactivex.ObservableTransformer<T, T> observableIoToMain() {
		return observable -> observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Built on RxJava 1 types and schedulers, for streams from the rx package such as the one
	 * BarcodeGenerator.encodeCode128Async returns.
	 */
	public static <T> Observable.Transformer<T, T> flowableIoToMain() {
		return observable -> observable.subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
	}

	public static <T> io.reactivex.SingleTransformer<T, T> singleIoToIo() {
		// Downstream operators and the subscriber also run on an io thread, so results must not
		// touch views directly.
		return observable -> observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io());
	}

	public static <T> io.reactivex.SingleTransformer<T, T> singleIoToMain() {
		return observable -> observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * Suits error callbacks of subscribe: the throwable is logged and not rethrown.
	 */
	public static rx.functions.Action1<Throwable> logErrorAction() {
		return timber.log.Timber::e;
	}

	public static io.reactivex.functions.Consumer<Throwable> logErrorConsumer() {
		return timber.log.Timber::e;
	}
}

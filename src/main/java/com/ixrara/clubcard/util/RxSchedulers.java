package com.ixrara.clubcard.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.CompletableTransformer;
import io.reactivex.FlowableTransformer;

import rx.Observable;
import rx.schedulers.Schedulers;

public class RxSchedulers {

	public static CompletableTransformer completableIoToMain() {
		return upstream -> upstream.t(io.reactivex.schedulers.Schedulers.c()).p(a.a());
	}


	public static <T> FlowableTransformer<T, T> maybeIoToMain() {
		return observable -> observable.T(io.reactivex.schedulers.Schedulers.c()).H(a.a());
	}

	public static <T> io.reactivex.ObservableTransformer<T, T> observableIoToMain() {
		return observable -> observable.e0(io.reactivex.schedulers.Schedulers.c()).Q(a.a());
	}

	public static <T> Observable.c_2<T, T> flowableIoToMain() {
		return observable -> observable.K(Schedulers.io()).y(rx.android.schedulers.AndroidSchedulers.b());
	}

	public static <T> io.reactivex.SingleTransformer<T, T> singleIoToIo() {
		return observable -> observable.B(io.reactivex.schedulers.Schedulers.c()).t(io.reactivex.schedulers.Schedulers.c());
	}

	public static <T> io.reactivex.SingleTransformer<T, T> singleIoToMain() {
		return observable -> observable.B(io.reactivex.schedulers.Schedulers.c()).t(a.a());
	}

	public static rx.functions.Action1<Throwable> logErrorAction() {
		return timber.log.Timber::c;
	}

	public static io.reactivex.functions.Consumer<Throwable> logErrorConsumer() {
		return timber.log.Timber::c;
	}
}

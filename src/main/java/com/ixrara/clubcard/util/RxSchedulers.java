package com.ixrara.clubcard.util;

import e.b.b0.c.a;
import e.b.e_2;
import e.b.k_2;

import rx.f_2;
import rx.schedulers.Schedulers;

public class RxSchedulers {

	public static e_2 completableIoToMain() {
		return upstream -> upstream.t(e.b.i0.a.c()).p(a.a());
	}


	public static <T> k_2<T, T> maybeIoToMain() {
		return observable -> observable.T(e.b.i0.a.c()).H(a.a());
	}

	public static <T> e.b.s<T, T> observableIoToMain() {
		return observable -> observable.e0(e.b.i0.a.c()).Q(a.a());
	}

	public static <T> f_2.c_2<T, T> flowableIoToMain() {
		return observable -> observable.K(Schedulers.io()).y(rx.m.b.a.b());
	}

	public static <T> e.b.a0<T, T> singleIoToIo() {
		return observable -> observable.B(e.b.i0.a.c()).t(e.b.i0.a.c());
	}

	public static <T> e.b.a0<T, T> singleIoToMain() {
		return observable -> observable.B(e.b.i0.a.c()).t(a.a());
	}

	public static rx.n.b_2<Throwable> logErrorAction() {
		return k.a.a::c;
	}

	public static e.b.d0.f_2<Throwable> logErrorConsumer() {
		return k.a.a::c;
	}
}

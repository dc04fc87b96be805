package com.ixrara.clubcard.util

import com.ixrara.clubcard.api.RetrofitException
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import org.reactivestreams.Publisher
import javax.inject.Inject
import timber.log.Timber
import rx.Subscription
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

/**
 * Holds a CompositeDisposable and a CompositeSubscription
 * so the streams started through it can be released together
 */
class RequestHandler @Inject constructor(private val netManager: NetworkManager) {
    private val compositeDisposable: CompositeDisposable
    private val disposables: CompositeSubscription


    init {
        disposables = CompositeSubscription()
        compositeDisposable = CompositeDisposable()
    }

    /**
     * Null errors are ignored. Only a RetrofitException flagged as a network error starts
     * connection monitoring; every other error is only logged.
     */
    private fun handleStreamError(e: Throwable?) {
        if (e == null) {
            return
        }

        a.a("onStreamError: " + e.message)

        if (e is RetrofitException) {
            if (e.isNetworkError) {
                a.a("onStreamError: this one is network error")
                netManager.startMonitoring()
            }
        }
    }

    /**
     * Releases all the disposables and subscriptions
     */
    fun disposeAll() {
        // Each container is checked first, so a repeated call skips any container already closed.
        if (!disposables.isUnsubscribed()) {
            disposables.b()
        }
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.d()
        }
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.b(disposable)
    }

    fun addSubscription(subscription: Subscription) {
        disposables.a(subscription)
    }

    /**
     * Reports this Single's progress to the subject as LOADING, OK or ERROR, with ERROR carrying
     * the throwable.
     */
    private class LoadingStateTransformer<T>(private val subject: PublishSubject<LoadingState>) : SingleTransformer<T, T> {

        override fun a(upstream: Single<T>): SingleSource<T> {
            return upstream.i(Consumer { disposable -> subject.d(LoadingState(LoadingStatus.LOADING))}).j(Consumer { subject.d(LoadingState(LoadingStatus.OK)) }).g(Consumer { error -> subject.d(LoadingState(LoadingStatus.ERROR, error = error)) })
        }
    }

    fun <T> loadingStateTransformer(loadingStateSubject: PublishSubject<LoadingState>): SingleTransformer<T, T> {
        return LoadingStateTransformer<T>(loadingStateSubject)
    }


    /**
     * The disposable is kept in compositeDisposable as well as returned, so the caller can dispose
     * of this stream alone. The caller's transformer is applied after the scheduling transformer.
     */
    fun <T> executeFlowable(task: Flowable<T>, onNextConsumer: Consumer<T>, onErrorConsumer: Consumer<Throwable> = RxUtils.getDefaultErrorConsumer(), streamTransformer: FlowableTransformer<T, T> = IdentityFlowableTransformer.instance()): Disposable {

        val disposable = task
                .l(RxUtils.maybeIoToMain())
                .l(streamTransformer)
                .q(RxUtils.getDefaultErrorConsumer())
                .P(onNextConsumer, onErrorConsumer)
        compositeDisposable.b(disposable)
        return disposable
    }

    fun <T> executeObservable(task: Observable<T>, onNextConsumer: Consumer<T>, onErrorConsumer: Consumer<Throwable> = RxUtils.getDefaultErrorConsumer(), streamTransformer: ObservableTransformer<T, T> = IdentityObservableTransformer.instance()): Disposable {

        val disposable = task
                .i(RxUtils.observableIoToMain())
                .i(streamTransformer)
                .r(RxUtils.getDefaultErrorConsumer())
                .b0(onNextConsumer, onErrorConsumer)
        compositeDisposable.b(disposable)
        return disposable
    }

    /**
     * Only executeCompletable, executeSingle and subscribeSingle route errors through
     * handleStreamError. Only their network errors start connection monitoring.
     */
    fun executeCompletable(task: Completable, onNextConsumer: e.b.d0.Action = NoOpAction.instance, onErrorConsumer: Consumer<Throwable> = RxUtils.getDefaultErrorConsumer(), streamTransformer: CompletableTransformer = IdentityCompletableTransformer.instance) {
        compositeDisposable.b(task
                .f(RxUtils.completableIoToMain())
                .h(Consumer { e -> this@RequestHandler.handleStreamError(e) })
                .f(streamTransformer)
                .h(RxUtils.getDefaultErrorConsumer())
                .r(onNextConsumer, onErrorConsumer))
    }

    /**
     * Returns nothing. Use subscribeSingle when a handle to the stream is needed.
     */
    fun <T> executeSingle(task: Single<T>, onNextConsumer: Consumer<T>, onErrorConsumer: Consumer<Throwable> = RxUtils.getDefaultErrorConsumer(), streamTransformer: SingleTransformer<T, T> = IdentitySingleTransformer.instance()) {
        compositeDisposable.b(task
                .e(RxUtils.singleIoToMain())
                .g(Consumer { e -> this@RequestHandler.handleStreamError(e) })
                .e(streamTransformer)
                .g(RxUtils.getDefaultErrorConsumer())
                .z(onNextConsumer, onErrorConsumer))
    }

    fun <T> observeSubject(subject: PublishSubject<T>, onNextConsumer: Consumer<T>) {
        compositeDisposable.b(subject
                .i(RxUtils.observableIoToMain())
                .r(RxUtils.getDefaultErrorConsumer())
                .a0(onNextConsumer))
    }

    /**
     * Legacy rx.Observable streams go into the CompositeSubscription rather than
     * compositeDisposable. The first check in disposeAll releases them.
     */
    fun <T> executeRxObservable(task: rx.Observable<T>, onNextConsumer: Action1<T>, onErrorConsumer: Action1<Throwable> = RxUtils.getDefaultErrorAction(), streamTransformer: rx.Observable.Transformer<T, T> = IdentityRxTransformer.instance()) {
        disposables.a(task.f(RxUtils.flowableIoToMain())
                .f(streamTransformer)
                .j(RxUtils.getDefaultErrorAction())
                .J(onNextConsumer, onErrorConsumer))
    }

    /**
     * Same chain as executeObservable. The default transformer here is IdentityMaybeTransformer,
     * which also passes the stream through unchanged.
     */
    fun <T> subscribeObservable(task: Observable<T>, onNextConsumer: Consumer<T>, onErrorConsumer: Consumer<Throwable> = RxUtils.getDefaultErrorConsumer(), streamTransformer: ObservableTransformer<T, T> = IdentityMaybeTransformer.instance()): Disposable {
        val disposable = task
                .i(RxUtils.observableIoToMain())
                .i(streamTransformer)
                .r(RxUtils.getDefaultErrorConsumer())
                .b0(onNextConsumer, onErrorConsumer)
        compositeDisposable.b(disposable)
        return disposable
    }

    /**
     * Unlike executeSingle, the disposable is only returned and never kept here. disposeAll does
     * not reach it, so the caller owns disposing of it.
     */
    fun <T> subscribeSingle(task: Single<T>, onNextConsumer: Consumer<T>, onErrorConsumer: Consumer<Throwable>, streamTransformer: SingleTransformer<T, T>): Disposable {
        val disposable = task
                .e(RxUtils.singleIoToMain())
                .g(Consumer { e -> this@RequestHandler.handleStreamError(e) })
                .e(streamTransformer)
                .g(RxUtils.getDefaultErrorConsumer())
                .z(onNextConsumer, onErrorConsumer)
        return disposable
    }

    /**
     * The identity transformers cast the upstream instead of wrapping it. instance() fixes both
     * type parameters to T, so the unchecked cast never changes the element type.
     */
    private class IdentitySingleTransformer<Upstream, Downstream> : SingleTransformer<Upstream, Downstream> {

        override fun a(upstream: Single<Upstream>): SingleSource<Downstream> {
            return upstream as SingleSource<Downstream>
        }

        companion object {
            fun <T> instance() = IdentitySingleTransformer<T, T>()
        }
    }

    private class IdentityRxTransformer<T, R> : rx.Observable.Transformer<T, T> {

        override fun call(observable: rx.Observable<T>): rx.Observable<T> {
            return observable
        }

        companion object {
            fun <T> instance() = IdentityRxTransformer<T, T>()
        }
    }

    private class IdentityFlowableTransformer<Upstream, Downstream> : FlowableTransformer<Upstream, Downstream> {

        override fun a(upstream: Flowable<Upstream>): Publisher<Downstream> {
            return upstream as Publisher<Downstream>
        }

        companion object {
            fun <T> instance() = IdentityFlowableTransformer<T, T>()
        }
    }

    private class IdentityObservableTransformer<Upstream, Downstream> : ObservableTransformer<Upstream, Downstream> {

        override fun a(upstream: Observable<Upstream>): ObservableSource<Downstream> {
            return upstream as ObservableSource<Downstream>
        }

        companion object {
            fun <T> instance() = IdentityObservableTransformer<T, T>()
        }
    }

    private class IdentityMaybeTransformer<Upstream, Downstream> : ObservableTransformer<Upstream, Downstream> {

        override fun a(upstream: Observable<Upstream>): ObservableSource<Downstream> {
            return upstream as ObservableSource<Downstream>
        }

        companion object {
            fun <T> instance() = IdentityMaybeTransformer<T, T>()
        }
    }

    private class IdentityCompletableTransformer : CompletableTransformer {

        override fun a(upstream: Completable): CompletableSource {
            return upstream as CompletableSource
        }

        companion object {
            /**
             * Stateless, so one shared instance serves every call.
             */
            val instance = IdentityCompletableTransformer()
        }
    }

    /**
     * Default completion action for executeCompletable when the caller needs no callback.
     */
    private class NoOpAction : e.b.d0.Action {
        @Throws(Exception::class)
        override fun run() {
            //no op
        }

        companion object {
            val instance = NoOpAction()
        }
    }
}

/*
 * Runs RxJava 2 and RxJava 1 streams for callers and keeps the resulting Disposable or
 * Subscription so disposeAll can release them together. Each stream gets the matching RxSchedulers
 * transformer, then an optional caller transformer, then error logging. On the Single and
 * Completable paths, errors first go to handleStreamError. There, a RetrofitException flagged as a
 * network error makes the injected NetworkManager start its connectivity probe. The subscribe,
 * execute and observe overloads only forward to the execute* methods, filling in no-op callbacks,
 * logging error consumers and identity transformers when the caller gives none.
 */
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
    /**
     * Holds RxJava 2 disposables added by the execute* methods, observeSubject,
     * subscribeObservable and addDisposable.
     */
    private val compositeDisposable: CompositeDisposable
    /**
     * Holds RxJava 1 subscriptions from executeRxObservable and addSubscription.
     */
    private val disposables: CompositeSubscription


    init {
        disposables = CompositeSubscription()
        compositeDisposable = CompositeDisposable()
    }

    /**
     * Ignores null; any other error is logged at debug level. Only a RetrofitException whose
     * isNetworkError is true starts monitoring. startMonitoring ignores calls while a probe runs,
     * so a burst of failing requests starts only one probe.
     */
    private fun handleStreamError(e: Throwable?) {
        if (e == null) {
            return
        }

        Timber.d("onStreamError: " + e.message)

        if (e is RetrofitException) {
            if (e.isNetworkError) {
                Timber.d("onStreamError: this one is network error")
                netManager.startMonitoring()
            }
        }
    }

    /**
     * Releases all the disposables and subscriptions
     */
    fun disposeAll() {
        // unsubscribe on a CompositeSubscription is final: anything added to it later is
        // unsubscribed at once, so RxJava 1 work started after disposeAll never runs.
        if (!disposables.isUnsubscribed()) {
            disposables.unsubscribe()
        }
        if (!compositeDisposable.isDisposed) {
            // clear() disposes the current disposables but leaves the composite open, so RxJava 2
            // streams can still be added after disposeAll.
            compositeDisposable.clear()
        }
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    fun addSubscription(subscription: Subscription) {
        disposables.add(subscription)
    }

    /**
     * Emits LOADING on subscribe, OK on success and ERROR with the throwable on failure. The item
     * or error still passes downstream unchanged.
     */
    private class LoadingStateTransformer<T>(private val subject: PublishSubject<LoadingState>) : SingleTransformer<T, T> {

        override fun apply(upstream: Single<T>): SingleSource<T> {
            return upstream.doOnSubscribe(Consumer { disposable -> subject.onNext(LoadingState(LoadingState2.LOADING))}).doOnSuccess(Consumer { subject.onNext(LoadingState(LoadingState2.OK)) }).doOnError(Consumer { error -> subject.onNext(LoadingState(LoadingState2.ERROR, error = error)) })
        }
    }

    /**
     * A public factory, so callers can pass the private transformer as the streamTransformer or
     * transformer argument of the Single forms.
     */
    fun <T> loadingStateTransformer(loadingStateSubject: PublishSubject<LoadingState>): SingleTransformer<T, T> {
        return LoadingStateTransformer<T>(loadingStateSubject)
    }


    /**
     * The scheduler transformer comes before the caller's transformer, so the caller's operators
     * run on whatever thread RxSchedulers.maybeIoToMain switched to. Errors are logged by
     * doOnError and then handed to onErrorConsumer, whose default logs them again. Flowable errors
     * never reach handleStreamError.
     */
    fun <T> executeFlowable(task: Flowable<T>, onNextConsumer: Consumer<T>, onErrorConsumer: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), streamTransformer: FlowableTransformer<T, T> = IdentityFlowableTransformer.instance()): Disposable {

        val disposable = task
                .compose(RxSchedulers.maybeIoToMain())
                .compose(streamTransformer)
                .doOnError(RxSchedulers.logErrorConsumer())
                .subscribe(onNextConsumer, onErrorConsumer)
        compositeDisposable.add(disposable)
        return disposable
    }

    /**
     * Same order as executeFlowable, using the Observable scheduler transformer; errors are not
     * checked for network failures.
     */
    fun <T> executeObservable(task: Observable<T>, onNextConsumer: Consumer<T>, onErrorConsumer: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), streamTransformer: ObservableTransformer<T, T> = IdentityObservableTransformer.instance()): Disposable {

        val disposable = task
                .compose(RxSchedulers.observableIoToMain())
                .compose(streamTransformer)
                .doOnError(RxSchedulers.logErrorConsumer())
                .subscribe(onNextConsumer, onErrorConsumer)
        compositeDisposable.add(disposable)
        return disposable
    }

    /**
     * handleStreamError comes before the caller's transformer, so it sees the raw upstream error
     * even if the transformer later maps or swallows it. Nothing is returned, so only disposeAll
     * can cancel this stream.
     */
    fun executeCompletable(task: Completable, onNextConsumer: io.reactivex.functions.Action = NoOpAction.instance, onErrorConsumer: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), streamTransformer: CompletableTransformer = IdentityCompletableTransformer.instance) {
        compositeDisposable.add(task
                .compose(RxSchedulers.completableIoToMain())
                .doOnError(Consumer { e -> this@RequestHandler.handleStreamError(e) })
                .compose(streamTransformer)
                .doOnError(RxSchedulers.logErrorConsumer())
                .subscribe(onNextConsumer, onErrorConsumer))
    }

    /**
     * Same order as executeCompletable: network-error check, caller transformer, then logging. It
     * returns Unit, so callers cannot dispose this one stream on its own.
     */
    fun <T> executeSingle(task: Single<T>, onNextConsumer: Consumer<T>, onErrorConsumer: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), streamTransformer: SingleTransformer<T, T> = IdentitySingleTransformer.instance()) {
        compositeDisposable.add(task
                .compose(RxSchedulers.singleIoToMain())
                .doOnError(Consumer { e -> this@RequestHandler.handleStreamError(e) })
                .compose(streamTransformer)
                .doOnError(RxSchedulers.logErrorConsumer())
                .subscribe(onNextConsumer, onErrorConsumer))
    }

    /**
     * subscribe gets only an onNext consumer, so an error from the subject is logged and then goes
     * to RxJava's global error handling.
     */
    fun <T> observeSubject(subject: PublishSubject<T>, onNextConsumer: Consumer<T>) {
        compositeDisposable.add(subject
                .compose(RxSchedulers.observableIoToMain())
                .doOnError(RxSchedulers.logErrorConsumer())
                .subscribe(onNextConsumer))
    }

    /**
     * The RxJava 1 path: it applies RxSchedulers.flowableIoToMain as an rx.Observable.Transformer
     * and stores the Subscription in the CompositeSubscription.
     */
    fun <T> executeRxObservable(task: rx.Observable<T>, onNextConsumer: Action1<T>, onErrorConsumer: Action1<Throwable> = RxSchedulers.logErrorAction(), streamTransformer: rx.Observable.Transformer<T, T> = IdentityRxTransformer.instance()) {
        disposables.add(task.compose(RxSchedulers.flowableIoToMain())
                .compose(streamTransformer)
                .doOnError(RxSchedulers.logErrorAction())
                .subscribe(onNextConsumer, onErrorConsumer))
    }

    /**
     * Like executeObservable, but the default transformer is IdentityMaybeTransformer, which also
     * returns the stream unchanged.
     */
    fun <T> subscribeObservable(model: Observable<T>, onNext: Consumer<T>, onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), transformer: ObservableTransformer<T, T> = IdentityMaybeTransformer.instance()): Disposable {
        val disposable = model
                .compose(RxSchedulers.observableIoToMain())
                .compose(transformer)
                .doOnError(RxSchedulers.logErrorConsumer())
                .subscribe(onNext, onError)
        compositeDisposable.add(disposable)
        return disposable
    }

    /**
     * Same chain as executeSingle, but the Disposable goes back to the caller and is not added to
     * compositeDisposable, so disposeAll does not cancel it.
     */
    fun <T> subscribeSingle(single: Single<T>, onSuccess: Consumer<T>, onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), transformer: SingleTransformer<T, T> = IdentitySingleTransformer.instance()): Disposable {
        val disposable = single
                .compose(RxSchedulers.singleIoToMain())
                .doOnError(Consumer { e -> this@RequestHandler.handleStreamError(e) })
                .compose(transformer)
                .doOnError(RxSchedulers.logErrorConsumer())
                .subscribe(onSuccess, onError)
        return disposable
    }

    /*
     * The call forms the presenters and repositories use, each one running through the
     * execute* chain of its stream type.
     */

    fun <T> subscribe(model: Single<T>, onNext: Consumer<T> = NoOpConsumer.instance(), onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), transformer: SingleTransformer<T, T> = IdentitySingleTransformer.instance()) =
            executeSingle(model, onNext, onError, transformer)

    /**
     * The Observable and Flowable forms return a Disposable, while the Single and Completable
     * forms return Unit from their execute* target.
     */
    fun <T> subscribe(model: Observable<T>, onNext: Consumer<T> = NoOpConsumer.instance(), onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), transformer: ObservableTransformer<T, T> = IdentityObservableTransformer.instance()): Disposable =
            executeObservable(model, onNext, onError, transformer)

    fun <T> subscribe(model: Flowable<T>, onNext: Consumer<T> = NoOpConsumer.instance(), onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), transformer: FlowableTransformer<T, T> = IdentityFlowableTransformer.instance()): Disposable =
            executeFlowable(model, onNext, onError, transformer)

    fun subscribe(model: Completable, onComplete: io.reactivex.functions.Action = NoOpAction.instance, onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), transformer: CompletableTransformer = IdentityCompletableTransformer.instance) =
            executeCompletable(model, onComplete, onError, transformer)

    /**
     * Takes no transformer, so executeRxObservable uses its identity default.
     */
    fun <T> subscribe(model: rx.Observable<T>, onNext: Action1<T>, onError: Action1<Throwable> = RxSchedulers.logErrorAction()) =
            executeRxObservable(model, onNext, onError)

    /**
     * The observe forms take no transformer and get the identity default of the execute* method.
     */
    fun <T> observe(stream: Observable<T>, onNextAction: Consumer<T>, onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer()): Disposable =
            executeObservable(stream, onNextAction, onError)

    fun <T> observe(stream: Flowable<T>, onNextAction: Consumer<T>, onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer()): Disposable =
            executeFlowable(stream, onNextAction, onError)

    /**
     * Goes through executeSingle, so a network RetrofitException here also starts monitoring.
     */
    fun <T> execute(request: Single<T>, onSuccess: Consumer<T> = NoOpConsumer.instance(), onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), transformer: SingleTransformer<T, T> = IdentitySingleTransformer.instance()) =
            executeSingle(request, onSuccess, onError, transformer)

    fun execute(request: Completable, onSuccess: io.reactivex.functions.Action = NoOpAction.instance, onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), transformer: CompletableTransformer = IdentityCompletableTransformer.instance) =
            executeCompletable(request, onSuccess, onError, transformer)

    fun subscribeCompletable(model: Completable, onEvent: io.reactivex.functions.Action = NoOpAction.instance, onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer(), transformer: CompletableTransformer = IdentityCompletableTransformer.instance) =
            executeCompletable(model, onEvent, onError, transformer)

    fun <T> subscribeFlowable(model: Flowable<T>, onNext: Consumer<T>, onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer()): Disposable =
            executeFlowable(model, onNext, onError)

    /**
     * Only an onNext is given, so errors are just logged, once by the default consumer and once by
     * the doOnError step.
     */
    fun <T> subscribeStream(model: Flowable<T>, onNext: Consumer<T>): Disposable =
            executeFlowable(model, onNext)

    /**
     * Goes through executeSingle, so a network error also starts connection monitoring.
     */
    fun <T> subscribeWithErrorHandler(model: Single<T>, onNext: Consumer<T>, onError: Consumer<Throwable> = RxSchedulers.logErrorConsumer()) =
            executeSingle(model, onNext, onError)

    /**
     * Another name for addDisposable.
     */
    fun add(disposable: Disposable) = addDisposable(disposable)

    /**
     * The cast returns the same Single object; instance() sets both type parameters to T, so the
     * types line up.
     */
    private class IdentitySingleTransformer<Upstream, Downstream> : SingleTransformer<Upstream, Downstream> {

        override fun apply(upstream: Single<Upstream>): SingleSource<Downstream> {
            return upstream as SingleSource<Downstream>
        }

        companion object {
            fun <T> instance() = IdentitySingleTransformer<T, T>()
        }
    }

    /**
     * R is never used; call returns the given observable itself.
     */
    private class IdentityRxTransformer<T, R> : rx.Observable.Transformer<T, T> {

        override fun call(observable: rx.Observable<T>): rx.Observable<T> {
            return observable
        }

        companion object {
            fun <T> instance() = IdentityRxTransformer<T, T>()
        }
    }

    private class IdentityFlowableTransformer<Upstream, Downstream> : FlowableTransformer<Upstream, Downstream> {

        override fun apply(upstream: Flowable<Upstream>): Publisher<Downstream> {
            return upstream as Publisher<Downstream>
        }

        companion object {
            fun <T> instance() = IdentityFlowableTransformer<T, T>()
        }
    }

    private class IdentityObservableTransformer<Upstream, Downstream> : ObservableTransformer<Upstream, Downstream> {

        override fun apply(upstream: Observable<Upstream>): ObservableSource<Downstream> {
            return upstream as ObservableSource<Downstream>
        }

        companion object {
            fun <T> instance() = IdentityObservableTransformer<T, T>()
        }
    }

    /**
     * An Observable transformer with the same pass-through cast as IdentityObservableTransformer;
     * it is the default only for subscribeObservable.
     */
    private class IdentityMaybeTransformer<Upstream, Downstream> : ObservableTransformer<Upstream, Downstream> {

        override fun apply(upstream: Observable<Upstream>): ObservableSource<Downstream> {
            return upstream as ObservableSource<Downstream>
        }

        companion object {
            fun <T> instance() = IdentityMaybeTransformer<T, T>()
        }
    }

    /**
     * Stateless, so one shared instance serves as the Completable default everywhere.
     */
    private class IdentityCompletableTransformer : CompletableTransformer {

        override fun apply(upstream: Completable): CompletableSource {
            return upstream as CompletableSource
        }

        companion object {
            val instance = IdentityCompletableTransformer()
        }
    }

    /**
     * Default value consumer for the subscribe and execute forms when the caller needs no callback.
     */
    private class NoOpConsumer<T> : Consumer<T> {
        override fun accept(t: T) {
            //no op
        }

        /**
         * Builds a new instance on each call, unlike NoOpAction's single shared one.
         */
        companion object {
            fun <T> instance() = NoOpConsumer<T>()
        }
    }

    /**
     * The default completion action for the Completable forms; there is one shared instance.
     */
    private class NoOpAction : io.reactivex.functions.Action {
        @Throws(Exception::class)
        override fun run() {
            //no op
        }

        companion object {
            val instance = NoOpAction()
        }
    }
}

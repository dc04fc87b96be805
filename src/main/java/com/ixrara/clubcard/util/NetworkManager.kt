/*
 * Probes connectivity with an HTTP request and publishes each ConnectionState on stateSubject.
 * startMonitoring publishes DISCONNECTED and subscribes to the probe Single through the
 * RxSchedulers transformer. A failed request loops through retryWhen, while the first response of
 * any status calls onConnected, which disposes the probe and publishes CONNECTED. A non-null
 * connectionDisposable marks a probe in progress, so startMonitoring calls made during one are
 * ignored.
 */
package com.ixrara.clubcard.util

import app.di.module.ClubcardNetworkModule
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

@Singleton
class NetworkManager @Inject constructor()  {

  /**
   * A hot subject: late subscribers miss earlier states, because nothing replays the last value.
   */
  val stateSubject = PublishSubject.create<ConnectionState>()

  private var state = ConnectionState.UNKNOWN
  private var connectionDisposable: Disposable? = null

  private fun disposeSubscription() {
    connectionDisposable?.dispose()
    connectionDisposable = null
  }

  // Each failed probe marks the connection as disconnected and retries after 5 seconds
  private fun probeConnection(): Single<Boolean> {
    val client = OkHttpClient()
    val request = Request.Builder().url(ClubcardNetworkModule.serverUrl("https://www.google.com")).build()
    // firstOrError ends after the first true, and each retry resubscribes, so NetworkProbe
    // enqueues a fresh call.
    return Flowable.create(NetworkProbe(client, request), BackpressureStrategy.DROP).firstOrError().retryWhen {
      it.flatMap {
        setState(ConnectionState.DISCONNECTED)
        Flowable.timer(5L, TimeUnit.SECONDS)
      }
    }

  }

  private class NetworkProbe(
          private val client: OkHttpClient,
          private val request: Request
  ) : FlowableOnSubscribe<Boolean> {

    @Throws(Exception::class)
    override fun subscribe(emitter: FlowableEmitter<Boolean>) {

      client.newCall(request).enqueue(NetworkProbeCallback(emitter))
    }

    private class NetworkProbeCallback(private val emitter: FlowableEmitter<Boolean>) : Callback {

      override fun onFailure(call: Call, e: IOException) {
        emitter.onError(e)
      }

      override fun onResponse(call: Call, response: Response) {
        // Any response, even a 500, counts as connected; closing it releases the response body.
        response.close()
        emitter.onNext(true)
      }
    }
  }

  private fun createErrorHandler() = { throwable: Throwable ->
    setState(ConnectionState.DISCONNECTED)
  }

  private fun createSuccessHandler() = { success: Boolean ->
    onConnected()
  }

  private fun onConnected() {
    disposeSubscription()
    setState(ConnectionState.CONNECTED)
  }

  /**
   * Emits on every call, including a repeat of the current state.
   */
  private fun setState(s: ConnectionState) {
    state = s
    stateSubject.onNext(s)
  }

  private fun subscribeToProbe() {
    val single = probeConnection()
            .compose(RxSchedulers.singleIoToIo())

    val successHandler = createSuccessHandler()
    val errorHandler = createErrorHandler()
    val disposable = single.subscribe(FunctionConsumer(successHandler), FunctionConsumer(errorHandler))
    connectionDisposable = disposable
    // If the Single already finished inside subscribe, clearing the field stops a dead disposable
    // from blocking startMonitoring.
    if (disposable.isDisposed) {
      connectionDisposable = null
    }

  }

  fun startMonitoring() {
    if (connectionDisposable != null) {
      return
    }
    setState(ConnectionState.DISCONNECTED)
    subscribeToProbe()
  }
}

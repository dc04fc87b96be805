/*
 * Route Rx work onto background threads, computation for Observable and io for Flowable, and
 * deliver results on the Android main thread.
 */
package app.util

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.applyComputationSchedulers() = subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.applyFlowableSchedulers() = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

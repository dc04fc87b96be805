/*
 * Adds up how long the app stays in the foreground and also passes each ON_START and ON_STOP event
 * to subscribers of getEvents(). Each start resets the session clock, and each stop adds the time
 * since then to the total stored in SettingsStore.
 */
package com.ixrara.clubcard.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.ixrara.clubcard.database.SettingsStore
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLifecycleListener @Inject constructor(private val prefs: SettingsStore) : LifecycleObserver {

    private var events: PublishSubject<Lifecycle.Event> = PublishSubject.create()
    /**
     * Set at construction, so a stop that comes before any start measures from when the singleton
     * was created.
     */
    private var sessionStartTime = System.currentTimeMillis()

    private fun saveElapsedTime() {
        val elapsedTime = System.currentTimeMillis() - sessionStartTime
        prefs.setAppInForegroundDuration(prefs.getAppInForegroundDuration() + elapsedTime)
    }

    fun getEvents() = events

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        events.onNext(Lifecycle.Event.ON_STOP)
        saveElapsedTime()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        events.onNext(Lifecycle.Event.ON_START)
        sessionStartTime = System.currentTimeMillis()
    }
}

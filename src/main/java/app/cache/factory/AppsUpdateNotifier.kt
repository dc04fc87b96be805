/*
 * Singleton holding one PublishSubject of AppsUpdateEvent values, created with the instance,
 * beside the injected application Context.
 */
package app.cache.factory

import android.content.Context
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppsUpdateNotifier @Inject constructor(private val appContext: Context) {

    private val updateEvents: PublishSubject<AppsUpdateEvent> = PublishSubject.create<AppsUpdateEvent>()
}

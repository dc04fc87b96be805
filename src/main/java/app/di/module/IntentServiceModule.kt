/*
 * Supplies Dagger a nullable IntentService from a private field, unscoped, so each request reads
 * the field again.
 */
package app.di.module

import android.app.IntentService
import dagger.Module
import dagger.Provides

@Module
class IntentServiceModule {

    private var intentService : IntentService? = null

    @Provides
    fun provideIntentService() : IntentService? {
        return intentService
    }
}

/*
 * Gives Dagger a nullable BroadcastReceiver from a private field that starts out null.
 */
package app.di.module

import android.content.BroadcastReceiver
import dagger.Module
import dagger.Provides

@Module
class BroadcastReceiverModule {

    @Provides
    fun provideBroadcastReceiver(): BroadcastReceiver? {
        return receiver
    }
    private var receiver: BroadcastReceiver? = null
}

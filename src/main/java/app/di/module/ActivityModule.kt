/*
 * Dagger module that exposes the Activity it was built with, both as Activity and as a Context
 * named "activity".
 */
package app.di.module

import android.app.Activity
import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class ActivityModule(private val activity: Activity) {

    @Provides
    fun provideActivity(): Activity {
        return activity
    }

    @Provides
    @Named("activity")
    fun provideContext(): Context {
        return activity
    }
}

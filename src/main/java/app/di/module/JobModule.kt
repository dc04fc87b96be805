/*
 * Supplies Dagger a nullable Job from a private field, read again on each unscoped request.
 */
package app.di.module

import com.evernote.android.job.Job
import dagger.Module
import dagger.Provides

@Module
class JobModule {

    private var jobManager : Job? = null

    @Provides
    fun provideJobManager() : Job? {
        return jobManager
    }
}

package app.di.module

import com.evernote.android.job.c_2
import dagger.Module
import dagger.Provides

@Module
class JobModule {

    private var jobManager : c_2? = null

    /**
     * The binding is nullable; consumers must check for null before use.
     */
    @Provides
    fun provideJobManager() : c_2? {
        return jobManager
    }
}

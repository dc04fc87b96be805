/*
 * Exposes one MvpFragment, its context and its presenter to Dagger, reading them from the fragment
 * on each request.
 */
package app.di.module

import android.content.Context
import app.base.BasePresenter
import app.base.MvpFragment
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class FragmentModule(private val fragment: MvpFragment<*, *>) {

    @Provides
    fun provideFragment(): MvpFragment<*, *> = fragment

    /**
     * Nullable because a fragment has no context while detached; the name qualifier separates it
     * from the plain Context binding.
     */
    @Provides
    @Named("fragment")
    fun provideContext(): Context? = fragment.context

    @Provides
    fun provideFragmentHelper(): BasePresenter<*> = fragment.presenter

}

package app.di.module

import android.content.Context
import app.base.BasePresenter
import app.base.MvpFragment
import dagger.Module
import dagger.Provides

@Module
class FragmentModule(private val fragment: MvpFragment<*, *>) {

    @Provides
    fun provideFragment(): MvpFragment<*, *> = fragment

    /**
     * Fragment.context is null until the fragment is attached, so this may inject null.
     */
    @Provides
    fun provideContext(): Context? = fragment.context

    @Provides
    fun provideFragmentHelper(): BasePresenter<*> = fragment.getPresenter()

}

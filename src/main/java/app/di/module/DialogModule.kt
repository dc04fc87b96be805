/*
 * Dagger module built around one dialog fragment: it provides the fragment, its possibly null
 * Context under the name "dialog", and its presenter, each read from the fragment when requested.
 */
package app.di.module

import android.content.Context
import app.base.BasePresenter
import app.ui.BasePresenterDialogFragment
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
class DialogModule(private val dialog: BasePresenterDialogFragment<*, *>) {

    @Provides
    fun provideDialog(): BasePresenterDialogFragment<*, *> {
        return dialog
    }

    @Provides
    @Named("dialog")
    fun provideDialogContext(): Context? {
        return dialog.context
    }

    @Provides
    fun provideDialogController(): BasePresenter<*> {
        return this.dialog.presenter
    }
}

/*
 * Base fragment that builds its DI subcomponent and keeps the presenter across recreation through
 * PresenterStore. The view is attached in onViewCreated and detached in onDestroyView, so the
 * presenter can outlive the fragment's views. onSaveInstanceState saves the presenter, and
 * onCreate restores it from the saved bundle.
 */
package app.base

import android.os.Bundle
import android.view.View
import app.di.component.ScreenSubcomponent
import app.di.module.FragmentModule
import com.ixrara.clubcard.application.Application
import javax.inject.Inject

abstract class MvpFragment<T : BasePresenter<V>, V : ViewContract> : ToolbarFragment(),
    ViewContract {
    @Inject
    lateinit var presenter: T

    protected lateinit var presenterManager: PresenterStore

    protected lateinit var fragmentComponent: ScreenSubcomponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if the fragment has no context yet.
        fragmentComponent = Application.get(context!!).component
            .screenSubcomponent(FragmentModule(this))
        presenterManager = Application.get(context!!).component.preferencesProvider()

        setUpViews()

        // Runs after setUpViews, so a saved presenter replaces the one set by then; on first
        // creation the bundle is null and nothing is restored.
        savedInstanceState?.let {
            if (presenterManager.hasPresenter(it)) {
                presenter = presenterManager.restorePresenter(it) as T
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching when the view is destroyed keeps the presenter from holding views that are
        // gone.
        presenter.detachView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenterManager.savePresenter(presenter, outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaching here means the presenter reaches the view only once it exists.
        presenter.attachView(this as V)
    }

    protected abstract fun setUpViews()
}

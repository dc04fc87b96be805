/*
 * Dialog base that ties a presenter's lifetime to the fragment. onCreate builds a dialog
 * component, runs initViews, and swaps in a presenter saved in the state bundle if one exists.
 * onViewCreated attaches the view and onDestroyView detaches it, while onSaveInstanceState stores
 * the presenter for the next creation.
 */
package app.ui

import android.os.Bundle
import android.view.View
import app.base.BasePresenter
import app.base.PresenterStore
import app.base.ViewContract
import app.di.component.MiscSubcomponent
import app.di.module.DialogModule
import com.ixrara.clubcard.application.Application
import javax.inject.Inject

abstract class BasePresenterDialogFragment<T : BasePresenter<V>, V : ViewContract> : BaseDialogFragment(), ViewContract {

    @Inject lateinit var presenter: T
    @Inject lateinit var mPresenterManager: PresenterStore

    protected lateinit var dialogComponent: MiscSubcomponent
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let { ctx ->
            dialogComponent = Application.get(ctx).component.miscSubcomponent(DialogModule(this))
        }
        // This runs before the presenter is restored, so initViews must not depend on a restored
        // presenter.
        initViews()

        savedInstanceState?.let {
            if (mPresenterManager.hasPresenter(savedInstanceState)) {
                presenter = mPresenterManager.restorePresenter(savedInstanceState) as T
            }
        }
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mPresenterManager.savePresenter(presenter, outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast is unchecked and holds only when the subclass implements V.
        @Suppress("UNCHECKED_CAST")
        presenter.attachView(this as V)
    }

    protected abstract fun initViews()
}

/*
 * Base activity that builds its DI subcomponent and ties the presenter's view to the activity
 * lifecycle, attaching it in onCreate and detaching it in onDestroy.
 */
package app.base

import android.os.Bundle
import app.di.component.ActivitySubcomponent
import app.di.module.ActivityModule
import com.ixrara.clubcard.application.Application
import javax.inject.Inject

abstract class MvpActivity<T : BasePresenter<V>, V : ViewContract> : BaseActivity(), ViewContract {

    @Inject
    lateinit var presenter: T

    protected var activityComponent: ActivitySubcomponent? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built before setUpViews, so subclasses can use it there.
        activityComponent =
            Application.get(this).component.activitySubcomponent(ActivityModule(this))

        setUpViews()

        // setUpViews runs first, so the lateinit presenter must already be set by then or this
        // access throws.
        presenter.attachView(this as V)
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    protected abstract fun setUpViews()
}

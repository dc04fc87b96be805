/*
 * Holds a nullable view reference that subclasses set on attach and clear on detach.
 */
package app.base

import androidx.annotation.CallSuper
import javax.inject.Inject

open class BasePresenter<T : ViewContract> @Inject constructor() {

    /**
     * Null whenever no view is attached, so check before use.
     */
    protected var view: T? = null
        private set

    @CallSuper
    open fun attachView(mvpView: T) {
        view = mvpView
    }

    @CallSuper
    open fun detachView() {
        view = null
    }

    protected fun isViewAttached(): Boolean = view != null
}

package app.base

import androidx.annotation.CallSuper
import javax.inject.Inject

open class BasePresenter<T : ViewContract> @Inject constructor() {

    private var view: T? = null

    @CallSuper
    open fun attachView(mvpView: T) {
        view = mvpView
    }

    @CallSuper
    open fun detachView() {
        view = null
    }

    /**
     * Null whenever no view is attached, so callers check before each use.
     */
    protected fun getView(): T? = view

    protected fun isViewAttached(): Boolean = view != null
}

/*
 * Empty presenter for WebFragment; the @Inject constructor lets Dagger create it.
 */
package app.web

import app.base.BasePresenter
import app.base.ViewContract
import javax.inject.Inject

class WebViewModel @Inject constructor() : BasePresenter<ViewContract>()

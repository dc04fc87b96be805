package app.web

import app.base.BasePresenter
import javax.inject.Inject

/**
 * Empty presenter with an injectable no-argument constructor.
 */
class WebViewModel @Inject constructor() : BasePresenter()

/*
 * Empty injectable presenter used as the promotion detail fragment's presenter type.
 */
package app.clubcard.standard.switchmap

import app.base.BasePresenter
import app.base.ViewContract
import javax.inject.Inject

class PromotionDetailDependencies @Inject constructor() : BasePresenter<ViewContract>()

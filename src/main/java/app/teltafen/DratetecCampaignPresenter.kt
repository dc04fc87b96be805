/*
 * An empty injectable presenter that gives the campaign detail fragment its presenter type.
 */
package app.teltafen

import app.base.BasePresenter
import app.base.ViewContract
import javax.inject.Inject

class DratetecCampaignPresenter @Inject constructor() : BasePresenter<ViewContract>()

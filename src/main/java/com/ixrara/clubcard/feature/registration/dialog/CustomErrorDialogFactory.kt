/*
 * Injectable presenter with no members of its own, used by the dialog.
 */
package com.ixrara.clubcard.feature.registration.dialog

import app.base.BasePresenter
import app.base.ViewContract
import javax.inject.Inject

class CustomErrorDialogFactory @Inject constructor() : BasePresenter<ViewContract>()

/*
 * Supplies the about screen's options: each read of menuItems builds a new list holding FEEDBACK,
 * then RATE_APP. The class adds nothing else to BasePresenter.
 */
package app.more

import app.base.BasePresenter
import app.base.ViewContract
import app.home.actions.SupportOption
import javax.inject.Inject

class SupportMenuProvider @Inject constructor() : BasePresenter<ViewContract>() {

    val menuItems: List<SupportOption>
        get() {
            val list = mutableListOf<SupportOption>()
            list.add(SupportOption.FEEDBACK)
            list.add(SupportOption.RATE_APP)
            return list
        }
}

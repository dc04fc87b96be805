/*
 * Dagger subcomponent created by AppComponent.miscSubcomponent with a DialogModule instance; it
 * injects the four dialog classes listed, each through the overload for its exact class.
 */
package app.di.component

import app.di.module.DialogModule
import dagger.Subcomponent

/**
 * Member injection for dialogs.
 */

@Subcomponent(
    modules = [
        DialogModule::class
    ]
)
interface MiscSubcomponent {
	fun inject(target: app.employee.discount.EnterDiscountDialog)
	fun inject(target: app.dratetec.info.DratetecInfoDialog)
	fun inject(target: app.notifications.settings.MarketingConsentDialog)
	fun inject(target: com.ixrara.clubcard.feature.registration.dialog.CustomErrorDialogFragment)
}

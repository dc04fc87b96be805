/*
 * Dagger subcomponent built from an ActivityModule instance that fills the @Inject members of
 * three activities; each activity is matched by its exact class, and
 * AppComponent.activitySubcomponent creates it.
 */
package app.di.component

import app.di.module.ActivityModule
import com.ixrara.clubcard.activity.main.MainActivity
import com.ixrara.clubcard.activity.scan.ScanBarcodeActivity
import com.ixrara.clubcard.feature.registration.RegistrationActivity
import dagger.Subcomponent

/**
 * Member injection for activities.
 */
@Subcomponent(
        modules = [
            ActivityModule::class
        ]
)
interface ActivitySubcomponent {
    fun inject(target: RegistrationActivity)
    fun inject(target: MainActivity)
    fun inject(target: ScanBarcodeActivity)
}

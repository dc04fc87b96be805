package app.di.component

import app.di.module.BroadcastReceiverModule
import app.di.module.IntentServiceModule
import app.di.module.JobModule
import com.ixrara.clubcard.activity.BarcodeWidget
import com.ixrara.clubcard.feature.push.fcm.service.TescoFirebaseMessagingService
import dagger.Subcomponent

/**
 * Member injection for the reminder worker, the push messaging service and the barcode widget.
 */

@Subcomponent(
        modules = [
            IntentServiceModule::class,
            JobModule::class,
            BroadcastReceiverModule::class
        ]
)
/**
 * It is created without a module argument, so Dagger must be able to build its three modules
 * without arguments.
 */
interface ServiceSubcomponent {
    fun inject(target: app.reminders.ReminderNotificationWorker)
    fun inject(target: TescoFirebaseMessagingService)
    fun inject(target: BarcodeWidget)
}

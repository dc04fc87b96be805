package com.ixrara.clubcard.application

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.component.AppComponent
import app.di.component.DaggerAppComponent
import app.di.module.DatabaseModule
import app.reminder.ReminderJobCreator
import com.evernote.android.job.JobManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions

/** The app's process-wide state: the instance that static helpers reach and the object graph. */
class Application : android.app.Application() {

    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        // set first: ClubcardNetworkModule and AppUtils read it (and R strings) when their classes load
        instance = this
        super.onCreate()
        // the shopping list's store: ShoppingListRepository takes this named app
        if (FirebaseApp.getApps(this).none { it.name == "shopping_database" }) {
            FirebaseOptions.fromResource(this)?.let { FirebaseApp.initializeApp(this, it, "shopping_database") }
        }
        component = DaggerAppComponent.builder().databaseModule(DatabaseModule(this)).build()
        ProcessLifecycleOwner.get().lifecycle.addObserver(component.lifecycleListener)
        JobManager.create(this).addJobCreator(ReminderJobCreator())
    }

    companion object {
        @JvmStatic
        lateinit var instance: Application
            private set

        @JvmStatic
        fun requireInstance(): Application = instance

        @JvmStatic
        fun get(context: Context): Application = context.applicationContext as Application
    }
}

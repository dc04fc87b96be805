package com.ixrara.clubcard.application

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import app.di.component.AppComponent
import app.di.component.AppComponent2
import app.di.module.DatabaseModule
import app.reminder.ReminderJobCreator
import com.evernote.android.job.JobManager

/** The app's process-wide state: the instance that static helpers reach and the object graph. */
class Application : android.app.Application() {

    lateinit var component: AppComponent
        private set

    override fun onCreate() {
        // set first: ClubcardNetworkModule and AppUtils read it (and R strings) when their classes load
        instance = this
        super.onCreate()
        component = AppComponent2.newBuilder().databaseModule(DatabaseModule(this)).build()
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

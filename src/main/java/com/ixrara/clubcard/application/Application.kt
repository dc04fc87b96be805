package com.ixrara.clubcard.application

import android.content.Context

/** The app's process-wide state: the instance that static helpers reach and the object graph. */
class Application : android.app.Application() {

    override fun onCreate() {
        // set first: ClubcardNetworkModule and AppUtils read it (and R strings) when their classes load
        instance = this
        super.onCreate()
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

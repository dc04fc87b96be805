package com.ixrara.clubcard.database

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * The app's executors. Callers queue Room writes on diskExecutor, the app's main background
 * executor, so it must not be the main thread; poolExecutor runs other background work and
 * mainThreadExecutor posts to the main thread.
 */
class AppExecutors(
    val diskExecutor: Executor,
    val poolExecutor: Executor,
    val mainThreadExecutor: Executor
) {

    /**
     * Posts each task to the main thread's looper.
     */
    class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}

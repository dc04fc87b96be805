package com.ixrara.clubcard.database

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Runs tasks one at a time, in the order queued, on a single background thread, so database
 * writes queued on it never overlap.
 */
class BackgroundExecutor : Executor {
    private val executor = Executors.newSingleThreadExecutor()

    override fun execute(command: Runnable) {
        executor.execute(command)
    }
}

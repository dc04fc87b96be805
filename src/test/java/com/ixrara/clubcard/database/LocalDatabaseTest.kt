/*
 * Runs the app's real local database under Robolectric. A write from another thread reaches a
 * DAO's Flowable. RequestLimiter allows a fetch when an id has no cache entry or one dated
 * yesterday, and refuses it when the entry is dated today. Database calls go through one
 * single-thread executor, and the executor and database are closed after each test.
 */
package com.ixrara.clubcard.database

import app.cache.CacheTimeEntry
import app.cache.RequestLimiter
import app.di.module.DatabaseModule
import com.ixrara.clubcard.api.benefit.points.PointsLocal
import com.ixrara.clubcard.application.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocalDatabaseTest {

    private val app = RuntimeEnvironment.getApplication() as Application
    private val db = DatabaseModule(app).provideLocalDatabase(app)
    private val worker = Executors.newSingleThreadExecutor()

    @After
    fun close() {
        worker.shutdown()
        db.close()
    }

    @Test
    fun aWriteReachesTheDaosFlowable() {
        val points = db.pointsDao().getAllPoints().test()
        // get() blocks until the insert has run, so the subscriber only has to wait for the
        // emission.
        worker.submit { db.pointsDao().insertPoint(PointsLocal(pointsMessage = "so far", points = "120", periodList = emptyList())) }.get()

        // awaitCount checks every 20 ms for up to 5000 ms for at least one value; more than one
        // may arrive, so the newest is the one read.
        assertTrue(points.awaitCount(1, { Thread.sleep(20) }, 5000).valueCount() >= 1)
        val latest = points.values().last()
        assertEquals("120", latest.points)
        // The points string "120" must also read back as the int 120.
        assertEquals(120, latest.pointsAsInt)
        points.dispose()
    }

    @Test
    fun requestLimiterFetchesOncePerDay() {
        val limiter = RequestLimiter(db.cacheDao())
        // Each check runs on the worker thread and waits at most 5 seconds for its answer.
        fun shouldFetch(id: Long) = worker.submit<Boolean> { limiter.shouldFetch(id) }.get(5, TimeUnit.SECONDS)

        assertTrue(shouldFetch(7))
        // Entries share id 7, so for the last check to see yesterday's date, the second insert
        // must replace this one.
        worker.submit { db.cacheDao().insert(CacheTimeEntry(7, LocalDate.now())) }.get()
        assertFalse(shouldFetch(7))
        worker.submit { db.cacheDao().insert(CacheTimeEntry(7, LocalDate.now().minusDays(1))) }.get()
        assertTrue(shouldFetch(7))
    }
}

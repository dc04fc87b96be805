/*
 * Limits refetching to once per calendar day for each cache id, reading and writing download dates
 * through CacheDao. updateCacheEntry records a date in the background, and shouldFetch compares
 * today's date against the stored one.
 */
package app.cache

import androidx.annotation.WorkerThread
import app.util.assertNotMainThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.threeten.bp.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RequestLimiter @Inject constructor(private val cacheDao: CacheDao) {
    @WorkerThread
    @Synchronized
    fun shouldFetch(cacheId: Long): Boolean {
        assertNotMainThread()
        return runBlocking {
            withContext(Dispatchers.Default) {
                return@withContext try {
                    // Fetching is allowed only when today is strictly after the stored date, so an
                    // entry dated today returns false until the next day.
                    LocalDate.now().isAfter(cacheDao.findById(cacheId).dateOfDownload)
                } catch (e: Exception) {
                    // No usable cache entry, so fetch again
                    true
                }
            }
        }
    }

    fun updateCacheEntry(cacheId: Long, date: LocalDate = LocalDate.now()) {
        GlobalScope.launch(Dispatchers.IO) {
            cacheDao.insert(CacheTimeEntry(cacheId, date))
        }
    }
}

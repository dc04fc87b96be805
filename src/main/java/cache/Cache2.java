/*
 * Keeps values under string keys, each stamped with its creation time from the clock and a
 * time-to-live in the same milliseconds. get returns a value only while its entry is still valid,
 * so expired entries read as absent but stay in the map until evictExpired removes them, either in
 * a scheduled background sweep or not at all when no interval was given. Every public method
 * passes the key through normalizeKey first, so a case-insensitive cache lowercases keys on store,
 * lookup and removal alike.
 */
package cache;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Cache2<T> {
    private final ConcurrentHashMap<String, CacheEntry<T>> entries;
    private boolean caseSensitive = true;
    private Clock clock = Clock.SYSTEM;
    /**
     * Null means no background sweep; the constructor keeps only positive values.
     */
    private Integer cleanupIntervalSeconds;
    /**
     * Null means put stores entries with a ttl of 0, which never expire.
     */
    private Long defaultTtl;

    public Cache2(boolean caseSensitive, Integer cleanupIntervalSeconds, Long defaultTtl) {
        this.caseSensitive = caseSensitive;
        if (cleanupIntervalSeconds != null && cleanupIntervalSeconds > 0) {
            this.cleanupIntervalSeconds = cleanupIntervalSeconds;
        }
        if (defaultTtl != null && defaultTtl > 0) {
            this.defaultTtl = defaultTtl;
        }
        entries = new ConcurrentHashMap<>();
        scheduleCleanup();
    }

    private String normalizeKey(String key) {
        return caseSensitive ? key : key.toLowerCase();
    }

    private long now() {
        return clock.nowMillis();
    }

    private void scheduleCleanup() {
        if (cleanupIntervalSeconds != null) {
            // One scheduler thread per cache. The first sweep runs one full interval after
            // construction. The sweep holds the cache weakly, so a discarded cache is collected and
            // its thread then shut down.
            final WeakReference<Cache2<T>> cacheReference = new WeakReference<>(this);
            final ScheduledExecutorService scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Cache2<T> cache = cacheReference.get();
                    if (cache == null) {
                        scheduledExecutorService.shutdown();
                    } else {
                        cache.evictExpired();
                    }
                }
            }, cleanupIntervalSeconds, cleanupIntervalSeconds, TimeUnit.SECONDS);

        }
    }


    public boolean containsKey(String key) {
        // get normalizes again, which gives the same key since lowercasing twice changes nothing;
        // an entry holding a null value also reports false here.
        return get(normalizeKey(key)) != null;
    }

    public T get(String key) {
        key = normalizeKey(key);
        CacheEntry<T> cacheEntry = entries.get(key);

        // An expired entry is not removed here; it stays in the map until a sweep or a new put
        // replaces it.
        if (cacheEntry != null && cacheEntry.isValidAt(this.now())) {
            return cacheEntry.getValue();
        }

        return null;
    }

   /**
    * Runs on the scheduler thread while other threads use the map; the ConcurrentHashMap iterator
    * tolerates concurrent changes and removal through it, and the time is read afresh for each
    * entry.
    */
   void evictExpired() {
        Iterator<Map.Entry<String, CacheEntry<T>>> i = entries.entrySet().iterator();
        while (i.hasNext()) {
            Map.Entry<String, CacheEntry<T>> entry = i.next();
            CacheEntry<T> cacheEntry = entry.getValue();
            if (!cacheEntry.isValidAt(this.now())) {
                i.remove();
            }
        }
    }

    public void remove(String key) {
        key = normalizeKey(key);

        entries.remove(key);
    }

    public void put(String key, T value) {
        if (defaultTtl != null) {
            putWithTtl(key, value, defaultTtl);
        } else {
            putWithTtl(key, value, 0L);
        }
    }

    public void putWithTtl(String key, T value, long ttl) {
        key = normalizeKey(key);

        // A negative ttl stores nothing and leaves any existing entry for the key in place; for
        // example ttl 5000 put at time 1000 is readable until just before 6000.
        if (ttl >= 0) {
            CacheEntry<T> cacheEntry = new CacheEntry<T>(value, this.now(), ttl);
            entries.put(key, cacheEntry);
        }
    }
}

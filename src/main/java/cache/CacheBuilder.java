/*
 * Collects Cache2 options and builds the cache; a default TTL of 0 is dropped by Cache2, so plain
 * puts never expire.
 */
package cache;

public class CacheBuilder {
    private boolean caseSensitive = true;
    private Integer cleanupIntervalSeconds;
    private long defaultTtl = 0L;

    public <T> Cache2<T> build() {
        return new Cache2<T>(caseSensitive, cleanupIntervalSeconds, defaultTtl);
    }
}

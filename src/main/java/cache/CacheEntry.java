/*
 * Holds a cached value with its creation time and time-to-live, and decides whether it is still
 * valid at a given moment.
 */
package cache;

class CacheEntry<T> {

    private final long createdAt;
    private final long ttl;
    private final T value;

    public CacheEntry(T value, long createdAt, long ttl) {
        this.createdAt = createdAt;
        this.ttl = ttl;

        this.value = value;
    }

    public T getValue() {
        return value;
    }

    // a ttl of 0 means the entry never expires
    public boolean isValidAt(long nowTs) {
        // Validity ends strictly at createdAt + ttl: created at 1000 with ttl 500, valid at 1499,
        // expired at 1500.
        return 0 == ttl ||
                createdAt + ttl > nowTs;
    }
}

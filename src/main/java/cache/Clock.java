/*
 * Millisecond time source for the cache; SYSTEM reads the system wall clock.
 */
package cache;

interface Clock {
    Clock SYSTEM = new Clock() {
        @Override
        public long nowMillis() {
            return System.currentTimeMillis();
        }
    };

    long nowMillis();
}

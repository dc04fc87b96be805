package app.util

/**
 * Reading it after a `when` makes the `when` an expression, so the compiler requires every case to
 * be covered (a new enum constant or sealed subtype then fails to compile until handled).
 */
val <T> T.exhaustive: T
    get() = this

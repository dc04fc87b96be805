package app.imageloader

/** A [Logger] is used to log debug information. */
interface Logger {
    /**
     * Minimum logging level [log] will be called for.
     *
     * This value will be checked prior to calling [log] to prevent unnecessary allocations.
     */
    val level: Int

    /**
     * Log a message.
     *
     * @param tag The tag for the log message.
     * @param level The logging level. Always >= [level]. See [Log] for valid levels.
     * @param message The log message.
     * @param thrown An optional exception included with the log message.
     */
    fun log(tag: String, level: Int, message: String?, thrown: Throwable?)
}

package app.base

/**
 * Structure used to store time left to a future event
 *
 * @param hours   Hours left.
 * @param minutes Minutes left.
 */
data class TimeLeft(val hours: Long, val minutes: Long)

/*
 * Lists the three kinds of calendar event the app distinguishes.
 */
package app.calendar

enum class CalendarEventType {
    CELEBRATION,
    CLAIM,
    BONUS_CHANGE
}

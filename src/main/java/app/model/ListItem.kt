/*
 * Contract for list entries that are compared by key and by content when diffing.
 */
package app.model

interface ListItem {
    val sortOrder: Int
    val isSelectable: Boolean
    val itemKey: String
    val title: String?
    val badgeCount: Int?

    fun isContentSame(other: ListItem): Boolean
}

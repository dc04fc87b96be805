/*
 * Sorts unread items before read ones, because false compares below true.
 */
package app.loading.switchmaps

class MessageFlagComparator : Comparator<MessageListItem> {

    override fun compare(o1: MessageListItem, o2: MessageListItem): Int =
            compareValues(o1.isRead, o2.isRead)
}

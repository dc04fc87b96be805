/*
 * Common row shape that the message list adapter reads its view type from.
 */
package app.loading.switchmaps

import com.ixrara.clubcard.feature.messages.data.MessageType

interface MessageListItem {

    companion object

    val itemType: Int

    val id: Int

    val isRead: Boolean

    val content: MessageType?

}

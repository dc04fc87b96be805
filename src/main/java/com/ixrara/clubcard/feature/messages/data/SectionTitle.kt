/*
 * Header row for the message list, built only through the two factories for the new and earlier
 * sections. It reports itself as always read, with PUSH content and item type 1, so list code can
 * tell it from messages (type 2).
 */
package com.ixrara.clubcard.feature.messages.data

import app.loading.switchmaps.MessageListItem
import sk.tesco.clubcard.R

class SectionTitle(
    private val sectionId: Int,
    val titleResId: Int
) : MessageListItem {

    private var showDivider: Boolean
    private var showHeader: Boolean
    /**
     * Backs isRead, so a header never counts toward unread state.
     */
    private val sticky = true

    init {
        this.showDivider = true
        this.showHeader = true
    }

    override val id: Int
        get() = sectionId

    override val itemType: Int
        get() = 1

    override val content: MessageType?
        get() = MessageType.PUSH

    override val isRead: Boolean
        get() = sticky

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionTitle) return false
        return id == other.id && titleResId == other.titleResId
    }

    /**
     * For the new section, id 0 makes the hash equal to titleResId.
     */
    override fun hashCode(): Int = id * 31 + titleResId

    override fun toString(): String = "SectionTitle(id=$id, title=$titleResId)"

    /**
     * The two fixed section ids keep the headers stable across rebuilt lists.
     */
    companion object {
        private const val NEW_SECTION_ID = 0
        private const val EARLIER_SECTION_ID = 1

        fun createNewSection(): SectionTitle {
            return SectionTitle(sectionId = NEW_SECTION_ID, titleResId = R.string.fragment_message_list_section_new)
        }

        fun createEarlierSection(): SectionTitle {
            return SectionTitle(sectionId = EARLIER_SECTION_ID, titleResId = R.string.fragment_message_list_section_earlier)
        }
    }
}

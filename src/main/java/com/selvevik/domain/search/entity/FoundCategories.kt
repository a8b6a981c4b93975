/*
 * Holds one result of the all-categories search in one of two shapes: messages with their
 * attachments, or users with chats, each category wrapped in SearchCategory.
 */
package com.selvevik.domain.search.entity

import com.selvevik.domain.attachments.entity.Link

sealed interface FoundCategories {
    data class MessageAndAttachment(
        val media: SearchCategory<FoundMedia>,
        val files: SearchCategory<FoundFile>,
        val links: SearchCategory<Link>,
        val messages: SearchCategory<FoundMessage>,
    ) : FoundCategories
    data class ChatAndUser(
        val users: SearchCategory<FoundUser>,
        val groups: SearchCategory<FoundGroup>,
        val channels: SearchCategory<FoundChannel>,
    ) : FoundCategories
}

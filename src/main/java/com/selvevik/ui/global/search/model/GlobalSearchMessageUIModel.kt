/*
 * Immutable data for one message hit in global search results. It keeps matches and message
 * alongside originalMatches and originalMessage as separate fields. It fills the list-item, date
 * and open-more contracts from its own fields. canOpenMoreItems stays false unless the caller
 * passes true.
 */
package com.selvevik.ui.global.search.model

import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.ui.global.search.adapter.decorations.CanOpenMoreItemsProvider
import com.selvevik.ui.global.search.adapter.decorations.DateProvider
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.chat.image.GroupImage
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class GlobalSearchMessageUIModel(
    val messageId: GlobalMessageId,
    val position: Long,
    val chatName: String,
    val sender: String?,
    val contactName: String?,
    val date: Long,
    val image: Image,
    val matches: List<IntRange>,
    val message: TextMessageItem,
    val space: SpaceUIModel,
    override val canOpenMoreItems: Boolean = false,
    val originalMatches: List<IntRange>,
    val originalMessage: String,
    val senderPrefix: String?,
) : GlobalSearchUiModel, DateProvider, CanOpenMoreItemsProvider {

    /**
     * Closed set of picture kinds for the result. General and Saved carry no data, while Channel,
     * Group and P2P each wrap exactly one image value without extra allocation at runtime.
     */
    sealed interface Image {
        object General : Image

        object Saved : Image
        @JvmInline
        value class Channel(val value: ChannelImage) : Image
        @JvmInline
        value class Group(val value: GroupImage) : Image
        @JvmInline
        value class P2P(val value: AvatarImage) : Image
    }

    /**
     * Item identity is the message id, so two results with the same id count as the same item.
     */
    override val itemId: GlobalMessageId
        get() = messageId

    /**
     * Returns date unchanged, so dateInMillis and date always hold the same number.
     */
    override val dateInMillis: Long
        get() = date
}

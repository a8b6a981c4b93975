/*
 * Turns optional message comments into the footer UI model for a post, choosing the channel or
 * group variant by the model passed in and copying that chat's comment flags alongside.
 */
package com.selvevik.ui.chat.messages.component.comments

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageComments
import com.selvevik.domain.message.entity.MessageCommentsByChannel
import com.selvevik.domain.message.entity.MessageCommentsByGroup
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.GroupUIModel

fun MessageComments?.toUI(
    channel: ChannelUIModel,
    postId: InternalMessageId
): CommentsUIModel.ByChannel {
    // Non-null comments of another kind fail with IllegalArgumentException, while null passes and
    // gives a model with no comments.
    require(this == null || this is MessageCommentsByChannel)
    return CommentsUIModel.ByChannel(
        availableNewComments = channel.availableNewComments,
        postId = postId,
        comments = this as? MessageCommentsByChannel
    )
}

fun MessageComments?.toUI(
    group: GroupUIModel,
    postId: InternalMessageId
): CommentsUIModel.ByGroup {
    // The same check is made for group comments; here the post id is stored as messageId.
    require(this == null || this is MessageCommentsByGroup)
    return CommentsUIModel.ByGroup(
        commentsEnabled = group.commentsEnabled,
        availableNewComments = group.availableNewComments,
        messageId = postId,
        comments = this as? MessageCommentsByGroup
    )
}

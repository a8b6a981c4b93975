/*
 * Sealed UI state for a message's comments footer, with channel and group variants that share the
 * new-comments flag.
 */
package com.selvevik.ui.chat.messages.component.comments

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageCommentsByChannel
import com.selvevik.domain.message.entity.MessageCommentsByGroup

sealed class CommentsUIModel {

    abstract val availableNewComments: Boolean

    data class ByChannel(
        override val availableNewComments: Boolean,
        val postId: InternalMessageId,
        val comments: MessageCommentsByChannel?
    ) : CommentsUIModel()

    data class ByGroup(
        override val availableNewComments: Boolean,
        val commentsEnabled: Boolean,
        val messageId: InternalMessageId,
        val comments: MessageCommentsByGroup?
    ) : CommentsUIModel() {

        /**
         * True when comments are disabled or absent, or when the count is at most zero and there
         * is no draft or new comments are not allowed; for example, 0 comments with a draft but
         * availableNewComments false hides.
         */
        val needHide: Boolean
            get() = !commentsEnabled || comments == null
                    || (comments.numberOfComments <= 0L
                    && (!comments.hasDraft || !availableNewComments))
    }
}

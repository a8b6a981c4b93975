/*
 * Marks publisher comments written by the current user by fixing isMy as true.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

sealed interface MyPublisherCommentUIModel : PublisherCommentUIModel {

    override val isMy: Boolean
        get() = true
}

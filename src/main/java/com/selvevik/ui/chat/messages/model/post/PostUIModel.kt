/*
 * Message models that also expose a comments model, alongside all MessageUIModel members.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

interface PostUIModel : MessageUIModel {
    val comments: CommentsUIModel
}

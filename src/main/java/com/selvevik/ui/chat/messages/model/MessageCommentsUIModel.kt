/*
 * Message contract adding comment display data, which may be null.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel

interface MessageCommentsUIModel : MessageUIModel {

    val comments: CommentsUIModel?
}

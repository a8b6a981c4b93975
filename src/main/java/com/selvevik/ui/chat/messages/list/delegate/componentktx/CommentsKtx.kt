/*
 * Binds a CommentsView from a nullable CommentsUIModel and routes its clicks to the
 * CommentsViewModel taken from the holder's bindingAdapter. A null model, a group model with
 * needHide set, or a group model with no comments hides the view. Channel posts key the click by
 * postId, group messages by messageId.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.domain.message.entity.MessageComments
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.comments.CommentsView
import com.selvevik.ui.chat.messages.component.comments.CommentsViewModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.ktx.hide

internal fun CommentsView.trackComments(
    viewHolder: RecyclerView.ViewHolder,
    isMy: Boolean,
    comments: CommentsUIModel?
) {
    when (comments) {
        null -> hide()
        is CommentsUIModel.ByChannel -> {
            // Channel comments pass no draft flag, and the count is null when comments is null;
            // setComments receives it as is.
            setComments(comments.comments?.numberOfComments, comments.availableNewComments, isMy)
            setOnClickListener {
                (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(CommentsViewModel::class)
                    ?.onCommentsClick(comments.postId, comments.comments as MessageComments?)
            }
        }

        is CommentsUIModel.ByGroup -> {
            // A group entry is shown only when needHide is false and comments exist; for example,
            // needHide false with null comments still hides the view.
            if (comments.needHide) hide()
            else {
                val actualComments = comments.comments
                if (actualComments == null) hide()
                else {
                    setComments(
                        actualComments.numberOfComments,
                        comments.availableNewComments,
                        actualComments.hasDraft, isMy
                    )

                    setOnClickListener {
                        (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(CommentsViewModel::class)
                            ?.onCommentsClick(comments.messageId, comments.comments as MessageComments?)
                    }
                }
            }
        }
    }
}

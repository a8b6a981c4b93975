/*
 * Requires any poll message model to expose its message state and a poll.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.message.component.poll.model.PollUIModel

interface PollMessageUIModel : MessageUIModel {
    val state: MessageState
    /**
     * Non-null here, unlike the optional poll on NotMyMessageInCommentsUIModel.
     */
    val poll: PollUIModel
}

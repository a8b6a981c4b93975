/*
 * Specializes StateTransferViewModel for a nullable NewPoll, which Toothpick can construct through
 * @InjectConstructor.
 */
package com.selvevik.ui.poll.create.transfer

import com.selvevik.domain.chat.messages.entity.NewPoll
import com.selvevik.ui.common.StateTransferViewModel

import toothpick.InjectConstructor

@InjectConstructor
class NewPollTransferViewModel : StateTransferViewModel<NewPoll?>()

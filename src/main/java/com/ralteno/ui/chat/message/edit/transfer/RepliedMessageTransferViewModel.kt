/*
 * Types the StateTransferViewModel with a nullable UserMessage; Toothpick builds it through
 * @InjectConstructor.
 */
package com.ralteno.ui.chat.message.edit.transfer

import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.common.StateTransferViewModel
import toothpick.InjectConstructor

@InjectConstructor
class RepliedMessageTransferViewModel : StateTransferViewModel<UserMessage?>()

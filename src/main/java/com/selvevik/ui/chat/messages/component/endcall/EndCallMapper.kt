/*
 * Builds an EndCallUIModel from an end-call message; the caller supplies the date and the
 * initiator flag.
 */
package com.selvevik.ui.chat.messages.component.endcall

import com.selvevik.domain.message.entity.EndCallMessage

fun mapCall(
    call: EndCallMessage,
    dateInMillis: Long,
    callInitiatorIsMe: Boolean,
): EndCallUIModel = EndCallUIModel(
    createdDateInMillis = dateInMillis,
    callInitiatorIsMe = callInitiatorIsMe,
    endStatus = call.endStatus,
)

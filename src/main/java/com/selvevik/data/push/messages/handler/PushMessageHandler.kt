/*
 * Contract for a suspending handler that processes one push message of type T.
 */
package com.selvevik.data.push.messages.handler

import com.selvevik.data.push.messages.dto.PushMessageDto

interface PushMessageHandler<T : PushMessageDto> {
    suspend fun handle(pushMessage: T)
}

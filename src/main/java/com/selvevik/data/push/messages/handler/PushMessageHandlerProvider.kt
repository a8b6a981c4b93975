/*
 * Contract for finding, within a given Toothpick scope, the handler that matches a push message's
 * type.
 */
package com.selvevik.data.push.messages.handler

import com.selvevik.data.push.messages.dto.PushMessageDto

import toothpick.Scope

interface PushMessageHandlerProvider {

    fun <T : PushMessageDto> getHandler(scope: Scope, pushMessage: T): PushMessageHandler<T>

}

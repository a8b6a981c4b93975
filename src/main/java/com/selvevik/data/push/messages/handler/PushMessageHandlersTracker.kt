/*
 * Reads push messages from the source one after another and passes each to a handler that the
 * provider resolves from a Toothpick scope. Account messages resolve their handler in the app
 * scope. Environment messages resolve it in the scope of their target environment. The work runs
 * on the Default dispatcher, and each message goes through the exception handler's runSafe.
 */
package com.selvevik.data.push.messages.handler

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.di.ScopeName
import com.selvevik.data.push.messages.dto.AccountPushMessageDto
import com.selvevik.data.push.messages.dto.EnvironmentPushMessageDto
import com.selvevik.data.push.messages.dto.PushMessageDto
import com.selvevik.data.push.messages.source.PushMessagesSource
import com.selvevik.domain.environment.getTargetEnvironmentScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import toothpick.InjectConstructor
import toothpick.Scope
import toothpick.ktp.KTP

@InjectConstructor
class PushMessageHandlersTracker(
    private val pushMessagesSource: PushMessagesSource,
    private val pushMessageHandlerProvider: PushMessageHandlerProvider,
    private val exceptionHandler: ExceptionHandler
) {
    /**
     * Suspends for as long as the source keeps yielding messages, and the loop takes the next
     * message only after the current handle call returns.
     */
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        for (pushMessage in pushMessagesSource.pushMessages) {
            exceptionHandler.runSafe {
                // A message that is neither an account nor an environment message matches no
                // branch and is skipped.
                when(pushMessage) {
                    is AccountPushMessageDto -> {
                        val scope = KTP.openScope(ScopeName.AppScope)
                        scope.getHandlerFor(pushMessage).handle(pushMessage)
                    }
                    is EnvironmentPushMessageDto -> {
                        val scope = KTP.getTargetEnvironmentScope(pushMessage.environment)
                        scope.getHandlerFor(pushMessage).handle(pushMessage)
                    }
                }
            }
        }
    }

    /**
     * Passes the receiver scope to the provider, so the same message type can get a different
     * handler in each scope.
     */
    private fun <T: PushMessageDto> Scope.getHandlerFor(pushMessage: T) =
        pushMessageHandlerProvider.getHandler(this, pushMessage)

}

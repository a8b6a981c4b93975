/*
 * Builds PendingIntents that open the app at its launch screen, at a chat or at a call. Chat and
 * call intents carry the Environment together with either a chat id or a call id.
 */
package com.selvevik.ui.navigation.router

import android.app.PendingIntent
import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment

interface ScreenIntentsProvider {

    /**
     * Get an intent to launch first screen of app
     *
     * @return intent for first screen of app
     */
    fun getDefaultLaunchIntent(): PendingIntent

    fun getChatIntent(environment: Environment, chatId: ChatId): PendingIntent

    fun getChatIntent(environment: Environment, chatStateId: ChatStateId): PendingIntent

    /**
     * requestCode lets call intents that are otherwise equal exist as distinct PendingIntents.
     */
    fun getCallIntent(
        requestCode: Int,
        environment: Environment,
        chatStateId: ChatStateId,
        autoJoin: Boolean
    ): PendingIntent

    fun getCallIntent(
        requestCode: Int,
        environment: Environment,
        callId: CallId,
        autoJoin: Boolean
    ): PendingIntent
}

/*
 * Describes the settings needed to start a call. It has an External variant and an Internal
 * variant, and Internal adds a chat id and a P2P flag.
 */
package com.selvevik.data.calls.dto

import com.selvevik.domain.common.entity.CallId
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment

sealed interface CallConfigDto {
    val callId: CallId
    val environment: Environment
    val initiatorId: UserId
    /**
     * token and link are nullable in both variants, while url is always required.
     */
    val token: String?
    val url: String
    val link: String?
    val startedFromThisDevice: Boolean

    data class External(
        override val callId: CallId,
        override val environment: Environment,
        override val initiatorId: UserId,
        override val token: String?,
        override val url: String,
        override val link: String?,
        override val startedFromThisDevice: Boolean,
    ) : CallConfigDto

    /**
     * Only this variant carries a chat, so code that needs chatId must check for Internal first.
     */
    data class Internal(
        override val callId: CallId,
        val chatId: ChatId,
        override val environment: Environment,
        override val initiatorId: UserId,
        override val token: String?,
        override val url: String,
        override val link: String?,
        override val startedFromThisDevice: Boolean,
        val isP2P: Boolean,
    ) : CallConfigDto
}

/*
 * Holds one new-message push as an immutable value. It carries the priority and environment
 * overridden from EnvironmentPushMessageDto, alongside the sender, chat and message data.
 */
package com.selvevik.data.push.messages.dto

import com.selvevik.common.RemoteRID
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.Group
import com.selvevik.network.api.models.MessageEntity
import com.selvevik.network.api.models.MessageMediaShareContact

/**
 * Only serverSenderId, chatId, globalMessageId, messagePosition and messagePreviewDisabled are
 * required. Every other payload field is nullable and may be absent.
 */
data class NewMessagePushDto(
    override val priority: PushMessageDto.Priority,
    override val environment: Environment,
    val serverSenderId: Long,
    val title: String?,
    val avatarUri: RemoteRID?,
    val chatId: Long,
    val globalMessageId: Long,
    val messagePosition: Long,
    val messageText: String?,
    val entities: List<MessageEntity>?,
    val messageType: String?,
    val subtitle: String?,
    val timestamp: Long?,
    val type: String?,
    val messagePreviewDisabled: Boolean,
    val contact: MessageMediaShareContact?,
    val groupType: Group.Type?
) : EnvironmentPushMessageDto

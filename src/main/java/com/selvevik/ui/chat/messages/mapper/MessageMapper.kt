/*
 * Maps any domain message to one or more displayable list items, choosing a converter by the
 * message's concrete type. User messages produce a list directly, and every other handled type is
 * wrapped as a single item. Any throwable raised while mapping is reported and replaced by a
 * loading-error item, so the list still gets an entry for that message. The lower functions build
 * system-message models for loading errors and unsupported messages.
 */
package com.selvevik.ui.chat.messages.mapper

import android.content.Context
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.message.entity.EmptyMessage
import com.selvevik.domain.message.entity.EndCallMessage
import com.selvevik.domain.message.entity.LoadingErrorMessage
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.SkippedMessage
import com.selvevik.domain.message.entity.StartCallMessage
import com.selvevik.domain.message.entity.SystemMessage
import com.selvevik.domain.message.entity.UnsupportedMessage
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.SystemMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.kit.message.ktx.uiText
import com.selvevik.ui.kit.message.ktx.uiTextFull
import toothpick.ktp.KTP

/**
 * Returns a list because one user message can map to several items.
 */
fun Message.toDisplayableItem(
    exceptionHandler: ExceptionHandler,
    chat: ChatUIModel,
    context: Context,
    metadata: MessageUIModel.Metadata,
): List<DisplayableItem> = try {
    when (this) {
        is UserMessage -> toUI(exceptionHandler, chat, context, metadata)
        is SystemMessage -> listOf(toUI(context, chat, metadata))
        is DeletedMessage -> listOf(toUI(context, chat, metadata))
        is StartCallMessage -> listOf(toUI(context, metadata))
        is EndCallMessage -> listOf(toUI(chat, metadata))
        is LoadingErrorMessage -> listOf(toUI(context, metadata))
        is UnsupportedMessage.Unknown -> listOf(toUI(context, metadata))
        is UnsupportedMessage.Known -> listOf(toUI(context, metadata))
        is SkippedMessage, is EmptyMessage -> {
            // Skipped and empty messages throw IllegalStateException, which the catch below turns
            // into a loading-error item.
            error("Unsupported message type! ${this::class.java.simpleName}")
        }
    }
} catch (throwable: Throwable) {
    // The handler here comes from the Toothpick app scope and shadows the exceptionHandler
    // parameter.
    val exceptionHandler =
        KTP.openScope(ScopeName.AppScope).getInstance(ExceptionHandler::class.java, null)
    exceptionHandler.handleException(
        MessageUIMapperException(throwable)
    )
    // The placeholder copies internalId, globalId, chatStateId, date and position, so it takes the
    // failed message's place in the list.
    listOf(
        LoadingErrorMessage(
            internalId = internalId,
            globalId = globalId,
            chatStateId = chatStateId,
            createdDateInMillis = createdDateInMillis,
            position = position,
        ).toUI(context, metadata)
    )
}

fun LoadingErrorMessage.toUI(
    context: Context,
    metadata: MessageUIModel.Metadata,
): SystemMessageUIModel = toUISystemMessage(
    text = uiText(context),
    type = SystemMessageUIModel.Type.LOADING_ERROR,
    metadata = metadata,
)

/**
 * Unknown unsupported messages use the short uiText.
 */
fun UnsupportedMessage.Unknown.toUI(
    context: Context,
    metadata: MessageUIModel.Metadata,
): SystemMessageUIModel = toUISystemMessage(
    text = uiText(context),
    type = SystemMessageUIModel.Type.UNSUPPORTED,
    metadata = metadata,
)

/**
 * Known unsupported messages use uiTextFull but keep the same UNSUPPORTED type as unknown ones.
 */
fun UnsupportedMessage.Known.toUI(
    context: Context,
    metadata: MessageUIModel.Metadata,
): SystemMessageUIModel = toUISystemMessage(
    text = uiTextFull(context),
    type = SystemMessageUIModel.Type.UNSUPPORTED,
    metadata = metadata,
)

/*
 * Builds the chat-list row model from a domain chat state. The chat and the last message are
 * delegated to their own toUI mappers, and the auto-deletion setting becomes a number and a unit
 * label. The caller supplies the text scale and whether marking as unread is allowed, and both are
 * copied through unchanged.
 */
package com.selvevik.ui.chat.list.mapper

import android.content.Context

import com.selvevik.common.Duration
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.ui.chat.list.R
import com.selvevik.ui.chat.list.model.AutoMessagesDeletionModeUIModel
import com.selvevik.ui.chat.list.model.ChatStateUIModel
import com.selvevik.ui.kit.TextScale
import com.selvevik.ui.kit.auto.messages.deletion.inGreatestUnitForAutoDelete

fun ChatState.toUI(
    context: Context,
    textScale: TextScale,
    canMakeChatAsUnread: Boolean
): ChatStateUIModel {
    // The last message is mapped with the chat and the deletion mode as context and stays null
    // when the state has none. The draft keeps only its source text, so a missing draft or text
    // gives null.
    return ChatStateUIModel(
        chatStateId = id,
        chat = chat.toUI(context),
        lastMessage = lastMessage?.toUI(context, chat, autoMessagesDeletionMode),
        notificationsIsEnabled = notificationsIsEnabled,
        pinnedChat = pinnedChat,
        unreadChat = unreadChat,
        canMakeChatAsUnread = canMakeChatAsUnread,
        numberOfUnreadMessagesInChat = numberOfUnreadMessagesInChat,
        hasMentions = hasMentions,
        hasCall = hasCall,
        draft = draft?.text?.sourceText,
        typingState = typingState,
        textScale = textScale,
        autoMessagesDeletionMode = autoMessagesDeletionMode.toUI(context)
    )
}

/**
 * The when covers Disabled and Enabled with is checks, so a mode added later must be handled here
 * before the expression compiles.
 */
private fun ChatState.AutoMessagesDeletionMode.toUI(
    context: Context
): AutoMessagesDeletionModeUIModel {
    return when (this) {
        is ChatState.AutoMessagesDeletionMode.Disabled -> {
            AutoMessagesDeletionModeUIModel.Disabled
        }
        is ChatState.AutoMessagesDeletionMode.Enabled -> {
            // The lifetime is expressed in the unit chosen by inGreatestUnitForAutoDelete, so the
            // label shows one number and one short unit. For example, a value of 2 with unit DAYS
            // gives number "2" and the day label.
            val duration = messageLifetime.inGreatestUnitForAutoDelete()
            AutoMessagesDeletionModeUIModel.Enabled(
                number = duration.value.toString(),
                unit = when (duration.unit) {
                    // MILLISECONDS and MONTHS map to an empty unit label, so only the number is
                    // shown for them, while FIXED_MONTHS uses the month label.
                    Duration.Unit.MILLISECONDS -> ""
                    Duration.Unit.SECONDS -> context.getString(R.string.mobile_web_autodelete_messages_second_ic)
                    Duration.Unit.MINUTES -> context.getString(R.string.mobile_web_autodelete_messages_minute_ic)
                    Duration.Unit.HOURS -> context.getString(R.string.mobile_web_autodelete_messages_hour_ic)
                    Duration.Unit.DAYS -> context.getString(R.string.mobile_web_autodelete_messages_day_ic)
                    Duration.Unit.WEEKS -> context.getString(R.string.mobile_web_autodelete_messages_week_ic)
                    Duration.Unit.MONTHS -> ""
                    Duration.Unit.FIXED_MONTHS -> context.getString(R.string.mobile_web_autodelete_messages_month_ic)
                }
            )
        }
    }
}

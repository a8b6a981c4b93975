/*
 * Turns a pinned message into the header model for the pinned-messages screen. Channel chats
 * produce a Channel header from the chat's name and a generated channel image. Group, P2P and
 * saved chats produce a User header built from the message sender. Both kinds share a subtitle
 * from formatDate, which compares the message timestamp with the device's current calendar day.
 */
package com.selvevik.ui.pinned.messages.component.header

import android.content.Context
import android.text.format.DateFormat
import com.selvevik.domain.common.entity.PinId
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.component.useralias.mapUserAlias
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.chat.image.buildChannelImage
import com.selvevik.ui.kit.ktx.getLocaleForDates
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.pinned.messages.R
import com.selvevik.ui.pinned.messages.model.ChannelUIModel
import com.selvevik.ui.pinned.messages.model.ChatUIModel
import com.selvevik.ui.pinned.messages.model.GroupUIModel
import com.selvevik.ui.pinned.messages.model.P2PUIModel
import com.selvevik.ui.pinned.messages.model.SavedUIModel
import java.util.Calendar
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.format.DateTimeFormatter

internal fun UserMessage.toUIPinnedMessageHeader(
    chat: ChatUIModel,
    context: Context,
    canUnpin: Boolean,
    pinId: PinId,
): PinnedMessageHeaderUIModel = when (chat) {
    is ChannelUIModel -> PinnedMessageHeaderUIModel.Channel(
        title = chat.name,
        subtitle = formatDate(date = createdDateInMillis, context = context),
        canUnpin = canUnpin,
        pinId = pinId,
        image = buildChannelImage(
            channelId = chat.id,
            imageRID = chat.image,
            name = chat.name,
            defaultLettersSize = 16f.dp,
        ),
    )

    // These chat kinds are matched by equality rather than by type, and they must carry a
    // UserSender. The unchecked cast below throws for any other sender type.
    GroupUIModel, P2PUIModel, SavedUIModel -> {
        val sender = (sender as UserSender).user
        PinnedMessageHeaderUIModel.User(
            senderId = sender.id,
            title = sender.getUiUserName(),
            subtitle = formatDate(date = createdDateInMillis, context = context),
            canUnpin = canUnpin,
            pinId = pinId,
            userAlias = mapUserAlias(sender),
            image = sender.uiAvatarImage(16f.dp),
        )
    }
}

/**
 * Returns the time of day for messages from today and the localized "yesterday" string for the
 * previous day. Anything older shows as day and short month, e.g. "05 Mar", using the locale from
 * getLocaleForDates.
 */
private fun formatDate(date: Long, context: Context): String {
    val dateFromRaw = Calendar.getInstance().apply { timeInMillis = date }
    val today = Calendar.getInstance()
    // Cloning keeps today unchanged. Calendar.add rolls back the year on the first day of the
    // year, which is why isSameDay also compares years.
    val yesterday = (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -1) }

    return when {
        dateFromRaw.isSameDay(today) -> {
            // Follows the device's 12/24-hour setting, e.g. 14:05 versus 02:05 PM.
            val pattern = if (DateFormat.is24HourFormat(context)) {
                "HH:mm"
            } else {
                "hh:mm a"
            }
            val formatter = DateTimeFormatter.ofPattern(pattern, context.getLocaleForDates())
            // DateTimeUtils converts the Calendar, with its time zone, into a ZonedDateTime that
            // the threeten formatter accepts.
            formatter.format(DateTimeUtils.toZonedDateTime(dateFromRaw))
        }

        dateFromRaw.isSameDay(yesterday) -> {
            context.getString(R.string.mobile_create_chat_yesterday)
        }

        else -> DateTimeFormatter.ofPattern("dd MMM", context.getLocaleForDates())
            .format(DateTimeUtils.toZonedDateTime(dateFromRaw))
    }
}

/**
 * Matches any two instants on the same calendar day, whatever their hour, in each Calendar's own
 * time zone.
 */
private fun Calendar.isSameDay(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
        get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)

/*
 * Turns chat system events into localized display strings. uiText picks a string resource for each
 * SystemMessage subtype, mostly choosing a "you" wording when the acting user isMe and otherwise
 * inserting that user's display name. uiTextForChannel replaces only the pin-related wordings with
 * channel wordings and hands every other case back to uiText. Pin and unpin texts get a short
 * preview of the referenced message, plus a flag for file or media content, from the
 * uiTextOfPinnedMessage pair. Clear dates go through formatDate, and auto-delete timers go through
 * inGreatestUnitForAutoDelete and then toUI.
 */
package com.selvevik.ui.kit.message.ktx

import android.content.Context
import com.selvevik.common.Duration
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.message.entity.EmptyMessage
import com.selvevik.domain.message.entity.EndCallMessage
import com.selvevik.domain.message.entity.LoadingErrorMessage
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.ReferencedMessage
import com.selvevik.domain.message.entity.SkippedMessage
import com.selvevik.domain.message.entity.StartCallMessage
import com.selvevik.domain.message.entity.SystemMessage
import com.selvevik.domain.message.entity.UnsupportedMessage
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.ui.kit.auto.messages.deletion.inGreatestUnitForAutoDelete
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString
import com.selvevik.ui.kit.ktx.localeForDates
import com.selvevik.ui.kit.message.R
import com.selvevik.ui.kit.user.uiFullUserName
import com.selvevik.ui.kit.user.uiUserName
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Text previews of this many symbols or more are cut; with DOTS_LENGTH of 3, the kept prefix is 27
 * characters, and "..." brings the result back to exactly 30.
 */
private const val MAX_MESSAGE_LENGTH_IN_SYMBOLS = 30
private const val DOTS_LENGTH = 3
/**
 * Day and time are formatted separately with these fixed patterns, so the day/month/year order
 * does not follow the locale; only localeForDates is applied.
 */
private const val DATE_FORMAT_PATTERN_DAY = "dd/MM/yyyy"
private const val DATE_FORMAT_PATTERN_TIME = "HH:mm"

/**
 * The when is used as an expression and has no else branch, so it must cover every SystemMessage
 * subtype; a new subtype needs a branch here before this compiles.
 */
fun SystemMessage.uiText(context: Context): String {
    return when(this) {
        is SystemMessage.SecretP2PCreated -> {
            if (initiator.isMe) {
                context.getString(R.string.mobile_secret_chat_create_chat_system, createdWith.uiUserName)
            } else {
                context.getString(R.string.mobile_secret_chat_create_chat_someone_system, initiator.uiUserName)
            }
        }

        is SystemMessage.GroupCreated -> {
            if (initiator.isMe) {
                context.getString(R.string.mobile_group_you_created_group, groupName)
            } else {
                context.getString(R.string.mobile_chat_message_system_group_create, initiator.uiUserName, groupName)
            }
        }
        is SystemMessage.GroupRename -> {
            if (initiator.isMe) {
                context.getString(R.string.mobile_group_you_rename, newGroupName)
            } else {
                context.getString(R.string.mobile_chat_message_system_group_rename, initiator.uiUserName, newGroupName)
            }
        }
        is SystemMessage.ChannelCreated -> {
            // Channel creation and renaming have no actor, so every viewer gets the same text.
            context.getString(R.string.mobile_channel_was_created_system, channelName)
        }
        is SystemMessage.ChannelRename -> {
            context.getString(R.string.mobile_channel_was_renamed_system, newChannelName)
        }
        is SystemMessage.HistoryCleared -> {
            if (initiator.isMe) {
                // The same clear timestamp is formatted twice, once as day and once as time, for
                // example "14:05", and the two are passed as separate template arguments.
                context.getString(R.string.mobile_group_chat_history_was_cleared_by_you, context.formatDate(clearDateInMillis, DATE_FORMAT_PATTERN_DAY), context.formatDate(clearDateInMillis, DATE_FORMAT_PATTERN_TIME))
            } else {
                context.getString(R.string.mobile_group_chat_history_was_cleared, initiator.uiUserName, context.formatDate(clearDateInMillis, DATE_FORMAT_PATTERN_DAY), context.formatDate(clearDateInMillis, DATE_FORMAT_PATTERN_TIME))
            }
        }
        is SystemMessage.MemberAdded -> {
            if (initiator.isMe) {
                // joinToString uses its default ", " separator, so two added members appear as
                // their two display names separated by a comma and a space.
                context.getString(R.string.mobile_channel_you_add, newMembers.joinToString {it.uiUserName })
            } else {
                context.getString(R.string.mobile_channel_add, initiator.uiUserName, newMembers.joinToString {it.uiUserName })
            }
        }
        is SystemMessage.MemberJoined -> {
            // Joining is keyed on newMember rather than an initiator, because the joiner is the
            // actor.
            if (newMember.isMe) {
                context.getString(R.string.mobile_group_you_joined_group)
            } else {
                context.getString(R.string.mobile_group_user_joined_group, newMember.uiUserName)
            }
        }
        is SystemMessage.MemberLeft -> {
            if (member.isMe) {
                context.getString(R.string.mobile_group_you_left_group)
            } else {
                context.getString(R.string.mobile_chat_message_system_participant_leave, member.uiUserName)
            }
        }
        is SystemMessage.MemberRemoved -> {
            if (initiator.isMe) {
                context.getString(R.string.mobile_chat_message_you_deleted_member, members.joinToString {it.uiUserName })
            } else {
                context.getString(R.string.mobile_chat_message_someone_deleted_member, initiator.uiUserName, members.joinToString {it.uiUserName })
            }
        }
        is SystemMessage.MessagePinned -> {
            // fileName holds the preview text, which is a truncated text or a media label, and
            // isFile selects between the file and message templates.
            val (fileName, isFile) = message.uiTextOfPinnedMessage(context)
            if (initiator.isMe) {
                if (isFile) {
                    context.getString(R.string.mobile_media_you_pinned, fileName)
                } else {
                    context.getString(R.string.mobile_message_you_pinned, fileName)
                }
            } else {
                if (isFile) {
                    context.getString(R.string.mobile_channel_pinned_file, initiator.uiUserName, fileName)
                } else {
                    context.getString(R.string.mobile_message_pinned, initiator.uiUserName, fileName)
                }
            }
        }
        is SystemMessage.MessageUnpinned -> {
            val (fileName, isFile) = message.uiTextOfPinnedMessage(context)
            if (initiator.isMe) {
                if (isFile) {
                    context.getString(R.string.mobile_media_you_unpinned, fileName)
                } else {
                    context.getString(R.string.mobile_message_you_unpinned, fileName)
                }
            } else {
                if (isFile) {
                    context.getString(R.string.mobile_channel_unpinned_file, initiator.uiUserName, fileName)
                } else {
                    context.getString(R.string.mobile_message_unpinned, initiator.uiUserName, fileName)
                }
            }
        }
        is SystemMessage.MultiMessagesPinned -> {
            if (initiator.isMe) {
                // The count is passed twice: once to choose the plural form and once to fill the
                // placeholder.
                context.getQuantityLocalizedString(R.plurals.mobile_chats_pin_message, numberOfPinnedMessages, numberOfPinnedMessages)
            } else {
                // In this wording, the initiator's name comes before the count in the format
                // arguments.
                context.getQuantityLocalizedString(R.plurals.mobile_chats_few_messages_pinned, numberOfPinnedMessages, initiator.uiUserName, numberOfPinnedMessages)
            }
        }
        is SystemMessage.Screenshot -> {
            if (initiator.isMe) {
                context.getString(R.string.mobile_secret_chat_you_took_screenshot)
            } else {
                context.getString(R.string.mobile_secret_chat_someone_took_screenshot, initiator.uiUserName, fromDevice)
            }
        }
        is SystemMessage.WorkspaceMemberRemoved -> {
            // Workspace removal shows the full name (uiFullUserName), unlike the other branches,
            // which use uiUserName.
            context.getString(R.string.mobile_user_deleted_from_workspace_message_system, removedMember.uiFullUserName)
        }
        is SystemMessage.DisableAutoDelete -> {
            if (initiator.isMe) {
                context.getString(R.string.mobile_autodelete_messages_you_disabled_timer)
            } else {
                context.getString(R.string.mobile_autodelete_messages_someone_disabled_timer, initiator.uiUserName)
            }
        }

        is SystemMessage.EnableAutoDelete -> {
            if (initiator.isMe) {
                // The duration is first normalized by inGreatestUnitForAutoDelete, because toUI
                // throws on MILLISECONDS and MONTHS.
                context.getString(R.string.mobile_autodelete_messages_you_set_timer,  duration.inGreatestUnitForAutoDelete().toUI(context))
            } else {
                context.getString(R.string.mobile_autodelete_messages_someone_set_timer, initiator.uiUserName, duration.inGreatestUnitForAutoDelete().toUI(context))
            }
        }
    }
}

/**
 * Maps each unit to its plural resource; weeks and fixed months use the accusative forms. value is
 * narrowed with toInt(), and that one number both chooses the plural form and fills the
 * placeholder.
 */
private fun Duration.toUI(context: Context): String {
    val valueLong = value.toInt()
    return when (unit) {
        Duration.Unit.SECONDS -> context.getQuantityLocalizedString(com.selvevik.ui.kit.auto.messages.deletion.R.plurals.plurals_seconds, valueLong, valueLong)
        Duration.Unit.MINUTES -> context.getQuantityLocalizedString(com.selvevik.ui.kit.auto.messages.deletion.R.plurals.plurals_minutes, valueLong, valueLong)
        Duration.Unit.HOURS -> context.getQuantityLocalizedString(com.selvevik.ui.kit.auto.messages.deletion.R.plurals.plurals_hours, valueLong, valueLong)
        Duration.Unit.DAYS -> context.getQuantityLocalizedString(com.selvevik.ui.kit.auto.messages.deletion.R.plurals.plurals_days, valueLong, valueLong)
        Duration.Unit.WEEKS -> context.getQuantityLocalizedString(com.selvevik.ui.kit.auto.messages.deletion.R.plurals.plurals_weeks_accusative, valueLong, valueLong)
        Duration.Unit.FIXED_MONTHS -> context.getQuantityLocalizedString(com.selvevik.ui.kit.auto.messages.deletion.R.plurals.plurals_months_accusative, valueLong, valueLong)
        // These units end in an IllegalStateException, so callers must pass a duration in one of
        // the other units.
        Duration.Unit.MILLISECONDS, Duration.Unit.MONTHS -> error("Unsupported unit ${unit.name}")
    }.toString()
}

/**
 * Channel wordings name the channel instead of a person and ignore isMe, but only the three pin
 * cases differ from uiText.
 */
fun SystemMessage.uiTextForChannel(context: Context, channelName: String): String {
    return when (this) {
        is SystemMessage.MessagePinned -> {
            val (fileName, isFile) = message.uiTextOfPinnedMessage(context)
            if (isFile) {
                context.getString(R.string.mobile_channel_pinned_file, channelName, fileName)
            } else {
                // A pinned non-file post shows only the channel name; the preview text is not
                // used.
                context.getString(R.string.mobile_channel_pinned_post, channelName)
            }
        }
        is SystemMessage.MessageUnpinned -> {
            val (fileName, isFile) = message.uiTextOfPinnedMessage(context)
            if (isFile) {
                context.getString(R.string.mobile_channel_unpinned_file, channelName, fileName)
            } else {
                context.getString(R.string.mobile_channel_unpinned_post, channelName)
            }
        }
        is SystemMessage.MultiMessagesPinned -> {
            // The channel name comes before the count, and the count again also chooses the plural
            // form.
            context.getQuantityLocalizedString(R.plurals.mobile_chats_few_posts_pinned, numberOfPinnedMessages, channelName, numberOfPinnedMessages)
        }
        else -> {
            // Every other type gets its chat wording from uiText, including the isMe-based
            // variants.
            uiText(context)
        }
    }
}

/**
 * A Loaded reference is unwrapped to its message; a Skipped reference shows the deleted-message
 * text with isFile false.
 */
private fun ReferencedMessage.uiTextOfPinnedMessage(context: Context): Pair<String, Boolean> {
    return when (this) {
        is ReferencedMessage.Loaded -> message.uiTextOfPinnedMessage(context)
        ReferencedMessage.Skipped -> {
            context.getString(R.string.mobile_chat_message_deleted) to false
        }
    }
}

/**
 * The when checks contact, poll, text, files and media in that order, so a message with both text
 * and attachments previews its text with isFile false.
 */
private fun Message.uiTextOfPinnedMessage(context: Context): Pair<String, Boolean> {
    return when (this) {
        is UserMessage -> {
            when {
                contact != null -> {
                    context.getString(R.string.mobile_chats_share_contact_last_preview_message, contact!!.uiName) to false
                }
                poll != null -> {
                    poll!!.question to false
                }
                text != null -> {
                    // Long texts are cut and end with dots
                    text!!.getUiText().sourceText
                        .let {
                            // A 40-character text becomes its first 27 characters plus "..." (30
                            // in total). Exactly 30 characters is also cut to 27 plus dots, while
                            // 29 characters stay unchanged.
                            if (it.length >= MAX_MESSAGE_LENGTH_IN_SYMBOLS) {
                                it.substring(0, MAX_MESSAGE_LENGTH_IN_SYMBOLS - DOTS_LENGTH) + "..."
                            } else {
                                it
                            }
                        } to false
                }
                // Files are checked before media, so a message carrying both gets the generic file
                // label.
                files.isNotEmpty() -> {
                    context.getString(R.string.mobile_chat_message_file) to true
                }
                // A single media item is labeled image or video by its isImage flag.
                media.size == 1 && media.first().isImage -> {
                    context.getString(R.string.mobile_chat_message_image) to true
                }
                media.size == 1 && !media.first().isImage -> {
                    context.getString(R.string.mobile_chat_message_video) to true
                }
                // Several media items are labeled images when all are images, videos when none
                // are, and multimedia when they are mixed.
                media.isNotEmpty() && media.all { it.isImage } -> {
                    context.getString(R.string.mobile_chat_message_images) to true
                }
                media.isNotEmpty() && media.all { !it.isImage } -> {
                    context.getString(R.string.mobile_chat_message_videos) to true
                }
                media.isNotEmpty() -> {
                    context.getString(R.string.mobile_chat_message_multimedia) to true
                }
                else -> {
                    // A user message with none of these contents falls back to the unsupported
                    // text, not marked as a file.
                    context.getString(R.string.mobile_system_messsage_unsupported) to false
                }
            }
        }
        is DeletedMessage -> {
            // Deleted and skipped messages both show the same deleted-message text.
            context.getString(R.string.mobile_chat_message_deleted) to false
        }
        is SkippedMessage -> {
            context.getString(R.string.mobile_chat_message_deleted) to false
        }
        is LoadingErrorMessage -> {
            // Error messages and unknown unsupported messages reuse their own uiText, while known
            // unsupported ones use the shorter uiTextShort.
            uiText(context) to false
        }
        is UnsupportedMessage.Known -> {
            uiTextShort(context) to false
        }
        is UnsupportedMessage.Unknown -> {
            uiText(context) to false
        }
        is SystemMessage -> {
            // A pinned system message throws an IllegalStateException, so such references must not
            // reach pin previews.
            error("Unsupported message type! ${javaClass.simpleName}")
        }
        is EmptyMessage -> {
            "" to false
        }
        is EndCallMessage,
        is StartCallMessage -> {
            // Call start and end messages also throw here, the same way as system messages.
            error("Unsupported message type! ${javaClass.simpleName}")
        }
    }
}

/**
 * Builds a Calendar in the default time zone and a new SimpleDateFormat on each call;
 * SimpleDateFormat is not thread-safe, and a fresh instance avoids sharing one between threads.
 */
private fun Context.formatDate(dateInMillis: Long, pattern: String): String {
    return (Calendar.getInstance().apply {
        timeInMillis = dateInMillis
    }.time).let {
        SimpleDateFormat(pattern, localeForDates).format(it)
    }
}

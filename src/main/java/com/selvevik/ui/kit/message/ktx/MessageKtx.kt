/*
 * Builds localized display text for deleted, failed, unsupported, call-start and user messages.
 * Each builder picks a first-person string when the acting user is the current one, and otherwise
 * inserts that user's name. getUiText feeds uiCopyText by swapping user mention ranges for
 * aliases.
 */
package com.selvevik.ui.kit.message.ktx

import android.content.Context
import com.selvevik.domain.message.entity.CallEnabled
import com.selvevik.domain.message.entity.DeletedMessage
import com.selvevik.domain.message.entity.LoadingErrorMessage
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.StartCallMessage
import com.selvevik.domain.message.entity.UnsupportedMessage
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.ktx.replaceRanges
import com.selvevik.ui.kit.message.R
import com.selvevik.ui.kit.user.getUiUserAlias
import com.selvevik.ui.kit.user.getUiUserName

fun DeletedMessage.uiText(context: Context): String = when {
  deleteInitiator.isMe -> context.getString(R.string.mobile_message_you_deleted)
  else -> context.getString(R.string.mobile_message_deleted, deleteInitiator.getUiUserName())
}

fun LoadingErrorMessage.uiText(context: Context): String {
  return context.getString(R.string.mobile_chats_message_loading_error)
}

fun UnsupportedMessage.Unknown.uiText(context: Context): String {
  return context.getString(R.string.mobile_system_messsage_unsupported)
}

fun UnsupportedMessage.Known.uiTextFull(context: Context): String {
  return context.getString(R.string.mobile_message_type_is_not_supported_common)
}

fun UnsupportedMessage.Known.uiTextShort(context: Context): String {
  return context.getString(R.string.mobile_message_type_is_not_supported_short)
}

fun StartCallMessage.uiText(context: Context, callEnabled: CallEnabled): String = when(callEnabled) {
  // The outer when is exhaustive over CallEnabled, so adding a value needs a new branch here.
  CallEnabled.VOICE -> when {
    initiator.isMe -> context.getString(R.string.mobile_call_result_call_you_started)
    else -> context.getString(R.string.mobile_started_call_title, initiator.getUiUserName())
  }
  CallEnabled.VIDEO -> when {
    initiator.isMe -> context.getString(R.string.mobile_videoconference_you_started)
    else -> context.getString(R.string.mobile_videoconference_someone_started, initiator.getUiUserName())
  }
}

fun MessageText.getUiText(): MessageText {
  // Only user mentions are replaced; other formatting entries map to null and are left out of the
  // replacement list.
  return replaceRanges(
    formatting
      .mapNotNull {
        if (it is MessageFormatting.Mention.User) {
          it.range to it.user.getUiUserAlias()
        } else {
          null
        }
      }
  )
}

fun UserMessage.uiCopyText(context: Context): String {
  // A contact wins over text when both are set. A message with neither throws
  // IllegalStateException, so callers should offer copy only for these two kinds.
  return when {
    contact != null -> {
      requireNotNull(contact).uiCopyText(context)
    }
    text != null -> {
      requireNotNull(text).getUiText().sourceText
    }
    else -> error("Unsupported message type for copy!")
  }
}

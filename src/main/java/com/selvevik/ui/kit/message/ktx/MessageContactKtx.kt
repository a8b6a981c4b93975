/*
 * Turns shared contacts into display names, letter avatars and copyable text. Unregistered
 * contacts are built from their own name and phone fields, while registered ones defer to the user
 * alias. The phone number also picks the avatar gradient colors, so a given phone always maps to
 * the same pair.
 */
package com.selvevik.ui.kit.message.ktx

import android.content.Context
import androidx.annotation.ColorInt
import com.selvevik.domain.attachments.entity.MessageContact
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.ktx.defaultAvatarColors
import com.selvevik.ui.kit.ktx.defaultAvatarColorsSecond
import com.selvevik.ui.kit.ktx.formatPhoneNumber
import com.selvevik.ui.kit.message.R
import com.selvevik.ui.kit.user.getUiUserAlias
import com.selvevik.ui.kit.user.avatar.AvatarImage
import kotlin.math.abs

fun MessageContact.getUiName(): String {
  // A null last name leaves a trailing space that trim removes, so "Ann" plus null gives "Ann".
  return when (this) {
    is MessageContact.NotRegistered -> "$firstName ${lastName.orEmpty()}".trim()
    is MessageContact.Registered -> value.getUiUserAlias()
  }
}

val MessageContact.uiName: String
  @JvmName("uiNameOf")
  get() = getUiName()

fun MessageContact.NotRegistered.uiAvatarImage(defaultLettersSize: Float = 14f.getDp()) =
  AvatarImage(
    imageRID = null,
    placeholder = AvatarImage.Placeholder.LettersPlaceholder(
      defaultLetters = buildDefaultLetters(firstName, lastName),
      defaultColorAttrStart = colorAttrStart(),
      defaultColorAttrEnd = colorAttrEnd(),
      defaultLettersSize = defaultLettersSize
    )
  )

@ColorInt
private fun MessageContact.NotRegistered.colorAttrStart() = defaultAvatarColors[(abs(phone) % defaultAvatarColors.size).toInt()]

@ColorInt
private fun MessageContact.NotRegistered.colorAttrEnd() = defaultAvatarColorsSecond[(abs(phone) % defaultAvatarColorsSecond.size).toInt()]

private fun buildDefaultLetters(userFirstName: String, userLastName: String?): String {
  // An empty first name or a null last name just drops that letter, so if both are missing the
  // result is an empty string.
  return "${userFirstName.firstOrNull() ?: ""}${userLastName?.firstOrNull() ?: ""}"
}

fun MessageContact.uiCopyText(context: Context): String {
  // Copy text is a header line, then the name, then a formatted phone when one exists; bots, and
  // registered users without a phone, get two lines.
  return when(this) {
    is MessageContact.NotRegistered -> String.format(
      "%s\n%s\n%s",
      context.getString(R.string.mobile_chats_share_contact_contact_info),
      getUiName(),
      phone.formatPhoneNumber()
    )
    is MessageContact.Registered -> {
      when (val user = value) {
        is BotUser -> String.format(
          "%s\n%s",
          context.getString(R.string.mobile_chats_share_contact_contact_info),
          getUiName()
        )
        is NormalUser -> {
          user.phone?.let { phone ->
            String.format(
              "%s\n%s\n%s",
              context.getString(R.string.mobile_chats_share_contact_contact_info),
              getUiName(),
              phone.formatPhoneNumber()
            )
          } ?: String.format(
            "%s\n%s",
            context.getString(R.string.mobile_chats_share_contact_contact_info),
            getUiName()
          )
        }
      }
    }
  }
}

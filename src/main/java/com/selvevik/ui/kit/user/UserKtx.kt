/*
 * Builds the display names, subtitles and avatar images that the UI shows for a user. Each
 * `User`-level member branches on `BotUser` or `NormalUser`: bots always take their `name` and a
 * bot placeholder coloured from their id, while normal users apply the phone-as-name rules below.
 * The `@JvmName` functions expose the same values to Java callers. No state is kept, so the
 * members can be called in any order.
 */
package com.selvevik.ui.kit.user

import android.content.Context
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.ktx.formatPhoneNumber
import com.selvevik.ui.kit.ktx.colorAttrEnd
import com.selvevik.ui.kit.ktx.colorAttrStart
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.kit.user.avatar.buildAvatarImage

// Имя для отображения пользователя

val User.uiUserName
    get() = when(this) {
        is BotUser -> name
        is NormalUser -> uiUserName
    }

/**
 * Renamed on the JVM so this function does not clash with the `getUiUserName` getter generated for
 * the property of the same name.
 */
@JvmName("uiUserNameOf")
fun User.getUiUserName(): String = uiUserName

val NormalUser.uiUserName
    get() = if (usePhoneAsName && !userBlockedMe) {
        // The phone is shown only if the user has not blocked me. Bidi wrapping keeps the digits
        // in order inside right-to-left text. `phone!!` throws if `usePhoneAsName` is set while
        // `phone` is null.
        BidiFormatter.getInstance().unicodeWrap(phone!!.formatPhoneNumber(), TextDirectionHeuristics.ANYRTL_LTR)
    } else {
        "$firstName ${lastName ?: ""}".trim()
    }

val User.uiFullUserName
    get() = when(this) {
        is BotUser -> name
        is NormalUser -> uiFullUserName
    }

@JvmName("uiFullUserNameOf")
fun User.getUiFullUserName(): String = uiFullUserName

/**
 * A non-blank patronymic brings its own trailing space: "Ivan", "Petrovich", "Sidorov" gives "Ivan
 * Petrovich Sidorov". A null `lastName` leaves a trailing space, which `trim()` removes.
 */
val NormalUser.uiFullUserName
    get() = if (usePhoneAsName && !userBlockedMe) {
        BidiFormatter.getInstance().unicodeWrap(phone!!.formatPhoneNumber(), TextDirectionHeuristics.ANYRTL_LTR)
    } else {
        "$firstName ${if (!patronymic.isNullOrBlank()) patronymic?.plus(" ") else ""}${lastName ?: ""}".trim()
    }


fun User.uiAvatarImage(
    defaultLettersSize: Float = 14f.getDp()
) = when(this) {
    is BotUser -> uiAvatarImage()
    is NormalUser -> uiAvatarImage(defaultLettersSize)
}

fun BotUser.uiAvatarImage() =
    AvatarImage(avatar?.smallImage, AvatarImage.Placeholder.BotPlaceholder(id.colorAttrStart, id.colorAttrEnd))

/**
 * The last flag is true only for a user who is not in contacts, is not shown as a contact and is
 * not me.
 */
fun NormalUser.uiAvatarImage(
    defaultLettersSize: Float = 14f.getDp()
) =
    buildAvatarImage(id, avatar?.smallImage, firstName, lastName, defaultLettersSize, !inContacts && !showNonContactAsContact && !isMe)

fun User.uiAvatarLargeImage(
        defaultLettersSize: Float = 32f.getDp()
) = when(this) {
    is BotUser -> uiAvatarLargeImage()
    is NormalUser -> uiAvatarLargeImage(defaultLettersSize)
}

fun BotUser.uiAvatarLargeImage() =
        AvatarImage(avatar?.largeImage, AvatarImage.Placeholder.BotPlaceholder(id.colorAttrStart, id.colorAttrEnd))

/**
 * Calls through `User.uiAvatarLargeImage` always pass that overload's 32dp size.
 */
fun NormalUser.uiAvatarLargeImage(
    defaultLettersSize: Float = 14f.getDp()
) =
    buildAvatarImage(id, avatar?.largeImage, firstName, lastName, defaultLettersSize, !inContacts && !showNonContactAsContact && !isMe)


val User.uiShortName
    get() = when(this) {
        is BotUser -> name
        is NormalUser -> uiShortName
    }

@JvmName("uiShortNameOf")
fun User.getUiShortName(): String = uiShortName

val NormalUser.uiShortName
    get() = if (usePhoneAsName && !userBlockedMe) {
        BidiFormatter.getInstance().unicodeWrap(phone!!.formatPhoneNumber(), TextDirectionHeuristics.ANYRTL_LTR)
    } else {
        // The short name is the first name alone.
        firstName
    }

val User.uiUserAlias
    get() = when(this) {
        is BotUser -> name
        is NormalUser -> uiUserAlias
    }

@JvmName("uiUserAliasOf")
fun User.getUiUserAlias(): String = uiUserAlias

/**
 * Unlike `uiUserName`, ignores `usePhoneAsName` and blocking and always uses the name fields.
 */
val NormalUser.uiUserAlias
    get() = "$firstName ${lastName ?: ""}".trim()

val User.uiFullUserAlias
    get() = when(this) {
        is BotUser -> name
        is NormalUser -> uiFullUserAlias
    }

val NormalUser.uiFullUserAlias
    get() = "$firstName ${if (!patronymic.isNullOrBlank()) patronymic?.plus(" ") else ""}${lastName ?: ""}".trim()


/**
 * Bots get a fixed string resource.
 */
fun User.uiDefaultSubtitle(context: Context) = when(this) {
    is BotUser -> context.getString(R.string.mobile_bots_bot_mark)
    is NormalUser -> uiDefaultSubtitle()
}

/**
 * If the name slot shows the phone, the subtitle carries the real name; otherwise it shows
 * `jobTitle`.
 */
fun NormalUser.uiDefaultSubtitle() =
    if (usePhoneAsName) uiUserAlias else jobTitle

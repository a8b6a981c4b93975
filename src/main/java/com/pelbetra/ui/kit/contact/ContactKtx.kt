/*
 * Derives display names, avatar images and subtitles for registered and unregistered contacts. A
 * registered contact's avatar comes from its user. An unregistered one builds a letters
 * placeholder from its own id and names.
 */
package com.pelbetra.ui.kit.contact

import android.content.Context
import com.pelbetra.ui.kit.contact.avatar.buildAvatarImage
import com.selvevik.domain.common.entity.ContactId
import com.selvevik.domain.contact.entity.RegisterContact
import com.selvevik.domain.contact.entity.UnregisterContact
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.user.R
import com.selvevik.ui.kit.user.uiAvatarImage
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * A null last name leaves a trailing space that trim removes, so "Ann" with null gives "Ann".
 */
val RegisterContact.uiName: String
    get() = "$firstName ${lastName ?: ""}".trim()

val UnregisterContact.uiName: String
    get() = "$firstName ${lastName ?: ""}".trim()

/**
 * The property getter already compiles to getUiName on the JVM, so this function needs another JVM
 * name to avoid a clashing signature.
 */
@JvmName("uiNameOf")
fun UnregisterContact.getUiName(): String = uiName

fun RegisterContact.uiAvatarImage(
    defaultLettersSize: Float = 14f.getDp()
): AvatarImage = user.uiAvatarImage(defaultLettersSize)

/**
 * No image id is passed, so this avatar has only its letters placeholder.
 */
fun UnregisterContact.uiAvatarImage(
    defaultLettersSize: Float = 14f.getDp()
): AvatarImage = buildAvatarImage(
    contactId = ContactId(id),
    imageRID = null,
    userFirstName = firstName,
    userLastName = lastName,
    defaultLettersSize = defaultLettersSize
)

/**
 * Bots get a fixed bot label; normal users get their job title, which may be null.
 */
fun RegisterContact.uiDefaultSubtitle(context: Context): String? {
    return when (val user = user) {
        is BotUser -> context.getString(R.string.mobile_bots_bot_mark)
        is NormalUser -> user.jobTitle
    }
}

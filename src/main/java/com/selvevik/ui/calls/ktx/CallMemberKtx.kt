/*
 * Returns the display name for a call member: the localized "you" string for the current user,
 * otherwise a name chosen by member kind.
 */
package com.selvevik.ui.calls.ktx

import android.content.Context

import com.selvevik.domain.calls.entity.CallMember
import com.selvevik.ui.calls.R
import com.selvevik.ui.kit.user.getUiUserName

fun CallMember.uiName(context: Context): String = if (isMe) {
    context.getString(R.string.mobile_message_sender_you)
} else {
    when (this) {
        is CallMember.Internal -> user.getUiUserName()
        is CallMember.External -> this.name
    }
}

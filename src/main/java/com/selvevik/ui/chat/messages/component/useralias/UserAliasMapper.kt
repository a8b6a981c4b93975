/*
 * Maps a message sender to the alias label model shown beside its name, or to null when no alias
 * applies.
 */
package com.selvevik.ui.chat.messages.component.useralias

import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.kit.user.getUiUserAlias

fun mapUserAlias(sender: User): UserAliasUIModel? {
    return when (sender) {
        is BotUser -> null
        is NormalUser -> if (sender.usePhoneAsName) {
            // Only users named by their phone get an alias, and the sender id is kept with the
            // text.
            UserAliasUIModel(sender.id, sender.getUiUserAlias())
        } else {
            // Users shown by a real name need no alias line.
            null
        }
    }
}

/*
 * Models a user search result as either a regular person or a bot, both exposing an id, an
 * optional avatar and a contact flag.
 */
package com.selvevik.domain.search.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.UserId

sealed interface FoundUser {

    val id: UserId
    val avatar: RemoteRID?
    val inContacts: Boolean

    data class Normal(
        override val id: UserId,
        override val avatar: RemoteRID?,
        override val inContacts: Boolean,
        val firstName: String,
        val lastName: String?,
        val patronymic: String?,
        val jobTitle: String?,
        val phone: Long?,
        val showNonContactAsContact: Boolean
    ): FoundUser {

        /**
         * True only when a phone exists, the user is not in contacts and showNonContactAsContact
         * is off; for example, phone set, inContacts false and the flag false gives true. The
         * check asserts that true always comes with a phone.
         */
        val usePhoneAsName = (phone != null && !inContacts && !showNonContactAsContact)
            .also { check(!it || phone != null) }

    }

    data class Bot(
        override val id: UserId,
        override val avatar: RemoteRID?,
        override val inContacts: Boolean,
        val name: String
    ): FoundUser
}

/*
 * Models a contact shared in a message as either a registered User or an unregistered person known
 * by name and phone number.
 */
package com.selvevik.domain.attachments.entity

import com.selvevik.domain.user.entity.User
import kotlin.jvm.JvmInline

public sealed interface MessageContact {

    @JvmInline
    public value class Registered(
        public val value: User,
    ) : MessageContact

    public data class NotRegistered(
        public val firstName: String,
        public val lastName: String?,
        public val phone: Long,
    ) : MessageContact
}

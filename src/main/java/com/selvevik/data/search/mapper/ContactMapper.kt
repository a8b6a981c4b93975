/*
 * Turns a shared-contact payload into either a registered contact backed by a resolved user or an
 * unregistered contact built from name and phone.
 */
package com.selvevik.data.search.mapper

import com.selvevik.domain.attachments.entity.MessageContact
import com.selvevik.domain.user.entity.User
import com.selvevik.network.api.models.MessageMediaShareContact

internal fun MessageMediaShareContact.toEntity(user: User?): MessageContact =
    if (userId != null) {
        // A payload with a user id but no user passed in fails here with IllegalArgumentException.
        requireNotNull(user)
        MessageContact.Registered(user)
    } else {
        // An unregistered contact must have a first name and a phone number. The last name may be
        // missing.
        MessageContact.NotRegistered(
            firstName = requireNotNull(firstName),
            lastName = lastName,
            phone = requireNotNull(phoneNumber)
        )
    }

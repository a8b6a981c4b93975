/*
 * Reads inContacts from a registered contact; any other value fails the cast.
 */
package com.selvevik.data.chat.messages.paging.load

import com.selvevik.domain.attachments.entity.MessageContact

internal val MessagesPageLoaderUsersInContacts: (Any?) -> Boolean = { v ->
    (v as MessageContact.Registered).value.inContacts
}

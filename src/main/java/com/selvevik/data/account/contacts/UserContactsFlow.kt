/*
 * Cold flow of contact lists derived from a flow of user maps. Each collection collects the source
 * once, and UserContactsCollector maps every user map it emits against the same fixed contact
 * lists.
 */
package com.selvevik.data.account.contacts

import com.selvevik.data.db.app.dto.ContactUserDto
import com.selvevik.domain.contact.entity.Contact
import com.selvevik.domain.user.entity.User

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UserContactsFlow(
    private val source: Flow<Map<Long, User>>,
    private val contacts: List<ContactUserDto>,
    private val establishedContacts: List<ContactUserDto>
) : Flow<List<Contact>> {

    override suspend fun collect(collector: FlowCollector<List<Contact>>) = source.collect(
        UserContactsCollector(collector, contacts, establishedContacts)
    )
}

package com.selvevik.data.account.contacts

import com.selvevik.data.db.app.dto.ContactUserDto
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

// Switches to the user contacts of the latest emitted contact list.
@OptIn(ExperimentalCoroutinesApi::class)
private fun AccountContactsRepositoryImpl.flatMapToUserContacts(contacts: Flow<List<ContactUserDto>>) =
	contacts.flatMapLatest { mapToUserContacts(it) }

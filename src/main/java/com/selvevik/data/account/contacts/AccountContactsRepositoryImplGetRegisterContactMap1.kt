package com.selvevik.data.account.contacts

import com.selvevik.domain.contact.entity.RegisterContact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

// Keeps only the registered contacts of every emitted list.
private fun registerContactsOf(contacts: Flow<List<Any?>>): Flow<List<RegisterContact>> =
	contacts.map { it.filterIsInstance<RegisterContact>() }

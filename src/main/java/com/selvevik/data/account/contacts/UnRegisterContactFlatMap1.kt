package com.selvevik.data.account.contacts

import com.selvevik.data.db.app.dto.ContactUserDto
import com.selvevik.domain.contact.entity.Contact

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class UnRegisterContactFlatMap1(private val repository: AccountContactsRepositoryImpl) {
    suspend operator fun

            /**
             * Suspends until the flow from mapToUserContacts completes, forwarding each of its
             * lists to the given collector.
             */
            invoke(`$this$flatMapLatest`: FlowCollector<List<Contact>>, it: List<ContactUserDto>) =
        `$this$flatMapLatest`.emitAll(repository.mapToUserContacts(it))
}

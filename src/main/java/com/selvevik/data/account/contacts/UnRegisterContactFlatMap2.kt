package com.selvevik.data.account.contacts

import com.selvevik.domain.contact.entity.UnregisterContact
import com.selvevik.domain.user.entity.User

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class UnRegisterContactFlatMap2(private val repository: AccountContactsRepositoryImpl) {
    suspend operator fun

            /**
             * Suspends until the flow from mapToUserContacts completes, forwarding each of its
             * maps to the given collector.
             */
            invoke(`$this$flatMapLatest`: FlowCollector<Map<Long, User>>, it: List<UnregisterContact>) =
        `$this$flatMapLatest`.emitAll(repository.mapToUserContacts(it))
}

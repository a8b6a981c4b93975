/*
 * Adapts a contact-list flow into a flow of unregistered contacts only, as the repository's
 * unregistered queries use it. The upstream lists may hold any items, and items of other types are
 * dropped.
 */
package com.selvevik.data.account.contacts

import com.selvevik.domain.contact.entity.UnregisterContact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnregisterContactsFlow(
    private val upstream: Flow<List<Any>>
) : Flow<List<UnregisterContact>> {
    /**
     * Every collect runs the upstream again, and the collector keeps only the unregistered
     * contacts.
     */
    override suspend fun collect(collector: FlowCollector<List<UnregisterContact>>) = upstream
        .collect(UnregisterContactsCollector(collector))
}

/*
 * Adapts a contact-list flow into a flow of registered contacts only, as the repository's
 * registered-contact queries use it. The upstream lists may hold items of any type, and the others
 * are dropped.
 */
package com.selvevik.data.account.contacts

import com.selvevik.domain.contact.entity.RegisterContact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterContactsFlow(
    private val upstream: Flow<List<Any>>
) : Flow<List<RegisterContact>> {
    /**
     * Every collect runs the upstream again, with RegisterContactsCollector converting each
     * emitted list.
     */
    override suspend fun collect(collector: FlowCollector<List<RegisterContact>>) = upstream
        .collect(RegisterContactsCollector(collector))
}

package com.selvevik.data.account.contacts

import com.selvevik.domain.contact.entity.UnregisterContact

import kotlinx.coroutines.flow.FlowCollector

/**
 * A non-Iterable value throws ClassCastException, and an empty or contact-free list is still
 * emitted, as an empty list.
 */
internal class UnregisterContactsCollector<T>(
    private val collector: FlowCollector<List<UnregisterContact>>
) : FlowCollector<T> {
    // Passes on only the unregistered contacts of each emitted list
    override suspend fun emit(value: T) = collector.emit(
        (value as Iterable<*>).mapNotNullTo(ArrayList()) { it as? UnregisterContact }
    )
}

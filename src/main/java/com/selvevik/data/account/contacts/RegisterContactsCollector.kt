package com.selvevik.data.account.contacts

import com.selvevik.domain.contact.entity.RegisterContact
import kotlinx.coroutines.flow.FlowCollector

/**
 * A non-Iterable value throws ClassCastException, and a list with no registered contacts is still
 * emitted, as an empty list.
 */
internal class RegisterContactsCollector<T>(
    private val collector: FlowCollector<List<RegisterContact>>
) : FlowCollector<T> {
    // Passes on only the registered contacts of each emitted list
    override suspend fun emit(value: T) = collector.emit(
        (value as Iterable<*>).mapNotNullTo(ArrayList()) { it as? RegisterContact }
    )
}

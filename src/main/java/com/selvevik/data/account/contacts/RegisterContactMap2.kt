package com.selvevik.data.account.contacts

import com.selvevik.domain.contact.entity.RegisterContact

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterContactMap2(
    private val upstream: Flow<List<Any>>
) : Flow<List<RegisterContact>> {
    /**
     * Every collect runs the upstream again, with RegisterContactMap2Collector converting each
     * emitted list.
     */
    override suspend fun collect(collector: FlowCollector<List<RegisterContact>>) = upstream
        .collect(RegisterContactMap2Collector(collector))
}

/*
 * Decorates a string flow so that every value passes through TruncatedNameCollector, shortening
 * names longer than 40 characters before they reach the collector.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TruncatedNameFlow(private val source: Flow<String>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TruncatedNameCollector(collector))
    }
}

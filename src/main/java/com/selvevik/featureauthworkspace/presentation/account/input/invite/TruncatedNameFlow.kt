/*
 * Wraps a string flow so that every value a collector receives has first passed through
 * TruncatingCollector.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TruncatedNameFlow(
    private val source: Flow<String>,
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TruncatingCollector(collector))
    }
}

/*
 * Caps names at 40 characters before forwarding. A longer name keeps its first 37 characters plus
 * three dots, so a 45-character name becomes exactly 40.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import kotlinx.coroutines.flow.FlowCollector

class TruncatedNameCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(
            if (value.length > 40) {
                value.substring(startIndex = 0, endIndex = 37) + "..."
            } else {
                value
            }
        )
    }
}

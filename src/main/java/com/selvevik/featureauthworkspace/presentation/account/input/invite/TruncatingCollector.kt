/*
 * Caps each string at 40 characters before passing it on.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import kotlinx.coroutines.flow.FlowCollector

class TruncatingCollector(
    private val collector: FlowCollector<String>,
): FlowCollector<String> {

    override suspend fun emit(value: String) {
        // A 45-character name becomes its first 37 characters plus three dots, 40 in total. A name
        // of exactly 40 characters passes unchanged.
        val serverName: String = if (value.length > 40) {
            val shorterString = value.substring(0, 37)
            "$shorterString..."
        } else {
            value
        }
        collector.emit(serverName)
    }
}

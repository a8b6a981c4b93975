/*
 * Exposes areEquivalent as a two-argument test for comparing successive CombinedData values.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.CombinedData

private fun comparatorFor(fetchSpecGenerator: ChatMessagesFetcher): (CombinedData, CombinedData) -> Boolean =
    fetchSpecGenerator::areEquivalent

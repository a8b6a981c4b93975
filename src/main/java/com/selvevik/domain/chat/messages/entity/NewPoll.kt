/*
 * Describes a poll to attach to a new message: its question, option texts and whether it closes by
 * itself.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.common.Duration

data class NewPoll(
    val question: String,
    val options: List<String>,
    val availableMultiChoice: Boolean,
    val autoComplete: AutoComplete
) {

    /**
     * Sealed, so a when expression over it is exhaustive once it handles Disabled and Enabled.
     */
    sealed class AutoComplete {
        object Disabled : AutoComplete()
        data class Enabled(val lifetime: Duration) : AutoComplete()
    }
}

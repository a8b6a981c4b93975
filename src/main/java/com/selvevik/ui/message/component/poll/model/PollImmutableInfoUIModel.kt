/*
 * Holds a poll's fixed question, option texts, multi-choice flag and completion flag.
 */
package com.selvevik.ui.message.component.poll.model

data class PollImmutableInfoUIModel(
    val question: String,
    val options: List<String>,
    val availableMultiChoice: Boolean,
    val isCompleted: Boolean,
)

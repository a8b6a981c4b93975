/*
 * A referenced message is either loaded with its content, or skipped.
 */
package com.selvevik.domain.message.entity

sealed class ReferencedMessage {
    data class Loaded(val message: Message) : ReferencedMessage()
    object Skipped : ReferencedMessage()
}

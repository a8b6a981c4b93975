/*
 * Gives the chat public key string its own type; @JvmInline avoids a wrapper object wherever the
 * value is not boxed.
 */
package com.selvevik.data.messages.encryption.model

@JvmInline
value class ChatPublicKeyDto(val value: String)

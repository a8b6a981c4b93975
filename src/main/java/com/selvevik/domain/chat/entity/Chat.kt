/*
 * Sealed root of the chat kinds, so when-expressions over Chat can be exhaustive.
 */
package com.selvevik.domain.chat.entity

sealed interface Chat

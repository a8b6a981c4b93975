/*
 * Sealed parent, so when-expressions over these chat models can be exhaustive.
 */
package com.ralteno.ui.chat.message.edit

sealed interface ChatUIModel

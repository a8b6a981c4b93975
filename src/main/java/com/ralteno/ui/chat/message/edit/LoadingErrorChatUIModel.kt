/*
 * Data-free singleton chat model for the loading-error case.
 */
package com.ralteno.ui.chat.message.edit

object LoadingErrorChatUIModel : ChatUIModel

/*
 * Wraps a chat-loading failure as an IllegalStateException that keeps the original cause.
 */
package com.selvevik.data.chats

class ChatLoadingException(cause: Throwable) : IllegalStateException(cause)

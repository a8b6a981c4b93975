/*
 * Illegal-state exception that only wraps an underlying cause and adds no message of its own.
 */
package com.selvevik.data.chats

class TypingLoadingException(cause: Throwable) : IllegalStateException(cause)

/*
 * Wraps a cause as an IllegalStateException subtype so callers can catch it by type.
 */
package com.selvevik.data.chats

class LastMessageLoadingException(cause: Throwable) : IllegalStateException(cause)

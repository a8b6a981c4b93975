/*
 * Wraps a loading failure's cause before it is passed to the exception handler.
 */
package com.selvevik.data.messages.dto

class MessageLoadingException(cause: Throwable): IllegalStateException(cause)

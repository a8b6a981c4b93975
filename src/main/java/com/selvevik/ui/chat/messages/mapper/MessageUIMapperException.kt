/*
 * Wraps any mapping failure so it is reported under one type.
 */
package com.selvevik.ui.chat.messages.mapper

class MessageUIMapperException(cause: Throwable) : IllegalStateException(cause)

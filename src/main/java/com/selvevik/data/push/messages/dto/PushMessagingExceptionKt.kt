/*
 * pushError always throws PushMessagingException, and its Nothing return type lets it stand in any
 * expression.
 */
@file:JvmName("PushMessagingExceptionKt")

package com.selvevik.data.push.messages.dto

fun pushError(message: String): Nothing = throw PushMessagingException(message)

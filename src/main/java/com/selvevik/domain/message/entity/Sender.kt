package com.selvevik.domain.message.entity

/**
 * Represents the sender of a message.
 */
sealed interface Sender

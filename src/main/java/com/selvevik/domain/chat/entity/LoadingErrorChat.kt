/*
 * Stateless singleton Chat variant; because it has no fields, every reference is the same object.
 */
package com.selvevik.domain.chat.entity

object LoadingErrorChat : Chat

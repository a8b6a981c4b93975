/*
 * Each call pairs the target with a fresh random requestId, so repeated targets stay distinct.
 */
package com.selvevik.domain.chat.messages.entity

import java.util.UUID

fun GoToMessageRequest.Message.createNewRequest() = GoToMessageRequest(this, UUID.randomUUID())

/*
 * Push messaging failures are signalled by this IllegalStateException subtype, which carries only
 * a message.
 */
package com.selvevik.data.push.messages.dto

class PushMessagingException(message: String): IllegalStateException(message)

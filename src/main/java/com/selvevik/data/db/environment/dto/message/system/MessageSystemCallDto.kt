/*
 * Describes a finished call: who started it, its duration, end reason text, end status and call
 * type.
 */
package com.selvevik.data.db.environment.dto.message.system

data class MessageSystemCallDto(
    val callInitiatorId: Long,
    val duration: Long,
    val endCallReason: String,
    val endCallStatus: EndCallStatus,
    val callType: CallType)

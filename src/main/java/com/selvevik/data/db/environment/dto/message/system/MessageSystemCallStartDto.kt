/*
 * Records who started a call and whether it is voice or video.
 */
package com.selvevik.data.db.environment.dto.message.system

data class MessageSystemCallStartDto(
    val callInitiatorId: Long,
    val callType: CallType)

/*
 * Holds only the initiator id and, unlike its siblings, does not implement UserIdsDto.
 */
package com.selvevik.data.db.environment.dto.message.system

data class MessageSystemDisableAutoDeleteDto(
    val initiatorId: Long)

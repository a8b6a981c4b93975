/*
 * Holds the initiator id and Duration of an auto-delete enable event.
 */
package com.selvevik.data.db.environment.dto.message.system

import com.selvevik.common.Duration

data class MessageSystemEnableAutoDeleteDto(

    val initiatorId: Long,

    val duration: Duration

)

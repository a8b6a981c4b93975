/*
 * Lists the five outcomes a call record can carry as its endCallStatus.
 */
package com.selvevik.data.db.environment.dto.message.system

enum class EndCallStatus {
    INITIATOR_CANCELLED,
    INITIATOR_CANCELLED_BY_TIMEOUT,
    REJECTED,
    FINISHED,
    BUSY
}

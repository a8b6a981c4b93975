/*
 * Lists the reasons a call can end, as carried by CallDto.Finished.
 */
package com.selvevik.data.calls.dto

enum class FinishedCallReasonDto {
    FINISHED,
    INITIATOR_CANCELLED,
    INITIATOR_CANCELLED_BY_TIMEOUT,
    REJECTED,
    BUSY,
    CONNECTING_FAILED,
    ME_LEFT,
}

/*
 * A message, stored or raw, counts as failed only when its status is FAILED and it is not deleted.
 */
package com.selvevik.data.db.environment.dao

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.RawMessageDto

private fun MessageDto.isFailed() =
    status == MessageDto.Status.FAILED && !deleted

private fun RawMessageDto.isFailed() =
    status == MessageDto.Status.FAILED && !deleted

/*
 * Declares conversion of a stored poll row into a domain Poll.
 */
package com.selvevik.data.attachments.mapper

import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.domain.attachments.entity.Poll

interface PollMapper {
    fun map(dto: PollDto): Poll
}

/*
 * Lets Room store PollDto.Option lists by passing the element class to ListConverter.
 */
package com.selvevik.data.db.environment.converter

import com.selvevik.data.db.common.converter.ListConverter
import com.selvevik.data.db.environment.dto.attachments.PollDto

class ListPollOptionToJsonConverter : ListConverter<PollDto.Option>(PollDto.Option::class.java)

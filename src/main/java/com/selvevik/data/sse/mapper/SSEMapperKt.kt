/*
 * Converts a ProcessingTypeDto into the network model's PusherEventProcessingType, or reports
 * whether it is a RequireProcessing case.
 */
package com.selvevik.data.sse.mapper

import com.selvevik.data.sse.dto.ProcessingTypeDto
import com.selvevik.network.api.models.PusherEventDataHolder.PusherEventProcessingType

fun ProcessingTypeDto.toApiProcessingType(): PusherEventProcessingType =
    when (this) {
        // The when has no else branch, so it compiles only while these three cases cover every
        // ProcessingTypeDto; a new subtype needs a branch here.
        ProcessingTypeDto.OptionalProcessing -> PusherEventProcessingType.OPTIONAL
        is ProcessingTypeDto.RequireProcessing.GroupEvent -> PusherEventProcessingType.GROUP
        is ProcessingTypeDto.RequireProcessing.SystemEvent -> PusherEventProcessingType.SYSTEM
    }

fun ProcessingTypeDto.isRequireProcessing(): Boolean =
    this is ProcessingTypeDto.RequireProcessing

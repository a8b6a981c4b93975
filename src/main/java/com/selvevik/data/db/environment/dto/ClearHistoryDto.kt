package com.selvevik.data.db.environment.dto

//
// ClearHistoryDto
// -------------------------------------------
//

data class ClearHistoryDto(
        val lastMessageBeforeClearHistory: GlobalMessageIdWithPositionDto,
        val onlyForMe: Boolean
)

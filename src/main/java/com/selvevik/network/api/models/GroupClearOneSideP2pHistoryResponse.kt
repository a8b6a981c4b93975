/*
 * Carries two Long values that Moshi decodes from the historyStartId and historyStartPosition JSON
 * keys.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupClearOneSideP2pHistoryResponse constructor(
        @Json(name = "historyStartId" )
        val historyStartId: Long,
        @Json(name = "historyStartPosition" )
        val historyStartPosition: Long) {
}

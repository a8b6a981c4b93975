/*
 * Moshi decodes the groupId and ownerId JSON keys into two Long fields.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupCreationResult constructor(
        @Json(name = "groupId") val groupId: Long,
        @Json(name = "ownerId") val ownerId: Long) {
}

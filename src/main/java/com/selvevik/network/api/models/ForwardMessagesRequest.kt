/*
 * Request body for forwarding messages, by id, from one group into a group of a given workspace.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForwardMessagesRequest(
  @Json(name = "fromGroupId") var fromGroupId: Long,
  @Json(name = "messages") var messages: List<Long>,
  @Json(name = "toGroupId") var toGroupId: Long,
  @Json(name = "toWorkspaceId") var toWorkspaceId: Long,
)

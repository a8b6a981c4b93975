/*
 * Sends a group ID and a user ID as one JSON body.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class TransferOwnershipRequest(@Json(name = "groupId") val groupId: Long,
                                    @Json(name = "userId") val userId: Long)

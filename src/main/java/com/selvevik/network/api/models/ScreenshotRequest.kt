/*
 * Request body that names a group by its Long id, plus a device string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ScreenshotRequest(
        @Json(name = "groupId")
        val groupId: Long,

        @Json(name = "device")
        val device: String

)

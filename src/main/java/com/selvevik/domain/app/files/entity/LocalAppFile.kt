/*
 * Describes a file the app holds locally by its LocalRID, MIME type and name.
 */
package com.selvevik.domain.app.files.entity

import com.selvevik.common.LocalRID

data class LocalAppFile(
    val localRID: LocalRID,
    val mimeType: String,
    val name: String
)

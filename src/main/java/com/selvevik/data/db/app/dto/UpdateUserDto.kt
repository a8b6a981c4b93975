/*
 * Holds updated profile values for a user by id; extra emails and phones default to null when the
 * caller leaves them out.
 */
package com.selvevik.data.db.app.dto

import com.selvevik.common.RemoteRID

data class UpdateUserDto(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val patronymic: String?,
    val smallAvatar: RemoteRID?,
    val jobTitle: String?,
    val additionalEmails: List<String>? = null,
    val additionalPhones: List<Long>? = null,
)

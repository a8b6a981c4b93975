/*
 * Carries updated profile values for one account: required names plus an optional patronymic,
 * avatar, job title, extra emails and phones.
 */
package com.selvevik.data.db.app.dto

import com.selvevik.common.RemoteRID

data class UpdateAccountDto(
    val accountId: Long,
    val firstName: String,
    val lastName: String,
    val patronymic: String?,
    val smallAvatar: RemoteRID?,
    val jobTitle: String?,
    val additionalEmails: List<String>?,
    val additionalPhones: List<Long>?,
)

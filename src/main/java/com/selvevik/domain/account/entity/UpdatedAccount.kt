/*
 * Editable account fields: unlike Account, lastName is non-null, avatar is a plain RID, and both
 * extra lists default to null.
 */
package com.selvevik.domain.account.entity

import com.selvevik.common.RID

data class UpdatedAccount(
        val firstName: String,
        val lastName: String,
        val patronymic: String?,
        val avatar: RID?,
        val jobTitle: String?,
        val additionalEmails: List<String>? = null,
        val additionalPhones: List<Long>? = null
)

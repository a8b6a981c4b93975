/*
 * Pairs a domain User with whether that user is an admin.
 */
package com.selvevik.ui.transferownership.model

import com.selvevik.domain.user.entity.User

data class UniversalMemberUIModel(
    val user: User,
    val isAdmin: Boolean
)

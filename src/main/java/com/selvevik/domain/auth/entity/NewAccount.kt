/*
 * Personal details for a new account; the name and surname are required, while the patronymic and
 * job title are optional.
 */
package com.selvevik.domain.auth.entity

data class NewAccount(
    val name: String,
    val surname: String,
    val patronymic: String?,
    val jobTitle: String?
)

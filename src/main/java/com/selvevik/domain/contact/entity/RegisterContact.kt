/*
 * A Contact that also carries a User, passing each of its overridden fields unchanged to the
 * Contact constructor, so the base and the subclass hold the same values.
 */
package com.selvevik.domain.contact.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.user.entity.User

/**
 * As a data class, its equals and copy cover user as well as the contact fields.
 */
data class RegisterContact(
    override val id: Long,
    override val ownerUserId: Long,
    override val firstName: String,
    override val lastName: String?,
    override val patronymic: String?,
    override val avatar: RemoteRID?,
    override val phone: Long?,
    val user: User,
) : Contact(
    id = id,
    ownerUserId = ownerUserId,
    firstName = firstName,
    lastName = lastName,
    patronymic = patronymic,
    avatar = avatar,
    phone = phone,
)

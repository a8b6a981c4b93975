/*
 * A Contact that keeps only id, owner and first name and passes null for every other base field.
 */
package com.selvevik.domain.contact.entity

data class LoadingErrorContact(
    override val id: Long,
    override val ownerUserId: Long,
    override val firstName: String,
) : Contact(
    id = id,
    ownerUserId = ownerUserId,
    firstName = firstName,
    lastName = null,
    patronymic = null,
    avatar = null,
    phone = null,
)

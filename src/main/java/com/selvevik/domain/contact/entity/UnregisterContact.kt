/*
 * A contact with only the shared Contact fields and no linked UserId.
 */
package com.selvevik.domain.contact.entity

import com.selvevik.common.RemoteRID

/**
 * Its equality and copy are built from these seven constructor values.
 */
data class UnregisterContact(
    override val id: Long,
    override val ownerUserId: Long,
    override val firstName: String,
    override val lastName: String?,
    override val patronymic: String?,
    override val avatar: RemoteRID?,
    override val phone: Long?
) : Contact(id, ownerUserId, firstName, lastName, patronymic, avatar, phone)

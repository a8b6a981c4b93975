/*
 * A contact that adds the linked UserId to the shared Contact fields, which it passes straight
 * through to the Contact constructor.
 */
package com.selvevik.domain.contact.entity

import com.selvevik.common.RemoteRID
import com.selvevik.domain.common.entity.UserId

/**
 * Data-class equality, hashing and copy include userId as well as the Contact fields.
 */
data class SearchRegisterContact(
    override val id: Long,
    override val ownerUserId: Long,
    override val firstName: String,
    override val lastName: String?,
    override val patronymic: String?,
    override val avatar: RemoteRID?,
    override val phone: Long?,
    val userId: UserId
) : Contact(id, ownerUserId, firstName, lastName, patronymic, avatar, phone)

/*
 * A sealed base holding the fields shared by each contact kind; the nullable fields may be absent.
 */
package com.selvevik.domain.contact.entity

import com.selvevik.common.RemoteRID

sealed class Contact(
    open val id: Long,
    open val ownerUserId: Long,
    open val firstName: String,
    open val lastName: String?,
    open val patronymic: String?,
    open val avatar: RemoteRID?,
    open val phone: Long?,
)

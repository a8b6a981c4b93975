/*
 * Resolves an account user's names by preferring the saved contact's value over the user's own.
 * The phone also depends on the user's hidePhone flag. The getter functions expose the same values
 * under distinct JVM names.
 */
package com.selvevik.data.db.app.dto.mapper

import com.selvevik.data.db.app.dto.AccountUserDto

val AccountUserDto.firstName: String? get() = contact?.firstName ?: user.firstName

val AccountUserDto.lastName: String? get() = contact?.lastName ?: user.lastName

val AccountUserDto.patronymic: String? get() = contact?.patronymic ?: user.patronymic

/**
 * When hidePhone is set, only the contact's phone can be returned. Otherwise the user's phone wins
 * and the contact's phone is the fallback.
 */
val AccountUserDto.phone: Long? get() {
    return if (user.hidePhone) {
        contact?.phone
    } else {
        user.phone ?: contact?.phone
    }
}

/**
 * Without its own JvmName this function would clash with the property getter, which compiles to
 * the same JVM signature.
 */
@JvmName("firstNameOf")
fun AccountUserDto.getFirstName(): String? = firstName

@JvmName("lastNameOf")
fun AccountUserDto.getLastName(): String? = lastName

@JvmName("patronymicOf")
fun AccountUserDto.getPatronymic(): String? = patronymic

@JvmName("phoneOf")
fun AccountUserDto.getPhone(): Long? = phone

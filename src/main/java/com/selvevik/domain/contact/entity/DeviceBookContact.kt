package com.selvevik.domain.contact.entity

/**
 * Контакты из справочника устройства
 */
data class DeviceBookContact(
    val id: Long,
    val firstName: String,
    val lastName: String?,
    val patronymic: String?,
    val phone: String?,
    val photoUri: String?,
) {
    /**
     * Полное имя (ФИО)
     */
    val displayName: String = listOfNotNull(firstName, patronymic, lastName).joinToString(" ")
}

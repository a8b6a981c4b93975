/*
 * Defines the screen states of the contact list, each variant carrying whether contact permission
 * is currently granted.
 */
package com.selvevik.ui.create.chat.contacts

import com.selvevik.domain.contact.entity.RegisterContact

sealed interface ContactsState {

    /**
     * Carried by every variant, so the permission prompt can show whatever list state applies.
     */
    val havePermissions: Boolean

    data class ContactBook(val contacts: List<RegisterContact>, override val havePermissions: Boolean) : ContactsState
    data class BindPhone(override val havePermissions: Boolean) : ContactsState
    data class NoContacts(override val havePermissions: Boolean) : ContactsState
    data class SearchNoContacts(override val havePermissions: Boolean) : ContactsState
}

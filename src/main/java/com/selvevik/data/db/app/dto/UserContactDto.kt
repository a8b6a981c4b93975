/*
 * Keeps one table name and three column names as compile-time constants, so query strings and
 * annotations can spell each name in one place.
 */
package com.selvevik.data.db.app.dto

/**
 * Names of the user-contact table that ContactUserDao's queries are written against. The schema
 * AppDB creates has no such table; ContactUserDao_Impl reads contact, user and accountUserCross.
 */
object UserContactDto {
    const val TABLE_NAME = "user_contact"
    const val ID_COLUMN = "id"
    const val ACCOUNT_ID_COLUMN = "accountId"
    const val CONTACT_ID_COLUMN = "contactId"
}

/*
 * Keeps one table name and five column names as compile-time constants. Because they are const
 * val, annotation arguments and constant query strings can use them directly.
 */
package com.selvevik.data.db.app.dto.contact

/**
 * Names of the contact-user-type table that ContactUserDao's queries are written against. The
 * schema AppDB creates has no such table; ContactUserDao_Impl filters contact by contact_type.
 */
object ContactUserTypeDto {
    const val TABLE_NAME = "contact_user_type"
    const val ACCOUNT_ID_COLUMN = "accountId"
    const val USER_ID_COLUMN = "userId"
    const val CONTACT_USER_TYPE_COLUMN = "contactUserType"
    const val COUNT_OF_WORKSPACE_COLUMN = "countOfWorkspace"
    const val MAIN_CONTACT_VALUE_COLUMN = "mainContactValue"
}

/*
 * Three plain outcomes of an account update, with no data attached.
 */
package com.selvevik.domain.account.entity

enum class UpdateAccountResult {
    EXTERNAL_USER_UPDATE_RESTRICTED,
    UPDATED,
    NO_CONNECTION
}

/*
 * Possible outcomes of an account update, as shown to the UI.
 */
package com.selvevik.featureSettingsProfile.presentation.model

enum class UpdateAccountResultUIModel {
    NOT_CHANGED,
    EXTERNAL_USER_UPDATE_RESTRICTED,
    UPDATED,
    NO_CONNECTION,
    UNKNOWN_ERROR
}

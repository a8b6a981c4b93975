/*
 * Holds a pending code step's old and new methods, attempt count, hash and time left, and every
 * field has a default.
 */
package com.selvevik.featureSettingsAuthMethods.data.model

data class AuthMethodCodeDataModel(
    val newAuthMethod: AuthMethodDataModel? = null,
    val oldAuthMethod: AuthMethodDataModel? = null,
    val attempts: Int = 0,
    val hash: String = "",
    val timeLeft: Long = 0
)

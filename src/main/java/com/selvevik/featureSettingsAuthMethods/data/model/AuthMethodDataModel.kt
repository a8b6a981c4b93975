/*
 * Describes an auth method by its value, its phone or email type, and whether it is the main
 * method, which defaults to false.
 */
package com.selvevik.featureSettingsAuthMethods.data.model

data class AuthMethodDataModel(
    val value: String,
    val type: Type,
    val main: Boolean = false
) {
    enum class Type(val value: String) {
        PHONE("PHONE"),
        EMAIL("EMAIL")
    }
}

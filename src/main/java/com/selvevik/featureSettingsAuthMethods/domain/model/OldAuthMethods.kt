/*
 * Pairs a nullable auth method with a non-null alternative one.
 */
package com.selvevik.featureSettingsAuthMethods.domain.model

data class OldAuthMethods(
    val authMethod: String?,
    val alternativeAuthMethod: String
)

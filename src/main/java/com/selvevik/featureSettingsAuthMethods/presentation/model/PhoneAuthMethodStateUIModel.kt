/*
 * Immutable state for the phone auth method: the code, title and message resources, and whether
 * phone removal is enabled.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.model

import com.selvevik.shareui.StringResources

data class PhoneAuthMethodStateUIModel(
    val code: String,
    val title: StringResources,
    val message: StringResources,
    val removePhoneAuthMethodEnabled: Boolean,
)

/*
 * UI-side view of an account: names, job title, main and additional emails and phones, and whether
 * email is the main sign-in way.
 */
package com.selvevik.featureSettingsProfile.presentation.model

data class AccountUIModel(
    val fName: String,
    val lName: String,
    val patronymic: String,
    val jobTitle: String,
    val email:String?,
    val phone: Long?,
    val additionalEmails: List<String>,
    val additionalPhones: List<Long>,
    val mainAuthWayEmail: Boolean
)

/*
 * Maps a domain Account to the profile screen's UI model, turning a null last name, patronymic or
 * job title into empty strings.
 */
package com.selvevik.featureSettingsProfile.presentation

import com.selvevik.domain.account.entity.Account
import com.selvevik.featureSettingsProfile.presentation.model.AccountUIModel

fun Account.toUI(mainAuthWayEmail: Boolean) = AccountUIModel(
    firstName, lastName.orEmpty(), patronymic.orEmpty(), jobTitle.orEmpty(),
    email, phone, additionalEmails, additionalPhones, mainAuthWayEmail
)

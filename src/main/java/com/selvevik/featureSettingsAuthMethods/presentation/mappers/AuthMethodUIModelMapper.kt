/*
 * Turns loaded sign-in methods into list items, and formats phone numbers for display, optionally
 * turning hyphens into spaces and masking the middle digits.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.mappers

import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodDataModel
import com.selvevik.featureSettingsAuthMethods.presentation.model.AuthMethodUIModel
import com.selvevik.shareui.formatPhoneNumber

fun mapAuthMethod(dataModel: AuthMethodDataModel): AuthMethodUIModel {
    return when (dataModel.type) {
        // The second UI argument is the inverse of main, so the main method gets false and every
        // other method gets true.
        AuthMethodDataModel.Type.PHONE -> AuthMethodUIModel.PhoneAuthMethodUIModel(dataModel.value, !dataModel.main)
        AuthMethodDataModel.Type.EMAIL -> AuthMethodUIModel.EmailAuthMethodUIModel(dataModel.value, !dataModel.main)
    }
}

/**
 * Masking needs more than 6 characters, so shorter strings come back unmasked.
 */
fun phoneFormat(phone: String, hideNumbersInCenter: Boolean, removeHyphens: Boolean): String {
    val phoneNumber = phone.formatPhoneNumber()

    var formattedPhoneNumber = when (removeHyphens) {
        true -> phoneNumber.replace("-", " ")
        else -> phoneNumber
    }

    // Masks the digits between the first 4 and the last 2 characters
    formattedPhoneNumber = when (hideNumbersInCenter && formattedPhoneNumber.length > 6) {
        true -> {
            // Worked example: "+1 555 123 45 67" (16 characters) gives the slice from index 4 to
            // 14, "55 123 45 ". Masking it yields "+1 5** *** ** 67".
            val result = formattedPhoneNumber.substring(4, formattedPhoneNumber.length - 2)
            // The regex replaces only digits with asterisks, so spaces stay in place.
            // String.replace swaps each occurrence of the slice text.
            formattedPhoneNumber.replace(result, result.replace("[0-9]".toRegex(), "*"))
        }
        else -> formattedPhoneNumber
    }

    return formattedPhoneNumber
}

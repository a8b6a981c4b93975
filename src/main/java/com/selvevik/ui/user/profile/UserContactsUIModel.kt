/*
 * Main email, phone and SIP number, each nullable, plus lists of extra emails and phones.
 */
package com.selvevik.ui.user.profile

data class UserContactsUIModel(
        val mainEmail: String?,
        val mainPhone: String?,
        val sipNumber: String?,
        val additionalEmails: List<String>,
        val additionalPhones: List<String>
)

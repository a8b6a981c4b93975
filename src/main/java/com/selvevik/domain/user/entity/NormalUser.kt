/*
 * Models an ordinary user: the shared User flags plus name parts, job title, phones, emails and
 * SIP number. It also derives whether the phone number stands in for the name.
 */
package com.selvevik.domain.user.entity

import com.selvevik.domain.common.entity.UserId

data class NormalUser(
    override val id: UserId,
    override val isMe: Boolean,
    override val avatar: User.Avatar?,
    override val blocked: Boolean,
    override val userBlockedMe: Boolean,
    override val inContacts: Boolean,
    override val needToAskAboutAddingToContact: Boolean,
    override val deactivated: Boolean,
    val firstName: String,
    val lastName: String?,
    val patronymic: String?,
    val jobTitle: String?,
    val phone: Long?,
    val email: String?,
    val additionalEmails: List<String>,
    val additionalPhones: List<Long>,
    val showNonContactAsContact: Boolean,
    val sipNumber: String?
) : User {
    /**
     * True only for a user with a known phone who is not me, not in contacts and not shown as a
     * contact.
     */
    val usePhoneAsName = phone != null && !inContacts && !isMe && !showNonContactAsContact

    init {
        if (usePhoneAsName) check(phone != null)
    }
}

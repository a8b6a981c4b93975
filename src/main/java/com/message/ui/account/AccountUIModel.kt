/*
 * Display-ready account data as produced by Account.toUIModel, with phones already turned into
 * strings.
 */
package com.message.ui.account

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.kit.user.avatar.AvatarImage

data class AccountUIModel(
    val id: UserId,
    val mainPhone: String?,
    val mainEmail: String?,
    val userName: String,
    val avatar: Avatar,
    val jobTitle: String?,
    val additionalEmails: List<String>,
    val additionalPhones: List<String>,
    val sipNumber: String?
) {
    /**
     * Small and large avatar images of the same account.
     */
    data class Avatar(
        val smallAvatar: AvatarImage,
        val largeAvatar: AvatarImage
    )
}

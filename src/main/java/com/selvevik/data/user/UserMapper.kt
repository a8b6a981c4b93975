/*
 * Converts between network API user models, database DTOs and domain user entities. toDbUser turns
 * an API User into a UserDto row. toUser then builds either a BotUser or a NormalUser from an
 * AccountUserDto, which joins the user row, its account cross-reference and an optional contact
 * row. Other helpers build workspace and account cross-reference rows, and a not-yet-downloaded
 * file state for an image.
 */
package com.selvevik.data.user

import android.net.Uri
import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.dto.ContactUserDto
import com.selvevik.data.db.app.dto.UserDto
import com.selvevik.data.db.app.dto.WorkspaceRoleDto
import com.selvevik.data.db.app.dto.WorkspaceUserCrossRefDto
import com.selvevik.data.db.app.dto.mapper.getFirstName
import com.selvevik.data.db.app.dto.mapper.getLastName
import com.selvevik.data.db.app.dto.mapper.getPatronymic
import com.selvevik.data.db.app.dto.mapper.getPhone
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.network.api.models.Image
import com.selvevik.network.api.models.User
import com.selvevik.network.api.models.UserProfile
import com.selvevik.network.encryption.mapper.toRID
import java.util.UUID

/**
 * If firstName or contactDataVisibility is null, checkNotNull throws IllegalStateException, and
 * valueOf throws for a visibility string with no matching constant. hidePhone is true only for
 * HIDE_PHONE. Null extra lists become empty, and a null externalUser or bot becomes false.
 * jobTitle fills both jobTitle and shortBotDescription.
 */
fun User.toDbUser(): UserDto =
  UserDto(
    id = id,
    phone = phone,
    email = email,
    firstName = checkNotNull(firstName),
    lastName = lastName,
    patronymic = middleName,
    smallAvatar = photo?.toRID(),
    jobTitle = jobTitle,
    additionalEmails = additionalEmails.orEmpty(),
    additionalPhones = additionalPhones.orEmpty(),
    hidePhone = User.ContactDataVisibility.valueOf(checkNotNull(contactDataVisibility)) ==
      User.ContactDataVisibility.HIDE_PHONE,
    deactivated = inactive,
    sipNumber = externalNumber,
    imported = externalUser ?: false,
    largeAvatar = largePhoto?.toRID(),
    isBot = bot ?: false,
    shortBotDescription = jobTitle,
    longBotDescription = description
  )

/**
 * The stored isBot flag picks the entity type, and showNonContactAsContact reaches only the
 * normal-user branch.
 */
fun AccountUserDto.toUser(showNonContactAsContact: Boolean): com.selvevik.domain.user.entity.User {
  return if (user.isBot) toBotUser() else toNormalUser(showNonContactAsContact)
}

/**
 * getFirstName() must return a non-null value, or the !! throws NullPointerException.
 */
fun AccountUserDto.toBotUser(): BotUser {
  // inContacts depends on whether a contact row is present. isMe holds when the row's accountId
  // equals the user's own id.
  return BotUser(
    id = UserId(user.id),
    name = getFirstName()!!,
    avatar = user.getAvatar(),
    blocked = accountUserCrossRef.blocked,
    userBlockedMe = accountUserCrossRef.userBlockedMe,
    inContacts = contact != null,
    needToAskAboutAddingToContact = accountUserCrossRef.needToAskAboutAddingToContact,
    isMe = accountUserCrossRef.accountId == user.id,
    deactivated = user.deactivated,
    shortDescription = user.shortBotDescription,
    longDescription = user.longBotDescription
  )
}

/**
 * inContacts and isMe follow the same rules as in toBotUser. The name parts and phone come from
 * the getFirstName, getLastName, getPatronymic and getPhone helpers, and the first name must be
 * non-null.
 */
fun AccountUserDto.toNormalUser(showNonContactAsContact: Boolean): NormalUser {
  return NormalUser(
    id = UserId(user.id),
    firstName = getFirstName()!!,
    lastName = getLastName(),
    patronymic = getPatronymic(),
    avatar = user.getAvatar(),
    jobTitle = user.jobTitle,
    phone = getPhone(),
    email = user.email,
    additionalEmails = user.additionalEmails.orEmpty(),
    additionalPhones = user.additionalPhones.orEmpty(),
    blocked = accountUserCrossRef.blocked,
    userBlockedMe = accountUserCrossRef.userBlockedMe,
    inContacts = contact != null,
    needToAskAboutAddingToContact = accountUserCrossRef.needToAskAboutAddingToContact,
    isMe = accountUserCrossRef.accountId == user.id,
    deactivated = user.deactivated,
    sipNumber = user.sipNumber,
    showNonContactAsContact = showNonContactAsContact
  )
}

/**
 * With no small avatar there is no avatar at all. With only a small one, it also serves as the
 * large image, so small=A, large=null gives Avatar(A, A).
 */
private fun UserDto.getAvatar(): com.selvevik.domain.user.entity.User.Avatar? {
  val smallAvatar = smallAvatar ?: return null
  return com.selvevik.domain.user.entity.User.Avatar(
    smallImage = smallAvatar,
    largeImage = largeAvatar ?: smallAvatar
  )
}

/**
 * accountUserCross and user must both be present or checkNotNull throws. contact may stay null,
 * which toUser later maps to inContacts=false.
 */
fun ContactUserDto.toAccountUser(): AccountUserDto {
  return AccountUserDto(
    accountUserCrossRef = checkNotNull(accountUserCross),
    user = checkNotNull(user),
    contact = contact
  )
}

/**
 * workspaceRole must be non-null and must name one of OWNER, ADMIN or USER. Each maps to the
 * WorkspaceRoleDto constant of the same name.
 */
fun User.toWorkspaceUserCrossRef(workspaceId: Long): WorkspaceUserCrossRefDto {
  return WorkspaceUserCrossRefDto(
    workspaceId = workspaceId,
    userId = id,
    role = when (User.WorkspaceRole.valueOf(checkNotNull(workspaceRole))) {
      User.WorkspaceRole.OWNER -> WorkspaceRoleDto.OWNER
      User.WorkspaceRole.ADMIN -> WorkspaceRoleDto.ADMIN
      User.WorkspaceRole.USER -> WorkspaceRoleDto.USER
    }
  )
}

/**
 * blockedByMe is stored as blocked, and blockedByOpponent as userBlockedMe.
 */
fun UserProfile.toAccountUserCrossRef(accountId: Long): AccountUserCrossRefDto {
  return AccountUserCrossRefDto(
    accountId = accountId,
    userId = user.id,
    blocked = blockedByMe,
    userBlockedMe = blockedByOpponent
  )
}

/**
 * The name is a random UUID plus the text after the last dot of the URL's last path segment, so
 * ".../photo.png" gives "<uuid>.png". jpeg is used only when there is no last segment. A segment
 * without a dot is used whole. Only remoteRID is set, matching the NOT_DOWNLOADED status.
 */
fun Image.toFileState(): FileStateDto {
  return FileStateDto(
    name = "${UUID.randomUUID()}.${Uri.parse(resource.url).lastPathSegment?.substringAfterLast(".") ?: "jpeg"}",
    sizeInBytes = null,
    height = this.height,
    width = this.width,
    localRID = null,
    remoteRID = this.resource.toRID(),
    downloadingRID = null,
    status = FileStateDto.Status.NOT_DOWNLOADED,
    compressImageUploading = false,
    secretUploading = false
  )
}

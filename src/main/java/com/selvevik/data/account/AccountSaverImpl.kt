/*
 * Copies an AccountProfile from the network into the local database. It stores an account row, a
 * user row, a link from the account to its own user, an avatar history and, when present,
 * frequently used reactions. All rows are built before any write, and building the avatar history
 * already stores one file state per distinct image outside the transaction. The other five writes
 * share one Room transaction. After that, the user source is told about the account's own user and
 * the built AccountDto is returned.
 */
package com.selvevik.data.account

import android.net.Uri
import androidx.room.withTransaction
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dao.AccountDao
import com.selvevik.data.db.app.dao.AccountUserCrossRefDao
import com.selvevik.data.db.app.dao.HistoryAvatarDao
import com.selvevik.data.db.app.dao.OftenUseReactionDao
import com.selvevik.data.db.app.dao.UserDao
import com.selvevik.data.db.app.dto.AccountDto
import com.selvevik.data.db.app.dto.AccountTypeOfUnreadMessagesDto
import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.dto.HistoryAvatarDto
import com.selvevik.data.db.app.dto.mapper.toOftenReactionDto
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.space.toDbUser
import com.selvevik.network.api.models.AccountProfile
import com.selvevik.network.api.models.Image
import com.selvevik.network.encryption.mapper.toRID
import toothpick.InjectConstructor
import java.util.UUID

@InjectConstructor
internal class AccountSaverImpl(
    private val accountDao: AccountDao,
    private val userDao: UserDao,
    private val appDB: AppDB,
    private val accountUserCrossRefDao: AccountUserCrossRefDao,
    private val userDBSource: UserDBSource,
    private val fileStateDBSource: FileStateDBSource,
    private val avatarHistoryDao: HistoryAvatarDao,
    private val oftenUsedReactionDao: OftenUseReactionDao,
) : AccountSaver {
    /**
     * Callers supply the two preview flags; they are not read from the profile.
     */
    override suspend fun save(
        accountProfile: AccountProfile,
        messagePreviewDisabled: Boolean,
        showNonContactAsContact: Boolean,
    ): AccountDto {
        // hidePhone is true only for HIDE_PHONE, and valueOf throws on a visibility string with no
        // matching constant, which ends the call before anything is stored; a null tfaEnabled is
        // stored as false and the unread-message display is always reset to a count.
        val accountDto =
            AccountDto(
                id = accountProfile.id,
                phone = accountProfile.phone,
                email = accountProfile.email,
                firstName = accountProfile.firstName,
                lastName = accountProfile.lastName,
                patronymic = accountProfile.middleName,
                smallAvatar = accountProfile.photo?.toRID(),
                jobTitle = accountProfile.jobTitle,
                additionalEmails = accountProfile.additionalEmails,
                additionalPhones = accountProfile.additionalPhones,
                hidePhone =
                    AccountProfile.ContactDataVisibility.valueOf(accountProfile.contactDataVisibility) ==
                        AccountProfile.ContactDataVisibility.HIDE_PHONE,
                typeOfUnreadMessages = AccountTypeOfUnreadMessagesDto.NUMBER_OF_UNREAD_MESSAGES,
                tfaEnabled = accountProfile.tfaEnabled ?: false,
                messagesPreviewDisabled = messagePreviewDisabled,
                showNonContactAsContact = showNonContactAsContact,
                sipNumber = accountProfile.externalNumber,
                external = accountProfile.externalUser,
                largeAvatar = accountProfile.largePhoto?.toRID(),
            )
        val userDto = accountProfile.toDbUser()
        val historyAvatarDto = accountProfile.getAvatarHistory()
        // The account is linked to the user with its own id, marked as neither blocking nor
        // blocked.
        val crossRef =
            AccountUserCrossRefDto(
                accountId = accountProfile.id,
                userId = accountProfile.id,
                blocked = false,
                userBlockedMe = false,
            )
        val accountSettings = accountProfile.accountSettings
        // With no reactions in the settings the reaction table is not touched.
        val userReactionDto =
            accountSettings.reactions?.toOftenReactionDto()
        // If any write throws, none of these five is committed, though file states saved while
        // building the history stay.
        appDB.withTransaction {
            accountDao.save(accountDto)
            userDao.save(userDto)
            accountUserCrossRefDao.save(crossRef)
            avatarHistoryDao.save(historyAvatarDto, accountProfile.id)
            userReactionDto?.let { oftenUsedReactionDao.saveOftenReactions(it) }
        }

        // Called only after the transaction has run, so listeners see stored data.
        userDBSource.onUpdated(
            AccountUserDto(
                accountUserCrossRef = crossRef,
                user = userDto,
            ),
        )
        return accountDto
    }

    // Takes the widest image of every history entry and stores a file state for each of them.
    private suspend fun AccountProfile.getAvatarHistory(): List<HistoryAvatarDto> {
        // A missing history or item list yields an empty list; an item with no images makes maxBy
        // throw.
        val avatars =
            photoHistory
                ?.items
                ?.map { item -> item.images.maxBy { it.width } }
                .orEmpty()
        // Keyed by resource, so an image repeated in the history gets one saved file state shared
        // by all its positions.
        val fileAvatarsId =
            avatars
                .associate { image -> image.resource to image.toFileState() }
                .mapValues { (_, fileState) -> fileStateDBSource.saveFileState(fileState).id }
        // Position is the index in history order, so the first item gets 0.
        return avatars.mapIndexed { position, image ->
            HistoryAvatarDto(
                id = image.resource.id,
                userId = id,
                position = position,
                fileStateId = fileAvatarsId.getValue(image.resource),
            )
        }
    }

    private fun Image.toFileState(): FileStateDto {
        // For a URL ending in avatar.png this gives png; a last segment with no dot is used whole,
        // and only a missing segment falls back to jpeg.
        val extension = Uri.parse(resource.url).lastPathSegment?.substringAfterLast(".") ?: "jpeg"
        return FileStateDto(
            name = "${UUID.randomUUID()}.$extension",
            sizeInBytes = null,
            height = height,
            width = width,
            localRID = null,
            remoteRID = resource.toRID(),
            downloadingRID = null,
            status = FileStateDto.Status.NOT_DOWNLOADED,
            compressImageUploading = false,
            secretUploading = false,
        )
    }
}

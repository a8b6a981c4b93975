package com.selvevik.data.account

import com.selvevik.common.LocalRID
import com.selvevik.common.RemoteRID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExternalUserUpdateRestrictedException
import com.selvevik.common.ktx.toFile
import com.selvevik.data.db.app.dao.AccountDao
import com.selvevik.data.db.app.dto.UpdateAccountDto
import com.selvevik.data.db.app.dto.UpdateUserDto
import com.selvevik.data.db.app.source.user.UserDBSource
import com.selvevik.data.files.FileUploader
import com.selvevik.data.link.LinkGenerator
import com.selvevik.data.network.configuration.client.account.AccountApiClientProvider
import com.selvevik.domain.account.AccountRepository
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.account.entity.AccountChangeTfaResult
import com.selvevik.domain.account.entity.UpdateAccountResult
import com.selvevik.domain.account.entity.UpdateNonContactAsContactPreviewResult
import com.selvevik.domain.account.entity.UpdatedAccount
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.network.api.models.MessagePreviewSettingsRequest
import com.selvevik.network.api.models.NonContactPreviewSettingsRequest
import com.selvevik.network.api.models.UpdateFullProfileRequest
import com.selvevik.network.api.models.UpdateProfilePhotoRequest
import com.selvevik.network.api.models.UpdateUserPrivacyRequest
import com.selvevik.network.encryption.mapper.toApiResourceRef
import com.selvevik.network.ktx.isNetworkException
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.rxCompletable
import retrofit2.HttpException
import toothpick.InjectConstructor
import toothpick.ktp.KTP

/**
 * Account settings are sent to the server first and written to the local DAO only after that call
 * returns, so a failed request leaves local state unchanged.
 */
@InjectConstructor
class AccountRepositoryImpl(
    private val accountDao: AccountDao,
    private val accountApiClientProvider: AccountApiClientProvider,
    private val exceptionHandler: ExceptionHandler,
    private val accountPicker: AccountPicker,
    private val linkGenerator: LinkGenerator,
    private val userDBSource: UserDBSource
) : AccountRepository {
    override fun getAccount(accountEnvironment: AccountEnvironment) =
        accountPicker.pickAccount(accountEnvironment)

    override fun getAccountLink(accountEnvironment: AccountEnvironment) =
        linkGenerator.getUserLink(accountEnvironment.accountId)

    override suspend fun getAccountOnce(accountEnvironment: AccountEnvironment) =
        accountPicker.pickAccountOnce(accountEnvironment)

    override suspend fun updateAccount(
        environment: Environment,
        updatedAccount: UpdatedAccount
    ): UpdateAccountResult {
        return try {
            val accountEnvironment = environment.getAccountEnvironment()
            // A LocalRID is uploaded first to get a RemoteRID. A RemoteRID is reused as is. Null
            // leaves the photo unset in both the request and the DTOs.
            val avatarId = when (val avatar = updatedAccount.avatar) {
                is LocalRID -> {
                    val environmentScope = KTP.getTargetEnvironmentScope(environment)
                    val fileUploader = environmentScope.getInstance<FileUploader>(
                        FileUploader::class.java
                    )
                    val file = avatar.toFile()
                    // The cast throws if the uploader returns anything other than a RemoteRID.
                    // That error is rethrown unless it counts as a network exception.
                    fileUploader.uploadImage(file) as RemoteRID
                }
                is RemoteRID -> avatar
                null -> null
            }
            val updatedUserProfileDto = UpdateFullProfileRequest(
                firstName = updatedAccount.firstName,
                lastName = updatedAccount.lastName,
                photo = avatarId?.toApiResourceRef(),
                middleName = updatedAccount.patronymic,
                additionalPhones = updatedAccount.additionalPhones,
                additionalEmails = updatedAccount.additionalEmails,
                jobTitle = updatedAccount.jobTitle
            )
            // The server update runs before any local write, so a network failure returns
            // NO_CONNECTION with the DB untouched.
            withContext(Dispatchers.IO) {
                accountApiClientProvider.getClient(accountEnvironment)
                    .accountControllerApi
                    .updateFullProfile(updatedUserProfileDto)
            }
            // The return value is discarded; the call is made only for its effect, after the
            // server update and before the local writes.
            accountPicker.pickAccountOnce(accountEnvironment)
            // The account id is used as the row id for both the user and the account DTOs.
            val environmentId = accountEnvironment.accountId.value
            val updateUserDto = UpdateUserDto(
                id = environmentId,
                firstName = updatedAccount.firstName,
                lastName = updatedAccount.lastName,
                patronymic = updatedAccount.patronymic,
                smallAvatar = avatarId,
                jobTitle = updatedAccount.jobTitle,
                additionalEmails = updatedAccount.additionalEmails,
                additionalPhones = updatedAccount.additionalPhones
            )
            val updateAccountDto = UpdateAccountDto(
                accountId = environmentId,
                firstName = updatedAccount.firstName,
                lastName = updatedAccount.lastName,
                patronymic = updatedAccount.patronymic,
                smallAvatar = avatarId,
                jobTitle = updatedAccount.jobTitle,
                additionalEmails = updatedAccount.additionalEmails,
                additionalPhones = updatedAccount.additionalPhones
            )
            // The user and account records are updated together from the same field values.
            userDBSource.updateUser(environmentId, updateUserDto, updateAccountDto)
            UpdateAccountResult.UPDATED
        } catch (e: ExternalUserUpdateRestrictedException) {
            UpdateAccountResult.EXTERNAL_USER_UPDATE_RESTRICTED
        } catch (e: Throwable) {
            if (e.isNetworkException()) {
                UpdateAccountResult.NO_CONNECTION
            } else {
                throw e
            }
        }
    }

    override suspend fun enableAccountTfa(accountId: UserId): AccountChangeTfaResult {
        return withContext(Dispatchers.IO) {
            try {
                // Only the local flag is changed here. Network-classified errors map to
                // CONNECTION_PROBLEM, and anything else propagates.
                accountDao.updateTfaEnabled(accountId.value, true)
                AccountChangeTfaResult.Success
            } catch (e: Throwable) {
                if (e.isNetworkException()) {
                    AccountChangeTfaResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw e
                }
            }
        }
    }

    override suspend fun disableAccountTfa(accountId: UserId): AccountChangeTfaResult {
        return withContext(Dispatchers.IO) {
            try {
                accountDao.updateTfaEnabled(accountId.value, false)
                AccountChangeTfaResult.Success
            } catch (e: Throwable) {
                if (e.isNetworkException()) {
                    AccountChangeTfaResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw e
                }
            }
        }
    }

    override suspend fun updateMessagesPreviewDisabled(
        isDisable: Boolean,
        accountEnvironment: AccountEnvironment
    ) {
        withContext(Dispatchers.IO) {
            val accountSettingsAccountControllerApi = accountApiClientProvider.getClient(
                accountEnvironment
            ).accountSettingsAccountControllerApi
            val messagePreviewSettingsRequest = MessagePreviewSettingsRequest(isDisable)
            // There is no catch here, so a server failure propagates and the DAO write on the next
            // line is skipped.
            accountSettingsAccountControllerApi.updateMessagePreview(messagePreviewSettingsRequest)
                .let { if (!it.isSuccessful) throw HttpException(it) }
            accountDao.updateMessagesPreviewDisabled(accountEnvironment.accountId.value, isDisable)
        }
    }

    override suspend fun updateNonContactAsContactPreview(
        showNonContactAsContact: Boolean,
        accountEnvironment: AccountEnvironment
    ): UpdateNonContactAsContactPreviewResult {
        return withContext(Dispatchers.IO) {
            val accountSettingsAccountControllerApi = accountApiClientProvider.getClient(
                accountEnvironment
            ).accountSettingsAccountControllerApi
            try {
                // true maps to LIKE_CONTACT and false to NON_CONTACT_ATTENTION. `.value` is what
                // goes into the request.
                val nonContactPreviewType = if (showNonContactAsContact) {
                    NonContactPreviewSettingsRequest.NonContactPreviewType.LIKE_CONTACT
                } else {
                    NonContactPreviewSettingsRequest.NonContactPreviewType.NON_CONTACT_ATTENTION
                }.value
                val nonContactPreviewSettingsRequest = NonContactPreviewSettingsRequest(
                    nonContactPreviewType
                )
                accountSettingsAccountControllerApi.updateNonContactPreview(
                    nonContactPreviewSettingsRequest
                ).let { if (!it.isSuccessful) throw HttpException(it) }
            } catch (e: CancellationException) {
                // Rethrown before the Throwable catch so coroutine cancellation propagates instead
                // of becoming CONNECTION_PROBLEM or UNKNOWN_ERROR.
                throw e
            } catch (e: Throwable) {
                // Returning here skips the DAO write below, so the local setting changes only
                // after the server accepts it.
                return@withContext if (e.isNetworkException()) {
                    UpdateNonContactAsContactPreviewResult.CONNECTION_PROBLEM
                } else {
                    // Non-network failures are reported to exceptionHandler and returned as
                    // UNKNOWN_ERROR. Unlike the other methods here, this one does not rethrow
                    // them.
                    exceptionHandler.handleException(e)
                    UpdateNonContactAsContactPreviewResult.UNKNOWN_ERROR
                }
            }
            accountDao.updateNonContactAsContactPreview(
                accountEnvironment.accountId.value,
                showNonContactAsContact
            )
            UpdateNonContactAsContactPreviewResult.UPDATED
        }
    }

    override fun updateUserPrivacy(
        accountEnvironment: AccountEnvironment,
        spaceId: SpaceId,
        hidePhone: Boolean
    ): Completable = rxCompletable {
        val accountControllerApi = accountApiClientProvider
            .getClient(accountEnvironment)
            .accountControllerApi
        // true maps to HIDE_PHONE and false to ALL. The DAO stores the boolean itself, not the
        // enum.
        val visibility = if (hidePhone) {
            UpdateUserPrivacyRequest.ContactDataVisibility.HIDE_PHONE
        } else {
            UpdateUserPrivacyRequest.ContactDataVisibility.ALL
        }
        val request = UpdateUserPrivacyRequest(contactDataVisibility = visibility.value)
        withContext(Dispatchers.IO) {
            accountControllerApi.updateUserPrivacy(request)
        }
        // Runs only after the server call succeeds, so a failure leaves the local privacy flag
        // unchanged.
        accountPicker.pickAccountOnce(accountEnvironment)
        accountDao.updatePrivacy(accountEnvironment.accountId.value, hidePhone)
    }.subscribeOn(Schedulers.io())

    override suspend fun updateTypeOfUnreadMessages(
        accountEnvironment: AccountEnvironment,
        typeOfUnreadMessages: Account.TypeOfUnreadMessages
    ) {
        withContext(Dispatchers.IO) {
            // Only the local DAO is updated here; no server request is made.
            accountPicker.pickAccountOnce(accountEnvironment)
            val environmentId = accountEnvironment.accountId.value
            val typeOfUnreadMessagesDto = typeOfUnreadMessages.toTypeOfUnreadMessagesDto()
            accountDao.update(environmentId, typeOfUnreadMessagesDto)
        }
    }

    /**
     * Only asks the server to clear the history. Local data is not touched, and errors propagate
     * to the caller.
     */
    override suspend fun startClearingMyChatsHistory(accountEnvironment: AccountEnvironment) {
        withContext(Dispatchers.IO) {
            accountApiClientProvider.getClient(accountEnvironment)
                .groupAccountControllerApi
                .clearAllMyHistory()
        }
    }

    /**
     * Uploads the file and sets it as the profile photo on the server. Unlike updateAccount, this
     * method does not write the user or account rows to the DAO.
     */
    override suspend fun updateAccountAvatar(environment: Environment, avatar: LocalRID): UpdateAccountResult {
        return try {
            val accountEnvironment = environment.getAccountEnvironment()
            val environmentScope = KTP.getTargetEnvironmentScope(environment)
            val fileUploader = environmentScope.getInstance<FileUploader>(FileUploader::class.java)
            val avatarId = fileUploader.uploadImage(avatar.toFile()) as RemoteRID
            val updateProfilePhotoRequest = UpdateProfilePhotoRequest(photo = avatarId.toApiResourceRef())
            withContext(Dispatchers.IO) {
                accountApiClientProvider.getClient(accountEnvironment)
                    .accountControllerApi
                    .updateProfilePhoto(updateProfilePhotoRequest)
            }
            accountPicker.pickAccountOnce(accountEnvironment)
            UpdateAccountResult.UPDATED
        } catch (e: ExternalUserUpdateRestrictedException) {
            UpdateAccountResult.EXTERNAL_USER_UPDATE_RESTRICTED
        } catch (e: Throwable) {
            if (e.isNetworkException()) {
                UpdateAccountResult.NO_CONNECTION
            } else {
                throw e
            }
        }
    }
}

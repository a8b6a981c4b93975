/*
 * Backs the profile settings screen. It caches the account as an editable UI model, exposes flows
 * for the avatar-history flag, the history limit and the live avatar, and saves edits or a new
 * avatar through use cases. Each save maps the domain result to a UI result. getAccount must run
 * before the update setters, because each setter copies the cached model and does nothing while
 * the cache is null.
 */
package com.selvevik.featureSettingsProfile.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.LocalRID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.account.entity.UpdateAccountResult
import com.selvevik.domain.account.entity.UpdatedAccount
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase
import com.selvevik.domain.account.usecase.GetAccountUseCase
import com.selvevik.domain.account.usecase.UpdateAccountAvatarUseCase
import com.selvevik.domain.account.usecase.UpdateAccountUseCase
import com.selvevik.domain.auth.ways.usecase.GetMainAuthWayUseCase
import com.selvevik.domain.avatar.history.usecase.GetAvatarHistoryUseCase
import com.selvevik.domain.avatar.history.usecase.RemoveAvatarFromHistoryUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.featureSettingsProfile.presentation.model.AccountUIModel
import com.selvevik.featureSettingsProfile.presentation.model.UpdateAccountResultUIModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SettingsProfileViewModel @Inject constructor(
    private val getAccountOnceUseCase: GetAccountOnceUseCase,
    private val getAccountUseCase: GetAccountUseCase,
    internal val updateAccountUseCase: UpdateAccountUseCase,
    private val getMainAuthWayUseCase: GetMainAuthWayUseCase,
    internal val environment: Environment,
    private val exceptionHandler: ExceptionHandler,
    private val getAvatarHistoryUseCase: GetAvatarHistoryUseCase,
    private val updateAccountAvatarUseCase: UpdateAccountAvatarUseCase,
    private val removeAvatarUseCase: RemoveAvatarFromHistoryUseCase,
    getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
) : ViewModel() {

    /**
     * Edited copy of the account; null until getAccount fills it.
     */
    private var account: AccountUIModel? = null

    /**
     * stateIn with a null initial value followed by filterNotNull means collectors get nothing
     * until the flag emits its first real value. The upstream is shared only while something
     * subscribes, and errors go through catchAll with the exception handler.
     */
    private val avatarHistoryEnabled =
        getFeatureEnabledUseCase(Feature.AVATAR_HISTORY)
            .catchAll(exceptionHandler)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
            .filterNotNull()

    /**
     * Avatar history for the current account, shared and null-filtered the same way as the feature
     * flag, so removePhoto suspends until a list arrives.
     */
    private val historyAvatar = getAvatarHistoryUseCase(environment.accountId)
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * combine emits only after both flows have emitted. The value is true only when the flag is on
     * and the history holds exactly MAX_COUNT_AVATAR_HISTORY entries, so 10 entries with the flag
     * on gives true and 9 gives false.
     */
    private val isAvatarLimitExceeded = combine(
        avatarHistoryEnabled,
        historyAvatar
    ) { isAvatarHistoryEnabled, avatarHistory ->
        isAvatarHistoryEnabled && avatarHistory.size == MAX_COUNT_AVATAR_HISTORY
    }

    fun getAvatarHistoryEnabled() = avatarHistoryEnabled

    fun isAvatarLimitExceeded() = isAvatarLimitExceeded

    /**
     * Returns the cached model when present. Otherwise it loads the account once and passes true
     * only when a main auth way exists and is email, then caches the result for the setters.
     */
    suspend fun getAccount(): AccountUIModel {
        account?.let { return it }
        val account = getAccountOnceUseCase(getAccountEnvironment(environment))
        val authWay = getMainAuthWayUseCase()
        return account.toUI(authWay?.isEmail == true).also { this.account = it }
    }

    /**
     * Unlike the other flows this keeps null, so a null value can mean either not loaded yet or an
     * account without an avatar.
     */
    private val avatar = getAccountUseCase(getAccountEnvironment(environment))
        .map { it.avatar }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    fun getAvatar() = avatar

    /**
     * Each setter replaces the cache with a copy holding one changed field.
     */
    fun updateName(name: String) {
        account = account?.copy(fName = name)
    }

    fun updateSurname(surname: String) {
        account = account?.copy(lName = surname)
    }

    fun updatePatronymic(patronymic: String) {
        account = account?.copy(patronymic = patronymic)
    }

    fun updateJobTitle(jobTitle: String) {
        account = account?.copy(jobTitle = jobTitle)
    }

    fun updateAdditionalEmails(emails: List<String>) {
        account = account?.copy(additionalEmails = emails)
    }

    fun updateAdditionalPhones(phones: List<Long>) {
        account = account?.copy(additionalPhones = phones)
    }

    /**
     * Compares against a freshly loaded account rather than the cached model, and returns
     * NOT_CHANGED without calling the update use case when nothing differs. Any failure inside
     * runSafe becomes UNKNOWN_ERROR.
     */
    suspend fun updateAccount(account: UpdatedAccount): UpdateAccountResultUIModel {
        val lastAccount = getAccountOnceUseCase(getAccountEnvironment(environment))

        if (isSame(account, lastAccount)) return UpdateAccountResultUIModel.NOT_CHANGED

        return exceptionHandler.runSafe {
            when (updateAccountUseCase(environment, account)) {
                UpdateAccountResult.EXTERNAL_USER_UPDATE_RESTRICTED -> UpdateAccountResultUIModel.EXTERNAL_USER_UPDATE_RESTRICTED
                UpdateAccountResult.NO_CONNECTION -> UpdateAccountResultUIModel.NO_CONNECTION
                UpdateAccountResult.UPDATED -> UpdateAccountResultUIModel.UPDATED
            }
        }.onErrorValue(UpdateAccountResultUIModel.UNKNOWN_ERROR)
    }

    /**
     * Field-by-field equality. The stored avatar is compared through its smallImage against the
     * updated avatar value.
     */
    private fun isSame(
        updatedAccount: UpdatedAccount,
        account: Account
    ): Boolean {
        return account.firstName == updatedAccount.firstName &&
                account.lastName == updatedAccount.lastName &&
                account.patronymic == updatedAccount.patronymic &&
                account.jobTitle == updatedAccount.jobTitle &&
                account.avatar?.smallImage == updatedAccount.avatar &&
                account.additionalEmails == updatedAccount.additionalEmails &&
                account.additionalPhones == updatedAccount.additionalPhones
    }

    /**
     * No unchanged check here, so every call goes to the use case, and the result mapping is the
     * same as in updateAccount.
     */
    suspend fun updateAvatar(avatar: LocalRID): UpdateAccountResultUIModel {
        return exceptionHandler.runSafe {
            when (updateAccountAvatarUseCase(environment, avatar)) {
                UpdateAccountResult.EXTERNAL_USER_UPDATE_RESTRICTED -> UpdateAccountResultUIModel.EXTERNAL_USER_UPDATE_RESTRICTED
                UpdateAccountResult.NO_CONNECTION -> UpdateAccountResultUIModel.NO_CONNECTION
                UpdateAccountResult.UPDATED -> UpdateAccountResultUIModel.UPDATED
            }
        }.onErrorValue(UpdateAccountResultUIModel.UNKNOWN_ERROR)
    }

    /**
     * Takes the first emitted history list and removes its first entry. An empty list makes the
     * inner first() throw NoSuchElementException.
     */
    suspend fun removePhoto() {
        val entity = historyAvatar.first().first()
        removeAvatarUseCase(entity.id)
    }

    private companion object {
        /**
         * History size that makes isAvatarLimitExceeded true.
         */
        const val MAX_COUNT_AVATAR_HISTORY = 10
    }
}

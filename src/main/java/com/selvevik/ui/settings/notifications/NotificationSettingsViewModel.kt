package com.selvevik.ui.settings.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.account.usecase.GetAccountOnceUseCase
import com.selvevik.domain.account.usecase.UpdateAccountTypeOfUnreadMessagesUseCase
import com.selvevik.domain.account.usecase.UpdateMessagesPreviewDisabledUseCase
import com.selvevik.domain.device.settings.entity.IncomingRingtone
import com.selvevik.domain.device.settings.usecase.GetIncomingRingtoneUseCase
import com.selvevik.domain.device.settings.usecase.SetIncomingRingtoneUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.feature.flag.Feature
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class NotificationSettingsViewModel(
    private val getAccountOnceUseCase: GetAccountOnceUseCase,
    private val updateAccountTypeOfUnreadMessagesUseCase: UpdateAccountTypeOfUnreadMessagesUseCase,
    private val updateMessagesPreviewDisabledUseCase: UpdateMessagesPreviewDisabledUseCase,
    private val environment: Environment,
    private val exceptionHandler: ExceptionHandler,
    getFeatureEnabledUseCase: GetFeatureEnabledUseCase,
    private val getIncomingRingtoneUseCase: GetIncomingRingtoneUseCase,
    private val setIncomingRingtoneUseCase: SetIncomingRingtoneUseCase,
) : ViewModel() {

    val canShowIncomingRingtones: Flow<Boolean> = getFeatureEnabledUseCase(Feature.INCOMING_RINGTONE_SETTINGS)

    /**
     * Null when the account could not be read.
     */
    suspend fun getAccount(): Account? = exceptionHandler.runSafe {
        getAccountOnceUseCase(environment.getAccountEnvironment())
    }.onErrorNull()

    suspend fun getIncomingRingtone(): IncomingRingtone = exceptionHandler.runSafe {
        getIncomingRingtoneUseCase()
    }.onErrorValue(IncomingRingtone.DEFAULT)

    fun updateTypeOfUnreadMessages(typeOfUnreadMessages: Account.TypeOfUnreadMessages) {
        viewModelScope.launch {
            exceptionHandler.runSafe {
                updateAccountTypeOfUnreadMessagesUseCase(environment.getAccountEnvironment(), typeOfUnreadMessages)
            }
        }
    }

    fun updateMessagesPreviewDisabled(isDisabled: Boolean) {
        viewModelScope.launch {
            exceptionHandler.runSafe {
                updateMessagesPreviewDisabledUseCase(isDisabled, environment.getAccountEnvironment())
            }
        }
    }

    fun setIncomingRingtone(incomingRingtone: IncomingRingtone) {
        viewModelScope.launch {
            exceptionHandler.runSafe { setIncomingRingtoneUseCase(incomingRingtone) }
        }
    }
}

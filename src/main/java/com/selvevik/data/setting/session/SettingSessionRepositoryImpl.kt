/*
 * Loads, ends and tracks the account's login sessions over the authorization API, and sends locale
 * changes through the session API. The session list is a flow that refetches whenever the event
 * source reports an update for the current account, and it loads once on start. Both terminate
 * methods call the event source only after their reset call returns, so open session flows reload.
 * Network failures turn into result values, and other exceptions reach the caller.
 */
package com.selvevik.data.setting.session

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.setting.session.SettingSessionRepository
import com.selvevik.domain.setting.session.entity.ChangeLanguageResult
import com.selvevik.domain.setting.session.entity.SessionsResult
import com.selvevik.network.api.apis.AuthorizationControllerV2Api
import com.selvevik.network.api.apis.SessionControllerApi
import com.selvevik.network.api.models.ResetAuthorizationRequest
import com.selvevik.network.api.models.UpdateLocaleRequest
import com.selvevik.network.ktx.isNetworkException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class SettingSessionRepositoryImpl(
    private val environment: Environment,
    private val api: AuthorizationControllerV2Api,
    private val sessionControllerApi: SessionControllerApi,
    private val exceptionHandler: ExceptionHandler,
    private val sessionsUpdatesEventSource: SessionsUpdatesEventSource
) : SettingSessionRepository {

    /**
     * Each emission runs a fresh getAuthorizations call. Updates for other accounts are dropped by
     * the filter, and onStart seeds one load so a collector gets a list before any update arrives.
     */
    override fun getSessions(): Flow<SessionsResult> {
        return sessionsUpdatesEventSource
            .updatesInAccount
            .filter { accountId -> accountId == environment.accountId }
            .onStart { emit(environment.accountId) }
            .map {
                withContext(Dispatchers.IO) {
                    try {
                        val response = api.getAuthorizations()
                        val sessions = response.mapToSessions()
                        SessionsResult.Successfully(sessions)
                    } catch (exception: Throwable) {
                        // Only network errors become NoConnectionError. Any other throwable is
                        // rethrown, which ends the flow for its collector.
                        when {
                            exception.isNetworkException() ->
                                SessionsResult.NoConnectionError


                            else ->
                                throw exception
                        }
                    }
                }
            }
    }

    /**
     * There is no error mapping here. An exception from the API reaches the caller and skips the
     * update notification.
     */
    override suspend fun terminateAllOtherSessions(withKeysClean: Boolean) {
        withContext(Dispatchers.IO) {
            if (withKeysClean) {
                api.resetAuthorizationsWithSecretKeysClean()
            } else {
                api.resetAuthorizations()
            }

            // This runs only if the reset call did not throw. Passing the current account makes
            // that account's getSessions flows refetch.
            sessionsUpdatesEventSource.onSessionsUpdated(environment.accountId)
        }
    }

    override suspend fun terminateSession(
        sessionId: Long,
        withKeysClean: Boolean
    ) {
        withContext(Dispatchers.IO) {
            val request = ResetAuthorizationRequest(sessionId)

            if (withKeysClean) {
                api.resetAuthorizationWithSecretKeysClean(request)
            } else {
                api.resetAuthorization(request)
            }

            sessionsUpdatesEventSource.onSessionsUpdated(environment.accountId)
        }
    }

    override suspend fun changeLanguage(language: String): ChangeLanguageResult {
        return withContext(Dispatchers.IO) {
            try {
                sessionControllerApi.updateLocale(UpdateLocaleRequest(language))

                ChangeLanguageResult.SUCCESS
            } catch (exception: Throwable) {
                when {
                    exception.isNetworkException() ->
                        ChangeLanguageResult.CONNECTION_PROBLEM

                    else -> {
                        // Unlike getSessions, non-network failures go to exceptionHandler before
                        // being rethrown. Network errors return CONNECTION_PROBLEM without
                        // reaching the handler.
                        exceptionHandler.handleException(exception)
                        throw exception
                    }
                }
            }
        }
    }
}

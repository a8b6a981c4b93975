/*
 * An invokable use case that returns the repository's session flow as it is; callers must collect
 * that flow, and this class adds no filtering or mapping.
 */
package com.selvevik.domain.setting.session.usecase

import com.selvevik.domain.setting.session.SettingSessionRepository
import com.selvevik.domain.setting.session.entity.SessionsResult
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetSessionsUseCase(
    private val repository: SettingSessionRepository,
) {

    operator fun invoke(): Flow<SessionsResult> {
        return repository.getSessions()
    }
}

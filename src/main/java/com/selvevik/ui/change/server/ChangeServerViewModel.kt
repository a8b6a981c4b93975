/*
 * Connects the change-server screen to the custom-server use cases: reading the current server and
 * its access code, resetting to the default, and saving a new code. Saving maps each domain save
 * result onto a ChangeServerUiModel, so the screen handles a single sealed type.
 */
package com.selvevik.ui.change.server

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.server.config.entity.SaveCustomServerResult
import com.selvevik.domain.server.config.usecase.GetCustomServerAccessCodeUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase
import com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase
import com.selvevik.domain.server.config.usecase.SetCustomServerUseCase
import toothpick.InjectConstructor

@InjectConstructor
class ChangeServerViewModel(
    private val getCustomServerUseCase: GetCustomServerUseCase,
    private val getCustomServerAccessCodeUseCase: GetCustomServerAccessCodeUseCase,
    private val setCustomServerUseCase: SetCustomServerUseCase,
    private val resetCustomServerUseCase: ResetCustomServerUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    /**
     * Non-suspending; returns the current value of what the use case gives back.
     */
    fun getCurrentServer(): Server {
        return getCustomServerUseCase().value
    }

    fun getCustomServerAccessCode(server: Server.Custom): String {
        return getCustomServerAccessCodeUseCase(server)
    }

    suspend fun resetCustomServerToDefault() {
        resetCustomServerUseCase()
    }

    suspend fun saveCustomServer(serverAccessCode: String): ChangeServerUiModel {
        // An error caught by runSafe is mapped to UnknownError by onError below.
        return exceptionHandler.runSafe {
            // This when is exhaustive over the four save results with no else branch, so a new
            // result type stops it compiling.
            when (val result = setCustomServerUseCase(serverAccessCode)) {
                is SaveCustomServerResult.Success -> ChangeServerUiModel.Success(result.server)
                SaveCustomServerResult.Failure -> ChangeServerUiModel.Failure
                SaveCustomServerResult.Deprecated -> ChangeServerUiModel.Deprecated
                // ConnectionProblem is renamed to NoConnection for the screen.
                SaveCustomServerResult.ConnectionProblem -> ChangeServerUiModel.NoConnection
            }
        }
            .onError { ChangeServerUiModel.UnknownError }
    }
}

package com.selvevik.ui.chat.messages.component.text

import com.selvevik.domain.environment.entity.Environment

/**
 * Sealed result for checking acceptability of the environment.
 */
sealed interface TargetEnvironmentResult {

    /**
     * The environment is acceptable.
     *
     * @property environment acceptable environment.
     */
    data class Success(val environment: Environment) : TargetEnvironmentResult

    /**
     * The environment is right, but need login first.
     *
     * @property environment for login.
     */
    data class NeedLogin(val environment: Environment) : TargetEnvironmentResult

    /**
     * Access to the environment is restricted.
     */
    object AccessRestrictions : TargetEnvironmentResult
}

/*
 * Names the stage the flow moves to next, bundled with the process id needed by that stage's call.
 */
package com.selvevik.domain.auth.entity

data class AuthProcessStep(
    val nextStep: Step,
    val authProcessId: AuthProcessId
) {
    enum class Step {
        FINISHED,
        SIGN_IN,
        SIGN_UP,
        FA2,
        FA2_REQUIRED,
        PRE_POPULATED_FA2_REQUIRED,
        SUBMIT_ACCOUNT,
        VERIFIED_CODE,
        SIGN_IN_FA2_REQUIRED
    }
}

/*
 * Pairs the confirmation state with the next step. That step also carries the id that later calls
 * use.
 */
package com.selvevik.domain.auth.entity

data class AuthProcess(
    val confirmState: ConfirmState,
    val step: AuthProcessStep
)

/*
 * Outcome of transferring ownership: Success, or a Failure enum giving the reason.
 */
package com.selvevik.domain.environment.chats.entity

sealed interface TransferOwnershipResult {

    object Success: TransferOwnershipResult

    enum class Failure: TransferOwnershipResult {
        USER_NOT_EXIST_IN_CHAT,
        CONNECTION_PROBLEM
    }
}

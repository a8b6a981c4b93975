/*
 * Outcome of joining a group: Success, or a Failure enum naming the reason.
 */
package com.selvevik.domain.environment.chats.entity

sealed interface JoinGroupResult {

    object Success: JoinGroupResult

    enum class Failure: JoinGroupResult {
        CHAT_ACCESS_RESTRICTIONS,
        CONNECTION_PROBLEM
    }
}

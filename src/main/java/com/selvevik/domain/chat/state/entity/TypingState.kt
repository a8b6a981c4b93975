/*
 * Either the list of users currently typing, or a loading error.
 */
package com.selvevik.domain.chat.state.entity

import com.selvevik.domain.user.entity.User

sealed class TypingState {

    data class Typing(val users: List<User>) : TypingState()

    object LoadingError : TypingState()
}

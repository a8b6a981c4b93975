/*
 * Lists which kind of call, if any, a chat currently has: voice, video or none.
 */
package com.selvevik.domain.chat.state.entity

enum class HasCall {

    VOICE, VIDEO, NONE;

}

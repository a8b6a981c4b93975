/*
 * Result of turning a chat's notifications on or off: success or a connection problem.
 */
package com.selvevik.domain.chat.state.entity

enum class ChangeNotificationsEnabledResult {

    SUCCESS,

    CONNECTION_PROBLEM,
}

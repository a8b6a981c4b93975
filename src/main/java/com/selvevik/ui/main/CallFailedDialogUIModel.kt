package com.selvevik.ui.main

import androidx.annotation.StringRes

/**
 * Why a call could not start, with the message its dialog shows.
 */
enum class CallFailedDialogUIModel(@StringRes val message: Int) {
    BLOCKED(R.string.call_failed_user_blocked),
    BLOCKED_YOU(R.string.call_failed_user_blocked_me),
    DEACTIVATED(R.string.call_failed_user_deactivated),
}

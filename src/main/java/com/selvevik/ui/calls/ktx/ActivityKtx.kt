/*
 * Lets an activity show over the lock screen and turn the screen on, choosing activity methods on
 * API 27+ or window flags below it. It then asks the keyguard to dismiss on API 26+.
 */
package com.selvevik.ui.calls.ktx

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

/**
 * The window flags in the older branch are deprecated, so deprecation warnings are silenced.
 */
@Suppress("DEPRECATION")
fun AppCompatActivity.turnScreenOnAndKeyguardOff() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        setShowWhenLocked(true)
        setTurnScreenOn(true)
    } else {
        // Only this pre-27 path also keeps the screen on.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    val manager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        // Passing a null callback means the caller is not told whether the dismissal succeeded.
        manager.requestDismissKeyguard(this, null)
    }
}

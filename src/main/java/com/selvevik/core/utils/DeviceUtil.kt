/*
 * Holds the screen width and height in pixels, keeping each in a backing field and writing every
 * non-zero value stored there to the private preferences through updateField. The width is read
 * lazily from the window manager's display metrics on first access. The height is set only through
 * its setter, and its getter returns the field as it stands.
 */
package com.selvevik.core.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.DisplayMetrics
import android.view.WindowManager
import javax.inject.Inject

class DeviceUtil @Inject constructor(private val context: Context) {

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE)

    /**
     * With 0 stored, a first read on a 1080-pixel-wide display sets the field to 1080 and saves
     * it, so later reads return 1080 without querying the display.
     */
    var screenWidth = 0
        get() {
            if (field != 0) return field

            field = width
            updateField(KEY_SCREEN_WIDTH, field)
            return field
        }
        set(value) {
            // A zero is ignored, so a set can never clear a width that is already cached.
            if (value != 0) {
                field = value
                updateField(KEY_SCREEN_WIDTH, value)
            }
        }

    var screenHeight = 0
        set(value) {
            if (value != 0) {
                field = value
                updateField(KEY_SCREEN_HEIGHT, value)
            }
        }

    private fun updateField(key: String, value: Int) {
        sharedPreferences.edit().putInt(key, value).apply()
    }

    private fun updateField(key: String, value: Float) {
        sharedPreferences.edit().putFloat(key, value).apply()
    }

    private val width: Int
        get() = display.widthPixels

    private val display: DisplayMetrics
        get() {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            wm.defaultDisplay.getMetrics(metrics)
            return metrics
        }

    companion object {
        private const val KEY_SCREEN_WIDTH = "key_screen_width"
        private const val KEY_SCREEN_HEIGHT = "key_screen_height"
    }
}

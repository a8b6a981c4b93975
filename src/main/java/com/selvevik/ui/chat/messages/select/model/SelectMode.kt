/*
 * Two-value selection mode; isOn also accepts null and returns false for it.
 */
package com.selvevik.ui.chat.messages.select.model

enum class SelectMode {
    ON,
    OFF,
}

fun SelectMode?.isOn(): Boolean = this === SelectMode.ON

fun SelectMode.isOff(): Boolean = this === SelectMode.OFF

package com.selvevik.ui.events

/**
 * The login entered for sign-in is already taken by another account.
 */
object AuthWayNotUniqueUIEvent : UIEvent

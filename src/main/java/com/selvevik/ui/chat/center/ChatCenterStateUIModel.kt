/*
 * Sealed root of every chat center state, so a `when` over it can be exhaustive.
 */
package com.selvevik.ui.chat.center

internal sealed interface ChatCenterStateUIModel

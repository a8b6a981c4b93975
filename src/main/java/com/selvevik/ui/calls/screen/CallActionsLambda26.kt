/*
 * Holds call screen state, voice level, a flag, ten no-argument callbacks, one one-argument
 * callback and three Int values. It runs callActionsScreenContent later, when given only a
 * Composer and an Int. Unlike the box variants, it takes no layout scope or size.
 */
package com.selvevik.ui.calls.screen

import androidx.compose.runtime.Composer
import com.selvevik.ui.calls.model.CallScreenState
import com.selvevik.ui.calls.model.VoiceLevel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class CallActionsLambda26(
    val state: CallScreenState,
    val level: VoiceLevel,
    val enabled: Boolean,
    val onAction1: Function0<*>,
    val onAction2: Function0<*>,
    val onAction3: Function0<*>,
    val onAction4: Function0<*>,
    val onAction5: Function0<*>,
    val onAction6: Function0<*>,
    val onAction7: Function0<*>,
    val onAction8: Function0<*>,
    val onAction9: Function0<*>,
    val onAction10: Function0<*>,
    val onChange: Function1<*, *>,
    val changed: Int,
    val changed1: Int,
    val changed2: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * Every captured value is passed in declaration order, then the Composer and Int. The casts
     * throw on other types.
     */
    override fun invoke(composer: Any?, int: Any?): Any? = callActionsScreenContent(this.state, this.level, this.enabled, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.onAction7, this.onAction8, this.onAction9, this.onAction10, this.onChange, this.changed, this.changed1, this.changed2, composer as Composer, int as Int)
}

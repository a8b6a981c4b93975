/*
 * Holds the same captures as CallActionsLambda15, a box scope, state, level, flag, size, six
 * callbacks and three Int values, but runs callActionsOverlayContent when given a Composer and an
 * Int.
 */
package com.selvevik.ui.calls.screen

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import com.selvevik.ui.calls.model.CallScreenState
import com.selvevik.ui.calls.model.VoiceLevel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class CallActionsLambda43(
    val scope: BoxScope,
    val state: CallScreenState,
    val level: VoiceLevel,
    val enabled: Boolean,
    val size: Float,
    val onAction1: Function0<*>,
    val onAction2: Function0<*>,
    val onAction3: Function0<*>,
    val onAction4: Function0<*>,
    val onAction5: Function0<*>,
    val onChange: Function1<*, *>,
    val changed: Int,
    val changed1: Int,
    val changed2: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The casts throw unless the arguments are a Composer and an Int; the callee's result is
     * returned as is.
     */
    override fun invoke(composer: Any?, int: Any?): Any? = callActionsOverlayContent(this.scope, this.state, this.level, this.enabled, this.size, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onChange, this.changed, this.changed1, this.changed2, composer as Composer, int as Int)
}

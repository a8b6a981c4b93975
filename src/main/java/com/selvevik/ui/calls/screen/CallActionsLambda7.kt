/*
 * Holds a BoxWithConstraintsScope, call screen state, voice level, two flags, six no-argument
 * callbacks, one one-argument callback and three Int values. It runs callActionsConstraintsContent
 * later, from just a Composer and an Int.
 */
package com.selvevik.ui.calls.screen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import com.selvevik.ui.calls.model.CallScreenState
import com.selvevik.ui.calls.model.VoiceLevel
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

class CallActionsLambda7(
    val scope: BoxWithConstraintsScope,
    val state: CallScreenState,
    val level: VoiceLevel,
    val enabled: Boolean,
    val flag: Boolean,
    val onAction1: Function0<*>,
    val onAction2: Function0<*>,
    val onAction3: Function0<*>,
    val onAction4: Function0<*>,
    val onAction5: Function0<*>,
    val onAction6: Function0<*>,
    val onChange: Function1<*, *>,
    val changed: Int,
    val changed1: Int,
    val changed2: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The fields are passed in declaration order, enabled before flag. The casts throw if the
     * arguments are not a Composer and an Int.
     */
    override fun invoke(composer: Any?, int: Any?): Any? = callActionsConstraintsContent(this.scope, this.state, this.level, this.enabled, this.flag, this.onAction1, this.onAction2, this.onAction3, this.onAction4, this.onAction5, this.onAction6, this.onChange, this.changed, this.changed1, this.changed2, composer as Composer, int as Int)
}

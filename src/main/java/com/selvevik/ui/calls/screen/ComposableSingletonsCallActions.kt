/*
 * Holds composable lambdas, each created once as a top-level value so every caller shares the same
 * instance. Each lambda only forwards to a named composable, and three of them take a
 * BoxWithConstraintsScope receiver.
 */
package com.selvevik.ui.calls.screen

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import com.selvevik.ui.calls.model.FakeData

/**
 * Wraps a call with no arguments. Lambdas 1 to 5, 7, 9, 11 and 12 all have this shape, and their
 * numbers do not match the numbers of the composables they call.
 */
internal val lambda1: @Composable () -> Unit =
    @Composable { com.selvevik.ui.calls.screen.CallActionsLambda1() }

internal val lambda2: @Composable () -> Unit =
    @Composable { com.selvevik.ui.calls.screen.CallActionsLambda5() }

internal val lambda3: @Composable () -> Unit =
    @Composable { com.selvevik.ui.calls.screen.CallActionsLambda6() }

internal val lambda4: @Composable () -> Unit =
    @Composable { com.selvevik.ui.calls.screen.CallActionsLambda7() }

internal val lambda5: @Composable () -> Unit =
    @Composable { com.selvevik.ui.calls.screen.CallActionsLambda8() }

internal val lambda6: @Composable BoxWithConstraintsScope.() -> Unit =
    @Composable {
      // Draws the in-call actions using fixed FakeData values for the default active call, the
      // first voice level and the video flag.
      com.selvevik.ui.calls.screen.InCallActions(state = FakeData.activeCallDefault, voiceLevel = FakeData.voiceLevel1, useVideo = FakeData.videoCall.useVideo)
    }

internal val lambda7: @Composable () -> Unit =
    @Composable { com.selvevik.ui.calls.screen.CallActionsLambda10() }

internal val lambda8: @Composable BoxWithConstraintsScope.() -> Unit =
    @Composable {
      // Passes the receiver scope on, so the callee can read the box constraints.
      com.selvevik.ui.calls.screen.CallActionsLambda11(this)
    }

internal val lambda9: @Composable () -> Unit =
    @Composable { com.selvevik.ui.calls.screen.CallActionsLambda12() }

internal val lambda10: @Composable BoxWithConstraintsScope.() -> Unit =
    @Composable {
      com.selvevik.ui.calls.screen.CallActionsLambda2(this)
    }

internal val lambda11: @Composable () -> Unit =
    @Composable { com.selvevik.ui.calls.screen.CallActionsLambda3() }

internal val lambda12: @Composable () -> Unit =
    @Composable { com.selvevik.ui.calls.screen.CallActionsLambda4() }

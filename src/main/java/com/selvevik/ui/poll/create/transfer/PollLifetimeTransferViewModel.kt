/*
 * Specializes StateTransferViewModel for a non-null Duration, which Toothpick can construct
 * through @InjectConstructor.
 */
package com.selvevik.ui.poll.create.transfer

import com.selvevik.common.Duration
import com.selvevik.ui.common.StateTransferViewModel

import toothpick.InjectConstructor

@InjectConstructor
class PollLifetimeTransferViewModel : StateTransferViewModel<Duration>()

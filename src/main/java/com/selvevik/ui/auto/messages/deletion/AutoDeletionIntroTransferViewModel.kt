/*
 * Declares an injectable StateTransferViewModel that carries a Boolean value for auto-deletion
 * intro.
 */
package com.selvevik.ui.auto.messages.deletion

import com.selvevik.ui.common.StateTransferViewModel
import toothpick.InjectConstructor

@InjectConstructor
class AutoDeletionIntroTransferViewModel : StateTransferViewModel<Boolean>()

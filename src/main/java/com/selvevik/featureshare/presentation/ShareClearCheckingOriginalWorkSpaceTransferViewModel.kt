/*
 * Toothpick builds this Unit-typed EventsTransferViewModel through its no-argument constructor.
 */
package com.selvevik.featureshare.presentation

import com.selvevik.ui.common.EventsTransferViewModel
import toothpick.InjectConstructor

@InjectConstructor
class ShareClearCheckingOriginalWorkSpaceTransferViewModel : EventsTransferViewModel<Unit>()

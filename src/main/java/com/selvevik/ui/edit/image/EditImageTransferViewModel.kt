package com.selvevik.ui.edit.image

import com.selvevik.ui.common.BehaviorTransferViewModel

/**
 * Hands the edited image between EditImageFragment and the screen that hosts it.
 */
class EditImageTransferViewModel : BehaviorTransferViewModel<EditImage>()

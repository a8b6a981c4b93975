/*
 * Binds TransferViewModel to global search media models, and is visible only inside its module.
 */
package com.selvevik.ui.global.search.dialog.transfer

import com.selvevik.ui.common.TransferViewModel
import com.selvevik.ui.global.search.model.GlobalSearchMediaUIModel

internal class MediaTransferViewModel : TransferViewModel<GlobalSearchMediaUIModel>()

package com.selvevik.featureattachments.presentation.links.dialog

import com.selvevik.featureattachments.presentation.model.LinkUIModel
import com.selvevik.ui.common.TransferViewModel

/**
 * Hands the link whose options were asked for from the links list to its options dialog.
 */
internal class LinkTransferViewModel : TransferViewModel<LinkUIModel>()

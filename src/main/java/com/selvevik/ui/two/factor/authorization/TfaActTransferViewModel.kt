/*
 * Specializes the shared TransferViewModel to hold values of type TfaAct.
 */
package com.selvevik.ui.two.factor.authorization

import com.selvevik.ui.common.TransferViewModel
import com.selvevik.ui.two.factor.authorization.model.TfaAct

class TfaActTransferViewModel : TransferViewModel<TfaAct>()

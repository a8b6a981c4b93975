/*
 * Declares a view model type for Query values by specializing BehaviorTransferViewModel.
 */
package com.selvevik.featureshare.presentation

import com.selvevik.ui.common.BehaviorTransferViewModel

class SearchQueryTransferViewModel : BehaviorTransferViewModel<Query>()

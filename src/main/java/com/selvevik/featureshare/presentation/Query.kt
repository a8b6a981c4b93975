package com.selvevik.featureshare.presentation

/**
 * The search text typed in the share sheet's toolbar.
 */
data class Query(val text: String)

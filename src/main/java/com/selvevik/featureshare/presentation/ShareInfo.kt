/*
 * Holds optional text, any URIs, and the environment to share into.
 */
package com.selvevik.featureshare.presentation

import android.net.Uri
import com.selvevik.domain.environment.entity.Environment

data class ShareInfo(val text: String?, val uris: List<Uri>, val targetEnvironment: Environment)

/*
 * Treats the workspace profile whose id is -1 as the global space, and every other id as not.
 */
package com.selvevik.network.utils

import com.selvevik.network.api.models.WorkspaceProfile

internal val WorkspaceProfile.isGlobalspace: Boolean
  get() = id == -1L

internal val WorkspaceProfile.isNotGlobalspace: Boolean
  get() = !isGlobalspace

/*
 * Sealed base holding the URI shared by the local and remote resource id types.
 */
package com.selvevik.common

import android.net.Uri

sealed class RID(internal open val uri: Uri)

/*
 * An IOException for a failed download request, with the failing code placed in its message.
 */
package com.selvevik.network.exception

import java.io.IOException

internal class DownloadRequestFailedException(code: Int) : IOException("Download request failed with code $code")

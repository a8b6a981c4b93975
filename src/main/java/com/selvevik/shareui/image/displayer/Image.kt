/*
 * Marker for displayable images, Parcelable so instances fit into Bundles or Intents.
 */
package com.selvevik.shareui.image.displayer

import android.os.Parcelable

@Deprecated("старый подход, не использовать")
internal interface Image : Parcelable

/*
 * Enumerates known assets, each carrying a fixed string identifier.
 */
package com.selvevik.data.assets.entity

enum class Assets(val value: String) {
  USE_AGREEMENT("use-agreement")
}

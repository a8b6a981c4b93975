/*
 * Lists eleven display kinds for a replied message, with OTHER last.
 */
package com.selvevik.ui.kit.message

enum class RepliedMessageUIType {
  VIDEO,
  VOICE,
  VIDEOS,
  IMAGE,
  IMAGES,
  FILE,
  CONTACT,
  POLL,
  MULTIMEDIA_FIRST_VIDEO,
  MULTIMEDIA_FIRST_IMAGE,
  OTHER;
}

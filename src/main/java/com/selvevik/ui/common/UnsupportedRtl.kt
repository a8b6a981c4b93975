/*
 * Marker annotation retained at runtime so it can be found through reflection.
 */
package com.selvevik.ui.common

@Retention(AnnotationRetention.RUNTIME)
annotation class UnsupportedRtl

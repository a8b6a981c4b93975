/*
 * Reified shortcuts over JsonModelParser that take the class from the type argument, so callers
 * write parse<User>(json) instead of passing User::class.java. Each wrapper forwards straight to
 * the interface method. The OrEmpty and OrNull variants add catch-all handling that turns any
 * failure into an empty string or null.
 */
@file:JvmName("JsonModelParserKt")

package com.selvevik.network.utils

// ----------------------------------------------------
// suspend
// ----------------------------------------------------

suspend inline fun <reified T : Any> JsonModelParser.parse(payload: String): T =
  parse(payload, T::class.java)

/**
 * T should be a plain class: for a generic T such as List<String>, T::class.java is the raw List,
 * so its type argument is lost.
 */
suspend inline fun <reified T : Any> JsonModelParser.parseList(payload: String): List<T> =
  parseList(payload, T::class.java)

/**
 * T is the static type at the call site, so a value typed as a supertype is written with the
 * supertype's adapter.
 */
suspend inline fun <reified T : Any> JsonModelParser.toJson(payload: T): String =
  toJson(payload, T::class.java)


// ----------------------------------------------------
// blocking
// ----------------------------------------------------

inline fun <reified T : Any> JsonModelParser.parseBlocking(payload: String): T =
  parseBlocking(payload, T::class.java)

inline fun <reified T : Any> JsonModelParser.parseListBlocking(payload: String): List<T> =
  parseListBlocking(payload, T::class.java)

/**
 * E.g. parseMapBlocking<String, Int>(json) reads a JSON object into a Map<String, Int>.
 */
inline fun <reified K : Any, reified V : Any> JsonModelParser.parseMapBlocking(payload: String): Map<K, V> =
  parseMapBlocking(payload, K::class.java, V::class.java)

inline fun <reified T : Any> JsonModelParser.toJsonBlocking(payload: T?): String =
  toJsonBlocking(payload, T::class.java)

/**
 * The throwable is dropped without logging, so callers see only the empty result.
 */
inline fun <reified T : Any> JsonModelParser.toJsonBlockingOrEmpty(payload: T?): String =
  // NB: catch any exceptions, including StackOverflowError
  try { toJsonBlocking(payload, T::class.java) } catch (throwable: Throwable) { "" }


// ----------------------------------------------------
// null-safety
// ----------------------------------------------------

suspend inline fun <reified T : Any> JsonModelParser.parseOrNull(payload: String): T? =
  try { parse(payload, T::class.java) } catch (e: Throwable) { null }

/**
 * Unlike parseOrNull, this runs on the calling thread, and a literal JSON null also ends as null
 * because the !! failure is caught.
 */
inline fun <reified T : Any> JsonModelParser.parseBlockingOrNull(payload: String): T? =
  // NB: catch any exceptions, including StackOverflowError
  try { parseBlocking(payload, T::class.java) } catch (e: Throwable) { null }

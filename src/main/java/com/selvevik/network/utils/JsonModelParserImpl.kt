/*
 * Implements JSON conversion over one injected Moshi instance. The suspend methods only run the
 * matching blocking method on the Default dispatcher, so parsing stays off the caller's thread.
 * The blocking methods build an adapter on each call, and use Types.newParameterizedType for list
 * and map shapes because a plain class object carries no generic arguments.
 */
package com.selvevik.network.utils

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class JsonModelParserImpl(
  private val moshi: Moshi
) : JsonModelParser {

  override suspend fun <T : Any> parse(payload: String, classOfT: Class<T>): T =
    withContext(Dispatchers.Default) { parseBlocking(payload, classOfT) }

  override suspend fun <T : Any> toJson(payload: T, classOfT: Class<T>): String =
    withContext(Dispatchers.Default) { toJsonBlocking(payload, classOfT) }

  override suspend fun <T : Any> parseList(payload: String, classOfT: Class<T>): List<T> =
    withContext(Dispatchers.Default) { parseListBlocking(payload, classOfT) }

  override fun <T : Any> parseBlocking(payload: String, classOfT: Class<T>): T {
    // Unit requests skip parsing, so any payload, even invalid JSON, yields Unit.
    if (classOfT == Unit::class.java) {
      @Suppress("UNCHECKED_CAST")
      return Unit as T
    }

    // A literal JSON null makes fromJson return null, which the !! turns into a
    // NullPointerException.
    return moshi.adapter(classOfT).fromJson(payload)!!
  }

  override fun <T : Any> toJsonBlocking(payload: T?, classOfT: Class<T>): String {
    return moshi.adapter(classOfT).toJson(payload)
  }

  /**
   * E.g. classOfT = User builds List<User>, so each array element is decoded as a User.
   */
  override fun <T : Any> parseListBlocking(payload: String, classOfT: Class<T>): List<T> =
    moshi.adapter<List<T>>(
      Types.newParameterizedType(List::class.java, classOfT)
    ).fromJson(payload)!!

  override fun <K : Any, V : Any> parseMapBlocking(payload: String, classOfK: Class<K>, classOfV: Class<V>): Map<K, V> =
    moshi.adapter<Map<K, V>>(
      Types.newParameterizedType(Map::class.java, classOfK, classOfV)
    ).fromJson(payload)!!
}

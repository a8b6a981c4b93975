package com.selvevik.network.utils

interface JsonModelParser {

  /**
   * T is non-null, so a JSON null payload cannot be returned and has to surface as an exception.
   */
  suspend fun <T : Any> parse(payload: String, classOfT: Class<T>): T

  suspend fun <T : Any> toJson(payload: T, classOfT: Class<T>): String

  /**
   * Parse json as a list of data class models, for example:
   *   val jsonArray: String = "[{"key1": "value1", "key2": 2}, {"key1": "value1", "key2": 2}]"
   *
   *   parseList<DataClass>(jsonArray) -> List<DataClass>
   */
  suspend fun <T : Any> parseList(payload: String, classOfT: Class<T>): List<T>

  fun <T : Any> parseBlocking(payload: String, classOfT: Class<T>): T

  /**
   * Unlike toJson, this accepts a null payload.
   */
  fun <T : Any> toJsonBlocking(payload: T?, classOfT: Class<T>): String

  /** Similar to [parseList] */
  fun <T : Any> parseListBlocking(payload: String, classOfT: Class<T>): List<T>

  /** Parse json object as a map of [classOfK] keys to [classOfV] values */
  fun <K : Any, V : Any> parseMapBlocking(payload: String, classOfK: Class<K>, classOfV: Class<V>): Map<K, V>
}

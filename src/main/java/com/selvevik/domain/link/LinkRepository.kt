/*
 * Declares a link check and two path lookups behind one interface.
 */
package com.selvevik.domain.link

interface LinkRepository {
    fun canOpenLink(link: String): Boolean
    fun getFaqPath(): String
    fun getLandingPagePath(): String
}

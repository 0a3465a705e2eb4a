/*
 * These Kotlin extension functions let the receiver, an id or a search text, stand as the first
 * argument to the OfficialUrls and SearchUrls builders. For example, 5.officialsPageUrl() calls
 * OfficialUrls.officialsPageUrl(5).
 */
package com.garbeza.upca.urls

fun Int.officialsPageUrl(): String = OfficialUrls.officialsPageUrl(this)

fun String.officialsSearchUrl(page: Int): String = OfficialUrls.officialsSearchUrl(this, page)

fun String.searchUserUrl(page: Int): String = SearchUrls.searchUserUrl(this, page)

fun addUserOfficialUrl(): String = OfficialUrls.addUserOfficialUrl()

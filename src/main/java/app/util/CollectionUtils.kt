/*
 * Null-or-empty checks for collections; nullIfEmpty turns an empty list into null and returns a
 * non-empty one unchanged.
 */
package app.util

fun <T> isNullOrEmpty(list: Collection<T>?) = null == list || list.isEmpty()

fun <T> isNotNullOrEmpty(list: Collection<T>?) = null != list && !list.isEmpty()

fun <T> nullIfEmpty(list: List<T>?): List<T>? =
        if (isNullOrEmpty(list)) null
        else list

/*
 * One statement row: a string-resource title, its display value and a shading flag.
 */
package app.country.mapping

import androidx.annotation.StringRes

data class StatementItem(
	@StringRes
	val title: Int,
	val value: String,
	var even: Boolean = false
)

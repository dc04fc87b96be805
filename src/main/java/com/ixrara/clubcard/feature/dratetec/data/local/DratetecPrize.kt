/*
 * Wraps a single prize value that is kept as plain text.
 */
package com.ixrara.clubcard.feature.dratetec.data.local

data class DratetecPrize(val value: String)

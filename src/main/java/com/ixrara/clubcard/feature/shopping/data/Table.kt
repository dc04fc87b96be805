/*
 * Gson model of a table: column headers and rows of cells, each nullable.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class Table(
    @SerializedName("columns")
    val columns: List<String?>?,
    @SerializedName("rows")
    val rows: List<List<String?>?>?
)

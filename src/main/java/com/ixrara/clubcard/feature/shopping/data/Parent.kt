/*
 * Gson model of a node whose parent field nests another Parent, forming a chain that ends where
 * parent is null.
 */
package com.ixrara.clubcard.feature.shopping.data

import com.google.gson.annotations.SerializedName

data class Parent(

    @field:SerializedName("id")
    val id: Int?,

    @field:SerializedName("name_country")
    val nameCountry: String?,

    @field:SerializedName("name_eng")
    val nameEng: String?,

    @field:SerializedName("parent")
    val parent: Parent?
)

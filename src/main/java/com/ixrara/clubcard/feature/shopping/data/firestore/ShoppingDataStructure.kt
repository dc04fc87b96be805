/*
 * Collection and document field name strings shared by the shopping data code.
 */
package com.ixrara.clubcard.feature.shopping.data.firestore

// Users COLLECTION
const val COL_USERS = "users"
const val COL_LISTS = "lists"
const val COL_ENTRIES = "entries"

const val FIELD_NAME = "name"
const val FIELD_CHECKED = "checked"
const val FIELD_QUANTITY = "quantity"

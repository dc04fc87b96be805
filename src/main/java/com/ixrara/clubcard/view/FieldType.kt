/*
 * Defines three constants distinguishing text, date and selection field kinds.
 */
package com.ixrara.clubcard.view

enum class FieldType {
    TEXT, DATE, SELECTION
}

/*
 * Room row for a special leaflet, with the same columns and converters as LeafletEntity but kept
 * in its own table. LeafletDomain.fromSpecialLeafletEntity turns it into the shared domain shape.
 */
package com.ixrara.clubcard.feature.tallerio.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.tallerio.storage.StringListConverter
import app.tallerio.storage.ZonedDateTimeConverter
import org.threeten.bp.ZonedDateTime

/**
 * Unlike LeafletEntity, id has no default, so every caller must pass one. Passing 0 lets Room
 * generate the key on insert.
 */
@Entity(tableName = "special_tallerio")
data class SpecialLeafletEntity(
    @ColumnInfo(name = "name")
    val name: String,

    @TypeConverters(ZonedDateTimeConverter::class)
    @ColumnInfo(name = "active_from")
    val activeFrom: ZonedDateTime,

    @TypeConverters(ZonedDateTimeConverter::class)
    @ColumnInfo(name = "active_to")
    val activeTo: ZonedDateTime,

    @TypeConverters(ZonedDateTimeConverter::class)
    @ColumnInfo(name = "offerFrom")
    val offerFrom: ZonedDateTime?,

    @TypeConverters(ZonedDateTimeConverter::class)
    @ColumnInfo(name = "offerTo")
    val offerTo: ZonedDateTime?,

    @ColumnInfo(name = "pdf_url")
    val pdfUrl: String?,

    @ColumnInfo(name = "image_preview_url")
    val imagePreviewUrl: String,

    @TypeConverters(StringListConverter::class)
    @ColumnInfo(name = "image_pages_url")
    val imagePagesUrls: List<String>,

    @PrimaryKey(autoGenerate = true)
    val id: Int
) {

    companion object
}

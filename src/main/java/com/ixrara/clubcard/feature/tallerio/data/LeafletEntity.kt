/*
 * Room row for a regular leaflet, built from a network LeafletResponseItem. Dates and the list of
 * page URLs are stored through the named type converters. Column names come from the annotations,
 * so renaming a property leaves the schema alone, but editing an annotation name changes it.
 */
package com.ixrara.clubcard.feature.tallerio.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.tallerio.storage.StringListConverter
import app.tallerio.storage.ZonedDateTimeConverter
import org.threeten.bp.ZonedDateTime

@Entity(tableName = "tallerio")
data class LeafletEntity constructor(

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
        val id: Int = 0

) {

    companion object {

        fun toLeafletEntity(item: LeafletResponseItem): LeafletEntity =
                LeafletEntity(item.name, item.activeFrom, item.activeTo, item.offerFrom, item.offerTo,
                        item.pdfUrl, item.imagePreviewUrl, item.imagePagesUrls)

    }
}

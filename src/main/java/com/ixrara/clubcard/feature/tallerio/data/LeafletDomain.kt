/*
 * Gives regular and special leaflet rows one shared shape, tagged with a LeafletType so callers
 * can tell which table each came from. The two factories copy every field unchanged and differ
 * only in the tag.
 */
package com.ixrara.clubcard.feature.tallerio.data

import androidx.room.Entity
import org.threeten.bp.ZonedDateTime

@Entity(tableName = "special_tallerio")
data class LeafletDomain constructor(
    val name: String,
    val activeFrom: ZonedDateTime,
    val activeTo: ZonedDateTime,
    val offerFrom: ZonedDateTime?,
    val offerTo: ZonedDateTime?,
    val pdfUrl: String?,
    val imagePreviewUrl: String,
    val imagePagesUrls: List<String>,
    val id: Int,
    val type: LeafletType
) {

     companion object Factory {

        /**
         * Keeps the stored id, so each domain object can be traced back to its row.
         */
        fun fromLeafletEntity(item: LeafletEntity): LeafletDomain =
                LeafletDomain(item.name, item.activeFrom, item.activeTo, item.offerFrom, item.offerTo,
                        item.pdfUrl, item.imagePreviewUrl, item.imagePagesUrls, item.id, LeafletType.NORMAL)

        fun fromSpecialLeafletEntity(item: SpecialLeafletEntity): LeafletDomain =
                LeafletDomain(item.name, item.activeFrom, item.activeTo, item.offerFrom, item.offerTo,
                        item.pdfUrl, item.imagePreviewUrl, item.imagePagesUrls, item.id, LeafletType.SPECIAL)

    }
}

/*
 * Room entity in the banners table, filled by Gson through the serialized names, with id as
 * primary key. Besides id and validTo, src is the only non-null field. As a BannerItem it can
 * share the carousel list with smart banners.
 */
package app.banners.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.banners.BannerItem
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

@Entity(tableName = "banners")
data class Banner(
    @PrimaryKey
    @SerializedName("id")
    val id: BigDecimal,
    @SerializedName("alt") val alt: String?,
    @SerializedName("backgroundColor") val backgroundColor: String?,
    @SerializedName("buttonText") val buttonText: String?,
    @SerializedName("content") val content: String?,
    @SerializedName("src") val src: String,
    @SerializedName("targetUrl") val targetUrl: String?,
    @SerializedName("textColor") val textColor: String?,
    @SerializedName("validTo") val validTo: BigDecimal
) : BannerItem

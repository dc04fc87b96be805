/*
 * A promotion category that Room stores in the promotionCategory table, Gson fills from the
 * exposed JSON fields, and lists show as a ListItem. A category with parentid "0" counts as top
 * level. createAll builds the all-categories entry, which isAllCategories recognises by its id.
 * That entry carries a string resource instead of a name.
 */
package app.promotions

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.ListItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import sk.tesco.clubcard.R

@Entity(tableName = "promotionCategory")
class PromotionCategory(
    @Expose
    @SerializedName("id")
    @PrimaryKey
    var id: String,

    @Expose
    @SerializedName("parentid")
    var parentid: String,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("domain")
    var domain: String? = null,

    @Expose
    @SerializedName("prod_count")
    var productCount: Int? = null
) : ListItem {
    override val title: String?
        get() = name

    var childIds: List<String>? = null
    /**
     * createAll sets this because the entry it builds has no name.
     */
    var titleResId: Int? = null

    /**
     * Every category reports the same sort order of 2.
     */
    override val sortOrder: Int
        get() = 2
    override var isSelectable = false
    override val badgeCount: Int?
        get() = titleResId

    override val itemKey get() = id

    /**
     * Returns false for any other ListItem type; otherwise the result comes from ==.
     */
    override fun isContentSame(instanceType: ListItem): Boolean {
        if (instanceType !is PromotionCategory) {
            return false
        }
        return this == instanceType
    }

    val isAllCategories get() = itemKey == ""
    /**
     * True only for parentid "0", which createAll also uses.
     */
    val isTopLevel get() = parentid == "0"

    companion object {
        fun createAll(): PromotionCategory {
            return PromotionCategory("", "0").apply {
                this.titleResId = R.string.promotions_category_all_categories
            }
        }
    }
}

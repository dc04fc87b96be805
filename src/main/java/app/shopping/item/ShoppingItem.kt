package app.shopping.item

/**
 * All three getters return non-null Strings.
 */
interface ShoppingItem {
    fun getItemId(): String

    fun getName(): String

    fun getImageUrl(): String
}

package app.shopping.item

/**
 * All three String members are non-null.
 */
interface ShoppingItem {
    val itemId: String

    val name: String

    val imageUrl: String

    val itemType: ItemType

    fun areContentsTheSame(instanceType: ShoppingItem): Boolean
}

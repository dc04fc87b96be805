/*
 * Shopping row kinds, each with a fixed numeric id; isValidType is false only for NO_DATA and
 * LOADING.
 */
package app.shopping.item

enum class ItemType(val id: Int) {

    PRODUCT(1),
    ITEM(2),
    ITEM_NEW(3),
    NO_DATA(4),
    LOADING(5);

    fun isValidType(): Boolean {
        return this != NO_DATA && this != LOADING
    }

    companion object {
        private val types = ItemType.values().associateBy { it.id }
    }
}

/*
 * Lets list items expose a product and compare themselves for identity.
 */
package com.ixrara.clubcard.feature.dratetec.data.remote

interface DratetecItem {

    val product: DratetecProduct

    fun isSameItem(item: DratetecItem): Boolean
    /**
     * By default, every pair counts as related.
     */
    fun isRelatedTo(item: DratetecItem): Boolean =
        true
}

/*
 * Declares Retrofit endpoints for the shop service: stores near a coordinate, the Tallerio
 * leaflet, promoted products and categories. Listing calls page with pagerSize and pagerSkip query
 * values.
 */
package com.ixrara.clubcard.api.services

import com.ixrara.clubcard.api.discount.DiscountType
import com.ixrara.clubcard.feature.tallerio.data.LeafletResponse
import com.ixrara.clubcard.feature.promotions.data.Promotion
import com.ixrara.clubcard.feature.store.model.StoreRemote
import app.promotions.PromotionCategory

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface ShopApi {

    /**
     * Kotlin callers that omit showOpenedOnly send onlyopen=1.
     */
    @GET("Api/stores/")
    fun getShops(
            @Query("longitude") longitude: Double,
            @Query("latitude") latitude: Double,
            @Query("distance") distanceInKm: Int,
            @Query("pagerSize") pageSize: Int,
            @Query("pagerSkip") pagerSkip: Int,
            @Query("onlyopen") showOpenedOnly: Int = 1
    ): Single<List<StoreRemote>>

    @GET("Api/ghs_bitnet/tallerio/")
    fun getTallerio(): Single<LeafletResponse>

    /**
     * A null argument drops its query parameter. With Retrofit's default string conversion, a
     * DiscountType is sent as its toString() text, which is the localized name, not its id.
     */
    @GET("Api/products/")
    fun getProducts(
            @Query("categoryId") categoryId: String?,
            @Query("discountType") discountType: DiscountType?,
            @Query("storeId") storeId: String?,
            @Query("pagerSize") pagerSize: Int?,
            @Query("pagerSkip") pagerSkip: Int?
    ): Single<List<Promotion>>

    @GET("Api/categorylist/")
    fun getCategories(
            @Query("onlymain") onlymain: Int
    ): Single<List<PromotionCategory>>
}

/*
 * Declares the Retrofit endpoints for Dratetec campaigns: the overview, coupons, bonus products, a
 * campaign's steps and products, joining a campaign and redeeming a product. Campaign-scoped calls
 * take the campaign id as a path segment, so joining, redeeming and the step and product lookups
 * all address the same dratetec/campaigns/{id} subtree. Beside these, fetchUrl downloads any
 * absolute or relative URL as a raw stream.
 */
package com.ixrara.clubcard.api.services

import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecBonusProduct
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCouponRemote
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecInfoResponse
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecJoinRequest
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProductRemote
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecRedeemRequest
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecRedeemResponse
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecStepResponse

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming
import retrofit2.http.Url

import okhttp3.ResponseBody

interface DratetecApi {

    @GET("dratetec")
    fun getDratetec(): Single<DratetecInfoResponse>

    @GET("dratetec/coupons")
    fun getCoupons(): Single<List<DratetecCouponRemote>>

    @GET("dratetec/campaigns/{campaign_id}/bonus_products")
    fun getBonusProducts(@Path("campaign_id") id: Int): Single<List<DratetecBonusProduct>>

    @GET
    @Streaming
    fun fetchUrl(@Url url: String): Observable<Response<ResponseBody>>

    /**
     * The join request travels as the body next to the campaign id in the path. The call completes
     * without a result.
     */
    @POST("dratetec/campaigns/{campaignId}/tac")
    fun joinCampaign(
            @Path("campaignId") campaignId: Int,
            @Body request: DratetecJoinRequest
    ): Completable

    /**
     * Kotlin callers may omit the body; a default DratetecRedeemRequest is then sent.
     */
    @POST("dratetec/campaigns/{campaignId}/products/{productId}/redeem")
    fun redeemDratetecProduct(
            @Path("campaignId") campaignId: Int,
            @Path("productId") productId: Int,
            @Body request: DratetecRedeemRequest = DratetecRedeemRequest()
    ): Single<DratetecRedeemResponse>

    @GET("dratetec/campaigns/{campaignId}/steps")
    fun getCampaignSteps(@Path("campaignId") campaignId: Int): Single<List<DratetecStepResponse>>

    @GET("dratetec/campaigns/{campaignId}/products")
    fun getCampaignProducts(@Path("campaignId") campaignId: Int): Single<List<DratetecProductRemote>>

}

package com.ixrara.clubcard.api.services

import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecBonusProduct
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCouponRemote
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecInfoResponse
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecJoinRequest
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProductRemote
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecRedeemRequest
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecRedeemResponse
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecStepResponse

import e.b.b_2
import e.b.o
import e.b.v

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
    fun getDratetec(): v<DratetecInfoResponse>

    @GET("dratetec/coupons")
    fun getCoupons(): v<List<DratetecCouponRemote>>

    @GET("dratetec/campaigns/{campaign_id}/bonus_products")
    fun getBonusProducts(@Path("campaign_id") id: Int): v<List<DratetecBonusProduct>>

    @GET
    @Streaming
    fun fetchUrl(@Url url: String): o<Response<ResponseBody>>

    @POST("dratetec/campaigns/{campaignId}/tac")
    fun joinCampaign(
            @Path("campaignId") campaignId: Int,
            @Body request: DratetecJoinRequest
    ): b_2

    /**
     * Kotlin callers may omit the body; a default DratetecRedeemRequest is then sent.
     */
    @POST("dratetec/campaigns/{campaignId}/products/{productId}/redeem")
    fun redeemDratetecProduct(
            @Path("campaignId") campaignId: Int,
            @Path("productId") productId: Int,
            @Body request: DratetecRedeemRequest = DratetecRedeemRequest()
    ): v<DratetecRedeemResponse>

    @GET("dratetec/campaigns/{campaignId}/steps")
    fun getCampaignSteps(@Path("campaignId") campaignId: Int): v<List<DratetecStepResponse>>

    @GET("dratetec/campaigns/{campaignId}/products")
    fun getCampaignProducts(@Path("campaignId") campaignId: Int): v<List<DratetecProductRemote>>

}

/*
 * Declares the Retrofit endpoints for the signed-in member's data: preferences and profile,
 * vouchers and coupons, calendar and QR campaigns, notifications, employee-discount cards, points
 * and statements, plus app version, feedback, communications and time logs. Retrofit builds the
 * implementation, and every path without a leading slash resolves against the base URL given to
 * the Retrofit builder. Reads return RxJava Singles that emit the parsed body once or an error.
 * Writes return Completables that signal only success or failure and ignore any response body. No
 * request is sent until a returned stream is subscribed.
 */
package com.ixrara.clubcard.api.services

import com.ixrara.clubcard.api.login.LoginActivationRequest
import com.ixrara.clubcard.api.login.consent.ContactRequest
import com.ixrara.clubcard.api.login.consent.MarketingConsent
import com.ixrara.clubcard.api.login.consent.ProfileRequestBody
import com.ixrara.clubcard.api.benefit.points.PointsPeriodRemote
import com.ixrara.clubcard.api.benefit.points.PointsRemote
import com.ixrara.clubcard.api.error.version.MinimalStableMessages
import com.ixrara.clubcard.feature.auth.login.model.HomePageResponse
import com.ixrara.clubcard.feature.auth.model.UserInfoRemote
import com.ixrara.clubcard.feature.benefit.carousel2.model.SmsMessage
import com.ixrara.clubcard.feature.benefit.carousel2.model.TransactionResponse
import com.ixrara.clubcard.feature.benefit.carousel2.model.VoucherSmsRequest
import com.ixrara.clubcard.feature.benefit.data.CouponResponse
import com.ixrara.clubcard.feature.benefit.data.VoucherResponse
import com.ixrara.clubcard.feature.bcm.data.CommunicationRemote
import com.ixrara.clubcard.feature.benefit.data.QrCampaignRemote
import com.ixrara.clubcard.feature.benefit.data.QrCouponsResponse
import com.ixrara.clubcard.feature.calendar.data.CalendarCampaignRemote
import com.ixrara.clubcard.feature.calendar.data.CalendarClaimResponse
import com.ixrara.clubcard.feature.calendar.data.CalendarCouponRemote
import com.ixrara.clubcard.feature.calendar.days.data.CalendarDayResponse
import com.ixrara.clubcard.feature.campaigns.data.CampaignRemote
import com.ixrara.clubcard.feature.clubcard.employee.data.EmployeeDiscount
import com.ixrara.clubcard.feature.clubcard.employee.data.EmployeeDiscountConnectionRequest
import com.ixrara.clubcard.feature.clubcard.employee.data.MessageResponse
import com.ixrara.clubcard.feature.estatement.model.StatementResponseRemote
import com.ixrara.clubcard.feature.personal.preferences.PreferencesRemote
import com.ixrara.clubcard.feature.personal.preferences.Profile
import com.ixrara.clubcard.feature.messages.data.MessageListResponse
import app.banners.model.Banner
import app.employee.discount.ConnectedDiscount
import app.feedback.form.request.SubmitFeedbackRequest
import app.timelog.TimeLogRequest

import io.reactivex.Completable
import io.reactivex.Single

import java.math.BigDecimal

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.PUT

interface ClubcardApi {

    @GET("preferences")
    fun getPreferences(): Single<PreferencesRemote>

    @PUT("preferences/contact_preferences")
    fun updateContactPreferences(@Body request: ContactRequest): Completable

    @PUT("preferences/marketing_consent")
    fun updateMarketingConsent(@Body request: MarketingConsent): Completable

    @GET("me")
    fun getMe(): Single<UserInfoRemote>

    /**
     * The card number travels as the clubcard query value in both the read and the update, never
     * inside the request body.
     */
    @GET("profile")
    fun getProfile(@Query("clubcard") clubcard: String): Single<Profile>

    /**
     * The response body is parsed as a Profile, so callers get the profile back from the same call
     * that sends the change.
     */
    @PUT("profile")
    fun updateProfile(@Body request: ProfileRequestBody, @Query("clubcard") clubcardNumber: String): Single<Profile>

    @GET("promo_events/calendar/campaigns")
    fun getCalendarCampaigns(): Single<List<CalendarCampaignRemote>>

    @GET("promo_events/all/campaigns")
    fun getPromoCampaigns(): Single<List<CampaignRemote>>

    @GET("resetPassword")
    fun resetPassword(@Query("email") email: String): Completable

    @GET("vouchers")
    fun getVouchers(@Query("clubcard") clubcard: String): Single<VoucherResponse>

    /**
     * Because encoded is true, the msisdn is sent exactly as passed, so the caller must URL-encode
     * any reserved characters itself.
     */
    @GET("mobile/check")
    fun checkMobile(@Query(encoded = true, value = "msisdn") msisdn: String): Single<SmsMessage>

    @POST("mobile/charge")
    fun chargeMobile(@Body smsRequest: VoucherSmsRequest): Single<TransactionResponse>

    @GET("calendar/campaigns/{id}/days")
    fun getCalendarDays(@Path("id") id: Int): Single<CalendarDayResponse>

    @GET("calendar/campaigns/{id}/barcodes")
    fun getCalendarBarcodes(@Path("id") id: Int): Single<List<CalendarCouponRemote>>

    /**
     * Both placeholders must be filled, so campaign 7 and day 3 give calendar/campaigns/7/3/claim.
     */
    @POST("calendar/campaigns/{campaignId}/{dayId}/claim")
    fun claimCalendarDay(
            @Path("campaignId") id: Int,
            @Path("dayId") dayId: Int
    ): Single<CalendarClaimResponse>

    @GET("banners")
    fun getBanners(): Single<List<Banner>>

    @GET("homepage")
    fun getHomepage(): Single<HomePageResponse>

    /**
     * A null timestamp drops the parameter. With the default string conversion a BigDecimal is
     * sent through toString(), which can use exponent notation for some scales, such as 1E+3.
     */
    @GET("notifications")
    fun getNotifications(@Query("timestamp") timestamp: BigDecimal?): Single<MessageListResponse>

    /**
     * This is issued as a GET, and the Completable carries only success or failure with no body.
     */
    @GET("notifications/{id}/status/read")
    fun markNotificationRead(@Path("id") notificationId: Int): Completable

    @DELETE("notifications/{notification_id}")
    fun deleteNotification(@Path("notification_id") id: Int): Completable

    @POST("ed_card")
    fun postEmployeeDiscount(@Body barcodeRequest: EmployeeDiscountConnectionRequest): Single<MessageResponse>

    @HTTP(hasBody = true, method = "DELETE", path = "ed_card")
    fun deleteEmployeeDiscount(@Body barcodeRequest: EmployeeDiscountConnectionRequest): Completable

    @GET("ed_card")
    fun getEmployeeDiscount(@Query("barcode") barcode: String): Single<EmployeeDiscount>

    @GET("ed_cards")
    fun getEdCards(): Single<List<ConnectedDiscount>>

    @GET("points")
    fun getPoints(): Single<PointsRemote>

    @GET("estatement")
    fun getEstatement(): Single<StatementResponseRemote>

    /**
     * A null clubcardId or store is left out of the request, as Retrofit does for null query values.
     */
    @GET("points/detail")
    fun getPointsDetail(
            @Query("periodId") periodId: String,
            @Query("clubcardId") clubcardId: String?,
            @Query("store") store: String?
    ): Single<PointsPeriodRemote>

    @GET("qr/campaigns")
    fun getQrCampaigns(): Single<List<QrCampaignRemote>>

    @GET("qr/campaigns/{campaignId}/me")
    fun getQrCoupons(@Path("campaignId") id: Int): Single<QrCouponsResponse>

    @PUT("qr/campaigns/{campaignId}/me")
    fun registerQrCampaign(@Path("campaignId") id: Int): Completable

    /**
     * The list of coupon strings is the whole body, so the body converter writes it as an array,
     * for example a JSON array under Gson.
     */
    @POST("coupons")
    fun postCoupons(@Body coupons: List<String>): Single<CouponResponse>

    @PUT("devices/spent_time")
    fun updateDeviceSpentTime(@Body timeSpent: TimeLogRequest): Completable

    /**
     * Annotations bind the parameters, so their order does not matter. The time log goes in the
     * body and the notification id goes in the path.
     */
    @PUT("notifications/{id}/spent_time")
    fun updateNotificationSpentTime(
            @Body timeSpent: TimeLogRequest,
            @Path("id") id: Int
    ): Completable

    @GET("applicationVersion/android")
    fun getAppVersion(): Single<MinimalStableMessages>

    @POST("feedback")
    fun sendFeedback(@Body feedback: SubmitFeedbackRequest): Completable

    @GET("bcm")
    fun getBcm(): Single<List<CommunicationRemote>>

    /**
     * The leading slash resolves the path against the host root and drops the base URL's own path,
     * so a base of host/api/ gives host/v2/registrations/mca/activate.
     */
    @POST("/v2/registrations/mca/activate")
    fun activateMca(@Body deviceDataRequestBody: LoginActivationRequest): Completable

}

/*
 * Persists a claimed calendar coupon as a Room row and presents it to shared benefit-card code as
 * a BenefitCard. fromRemote copies the network model's nine fields one to one. smartBarcode serves
 * as primary key, card id and encoded value at once. The generated bitmap and its state stay in
 * memory only and take no part in equality.
 */
package com.ixrara.clubcard.feature.calendar.data

import android.graphics.Bitmap

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.util.GenerationState

import app.util.serverDateTimeFormatter

import org.threeten.bp.LocalDateTime

/**
 * Room flattens the embedded reward's fields into columns of this table, and since smartBarcode is
 * the primary key, two coupons with the same barcode cannot both be stored.
 */
@Entity(tableName = "calendarCoupon")
class CalendarCouponLocal(
        val ean: String,
        @Embedded
        val reward: Reward,
        val claimedAt: String,
        val expireAt: String?,
        val position: Int,
        val redeemedAt: String?,
        val rewardId: Int,
        @PrimaryKey
        val smartBarcode: String,
        val status: String
) : BenefitCard {
    companion object {
        fun fromRemote(remote: CalendarCouponRemote): CalendarCouponLocal {
            return CalendarCouponLocal(
                    remote.ean,
                    remote.reward,
                    remote.claimedAt,
                    remote.expireAt,
                    remote.position,
                    remote.redeemedAt,
                    remote.rewardId,
                    remote.smartBarcode,
                    remote.status
            )
        }
    }

    override val itemType: BenefitType
        get() = BenefitType.CALENDAR_COUPON

    /**
     * Ignored by Room, so a coupon read from the database starts with no bitmap and NOT_GENERATED
     * until a caller fills these in.
     */
    @Ignore
    override var codeBitmap: Bitmap? = null

    @Ignore
    override var codeState: GenerationState = GenerationState.NOT_GENERATED

    override val code: String
        get() = smartBarcode

    override val id: String
        get() = smartBarcode

    // A coupon without an expiry date is treated as expired.
    val isExpired: Boolean
        get() = expireAt?.let { LocalDateTime.now().isAfter(LocalDateTime.parse(it, serverDateTimeFormatter)) }
                ?: true

    /**
     * Any other BenefitCard type compares as different; for two coupons this falls back to equals.
     */
    override fun areContentsTheSame(instanceType: BenefitCard): Boolean = when (instanceType) {
        is CalendarCouponLocal -> this == instanceType
        else -> false
    }

    /**
     * Compares only the nine constructor properties, so a differing codeBitmap or codeState never
     * makes two coupons unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CalendarCouponLocal) return false

        if (ean != other.ean) return false
        if (reward != other.reward) return false
        if (claimedAt != other.claimedAt) return false
        if (expireAt != other.expireAt) return false
        if (position != other.position) return false
        if (redeemedAt != other.redeemedAt) return false
        if (rewardId != other.rewardId) return false
        if (smartBarcode != other.smartBarcode) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Mixes the same nine properties as equals with the factor 31, so equal coupons hash alike; a
     * null expireAt or redeemedAt adds 0.
     */
    override fun hashCode(): Int {
        var result = ean.hashCode()
        result = 31 * result + reward.hashCode()
        result = 31 * result + claimedAt.hashCode()
        result = 31 * result + (expireAt?.hashCode() ?: 0)
        result = 31 * result + position
        result = 31 * result + (redeemedAt?.hashCode() ?: 0)
        result = 31 * result + rewardId
        result = 31 * result + smartBarcode.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun toString(): String {
        return "CalendarCouponLocal(ean=$ean, reward=$reward, claimedAt=$claimedAt, expireAt=$expireAt, position=$position, redeemedAt=$redeemedAt, rewardId=$rewardId, smartBarcode=$smartBarcode, status=$status)"
    }
}

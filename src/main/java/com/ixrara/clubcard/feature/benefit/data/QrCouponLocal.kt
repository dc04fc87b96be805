/*
 * Stores a server coupon in the Room table qr_coupon and shows it as a BenefitCard whose code and
 * id are both the smart barcode. fromRemote converts the Gson model, turning the expiry text into
 * a ZonedDateTime, and the Reward fields become columns of the same row through Embedded.
 */
package com.ixrara.clubcard.feature.benefit.data

import android.graphics.Bitmap
import androidx.annotation.Keep
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.model.CouponStatus
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.util.GenerationState
import org.threeten.bp.ZonedDateTime

@Keep
@Entity(tableName = "qr_coupon")
data class QrCouponLocal(
    @PrimaryKey val smartBarcode: String,
    val ean: String,
    val status: CouponStatus?,
    val claimedAt: String,
    val redeemedAt: String?,
    val expireAt: ZonedDateTime?,
    val validFrom: String,
    @Embedded
    val reward: Reward
) : BenefitCard {

    companion object {

        fun fromRemote(remote: QrCouponRemote): QrCouponLocal {
            return QrCouponLocal(
                smartBarcode = remote.smartBarcode,
                ean = remote.ean,
                status = remote.status,
                claimedAt = remote.claimedAt,
                redeemedAt = remote.redeemedAt,
                expireAt = remote.expireAt?.let { ZonedDateTime.parse(it) },
                validFrom = remote.validFrom,
                reward = remote.reward
            )
        }

    }

    /**
     * Body properties like this one and codeState are neither stored nor part of data-class
     * equality, so each loaded row starts with no bitmap and NOT_GENERATED.
     */
    @Ignore
    override var codeBitmap: Bitmap? = null

    @Ignore
    override var codeState: GenerationState = GenerationState.NOT_GENERATED

    override val code: String get() {
        return smartBarcode
    }

    override val itemType: BenefitType get() {
        return BenefitType.QR_COUPON
    }

    override val id: String get() {
        return smartBarcode
    }

    /**
     * A missing expiry counts as expired.
     */
    fun isExpired(): Boolean {
        return expireAt?.let {
            ZonedDateTime.now().isAfter(it)
        } ?: true
    }

    override fun areContentsTheSame(instanceType: BenefitCard): Boolean {
        if(instanceType !is QrCouponLocal) return false

        return this == instanceType
    }
}

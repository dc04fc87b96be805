/*
 * Holds a voucher that Gson parses, Room stores in the table voucher and Android passes between
 * components as a Parcelable. Only the five constructor properties take part in equals, hashCode,
 * toString and the parcel, so two vouchers that differ only in rowId, active, state or the
 * generated code image count as equal, and a parcel round trip resets those to their defaults.
 * itemType is worked out again on every read from isRegionSupported.
 */
package com.ixrara.clubcard.feature.benefit.data

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.util.isRegionSupported
import com.google.gson.annotations.SerializedName
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.carousel2.LoadState
import com.ixrara.clubcard.util.GenerationState
import java.math.BigDecimal

@Entity(tableName = "voucher")
class Voucher(
    @SerializedName("value")
    var value: String? = null,

    @SerializedName("dateExpire")
    var expirationDateText: String? = null,

    @PrimaryKey
    @SerializedName("code")
    var voucherCode: String = "",

    @SerializedName("amount")
    var amount: BigDecimal? = null,

    @SerializedName("amount_o2")
    var amountO2: BigDecimal? = null
) : BenefitCard, Parcelable, Cloneable {

    /**
     * Stored by Room, unlike the Ignore fields, yet left out of equals and the parcel.
     */
    var rowId: Long? = null

    @Ignore
    @Transient // a drawn image, never part of the server's JSON
    override var codeBitmap: Bitmap? = null

    @Ignore
    override var codeState: GenerationState = GenerationState.NOT_GENERATED
        set(value) {
            field = value
        }

    @Ignore
    var state: LoadState = LoadState.IDLE

    var active: Boolean = false

    /**
     * Object.clone copies field by field, so the clone shares the same Bitmap and BigDecimal
     * instances.
     */
    public override fun clone(): Voucher = super.clone() as Voucher

    override val code: String get() {
        return voucherCode
    }

    override val id: String get() {
        return code
    }

    /**
     * Not cached, so a change in what isRegionSupported returns changes the type on the next read.
     */
    override val itemType: BenefitType get() {
        return if (isRegionSupported()) {
            BenefitType.VOUCHER_MOBILE
        } else {
            BenefitType.VOUCHER
        }
    }

    /**
     * Goes through the custom equals, so a change to active or rowId alone does not count as a
     * content change.
     */
    override fun areContentsTheSame(instanceType: BenefitCard): Boolean {
        if (instanceType !is Voucher) return false

        return this == instanceType
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; swapping two writes would put
     * values in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(expirationDateText)
        parcel.writeString(voucherCode)
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization, and a
        // null amount is written as null.
        parcel.writeSerializable(amount)
        parcel.writeSerializable(amountO2)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Voucher) return false

        if (value != other.value) return false
        if (expirationDateText != other.expirationDateText) return false
        if (voucherCode != other.voucherCode) return false
        if (amount != other.amount) return false
        if (amountO2 != other.amountO2) return false

        return true
    }

    /**
     * Mixes the same five fields as equals with a factor of 31 and null as 0, so vouchers that are
     * equal share a hash.
     */
    override fun hashCode(): Int {
        var result = value?.hashCode() ?: 0
        result = 31 * result + (expirationDateText?.hashCode() ?: 0)
        result = 31 * result + voucherCode.hashCode()
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (amountO2?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Voucher(" +
                "value=$value, " +
                "expirationDateText=$expirationDateText, " +
                "voucherCode=$voucherCode, " +
                "amount=$amount, " +
                "amountO2=$amountO2" +
                ")"
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Voucher> {
            override fun createFromParcel(parcel: Parcel): Voucher {
                // Arguments follow the constructor order, which matches the order writeToParcel
                // used.
                return Voucher(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?
                )
            }

            // Gives an array of nulls that the platform fills in when it reads a list of vouchers.
            override fun newArray(size: Int): Array<Voucher?> {
                return arrayOfNulls(size)
            }
        }
    }
}

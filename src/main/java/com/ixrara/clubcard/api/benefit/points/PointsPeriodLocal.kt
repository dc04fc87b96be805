/*
 * Room-stored points period keyed by periodId. It is built from the remote model by fromRemote,
 * which sorts transactions newest first. The shop list is offered to the UI with a localized
 * default entry in front.
 */
package com.ixrara.clubcard.api.benefit.points

import android.content.Context
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import sk.tesco.clubcard.R

@Entity(tableName = "pointsPeriod")
data class PointsPeriodLocal(

        @PrimaryKey
        var periodId: String,
        @SerializedName("clubcardList")
        val clubcardList: List<String>?,
        @SerializedName("shopList")
        val shopList: List<String>?,
        @SerializedName("transactionList")
        val transactionList: List<Transaction>,
        @SerializedName("points")
        val points: BigDecimal
) {

    companion object {
        fun fromRemote(pointsRemote: PointsPeriodRemote): PointsPeriodLocal {
            // Sorting happens once here, so the stored list is already newest first and readers
            // need not sort it again.
            val transactionListSortedByDate = pointsRemote.transactionList.sortedWith(PeriodDateComparator())
            return PointsPeriodLocal(
                    periodId = pointsRemote.periodId,
                    clubcardList = pointsRemote.clubcardList,
                    shopList = pointsRemote.shopList,
                    transactionList = transactionListSortedByDate,
                    points = pointsRemote.points
            )
        }

        /** Orders transactions from the newest date to the oldest. */
        class PeriodDateComparator<T> : Comparator<T> {
            /**
             * Both arguments must be Transaction items; any other element type fails the cast.
             */
            override fun compare(o1: T, o2: T): Int {
                val t1 = o1 as Transaction
                val t2 = o2 as Transaction
                // Dates must be in dd.MM.yyyy form, for example 05.03.2021; a null or differently
                // formatted date makes parse throw, which aborts the whole sort.
                val date1 = LocalDate.parse(t1.transactionDate, DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                val date2 = LocalDate.parse(t2.transactionDate, DateTimeFormatter.ofPattern("dd.MM.yyyy"))
                // The arguments are swapped so that later dates sort first: 10.03.2021 against
                // 01.03.2021 gives a negative result, which places the 10th ahead.
                return compareValues(date2, date1)
            }
        }
    }

    /**
     * Returns a new list with the default store prompt at index 0, so [A, B] becomes [prompt, A,
     * B]; with no shop list the result is empty and has no prompt.
     */
    fun getShopListWithDefault(context: Context): List<String> {
        if (shopList != null) {
            val newList = shopList.toMutableList()
            newList.add(0, context.getString(R.string.text_select_store_default))
            return newList
        } else {
            return listOf()
        }
    }
}

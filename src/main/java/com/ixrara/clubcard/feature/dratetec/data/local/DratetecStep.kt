/*
 * Room rows for dratetec steps, each holding a BigDecimal value and a mutable checked flag.
 */
package com.ixrara.clubcard.feature.dratetec.data.local

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecStepResponse
import java.math.BigDecimal

@Entity(tableName = "dratetecStep")
@Keep
data class DratetecStep(
    @PrimaryKey val id: Int,
    val value: BigDecimal,
    var checked: Boolean = false
) {
    companion object {
        /**
         * A missing remote value becomes zero. checked always starts false because only the step's
         * id and value are read.
         */
        fun fromRemoteStep(step: DratetecStepResponse): DratetecStep {
            return DratetecStep(
                step.id,
                step.value ?: BigDecimal.ZERO
            )
        }
    }
}

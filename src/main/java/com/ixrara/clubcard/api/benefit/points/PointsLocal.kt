/*
 * Room-stored copy of the points summary. The id defaults to 1 and fromRemote also sets 1, so
 * every instance shares one primary key value. pointsAsInt is derived from points when it is not
 * passed.
 */
package com.ixrara.clubcard.api.benefit.points

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.util.toIntOrZero
import com.google.gson.annotations.SerializedName

@Entity(tableName = "points")
data class PointsLocal(

        @PrimaryKey
        val id: Int = 1,
        @SerializedName("pointsMessage")
        val pointsMessage: String,
        @SerializedName("points")
        val points: String,
        @SerializedName("periodList")
        val periodList: List<Period>,
        val pointsAsInt: Int = points.toIntOrZero()
) {

    companion object {
        /**
         * Copies the remote fields one for one and leaves pointsAsInt to its default, so it is
         * always recomputed from points.
         */
        fun fromRemote(pointsRemote: PointsRemote): PointsLocal {
            return PointsLocal(
                    id = 1,
                    pointsMessage = pointsRemote.pointsMessage,
                    points = pointsRemote.points,
                    periodList = pointsRemote.periodList
            )
        }
    }
}

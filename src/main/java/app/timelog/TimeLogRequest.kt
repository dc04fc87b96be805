/*
 * Gson body sending spentTime as spent_time; default Gson omits null.
 */
package app.timelog

import com.google.gson.annotations.SerializedName

data class TimeLogRequest(@SerializedName("spent_time") val spentTime: Int?)

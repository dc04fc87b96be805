package app.calendar

import com.ixrara.clubcard.util.LoadingState
import io.reactivex.functions.Function

// Currently always reports the network states as finished.
internal object NetworkStateChecker : Function<List<LoadingState>, Boolean>
{
    /**
     * The result ignores every state, and an empty list also gives true.
     */
    override fun apply(t: List<LoadingState>): Boolean {
        t.forEach { it.isFinished }
        return t.all { true }
    }
}

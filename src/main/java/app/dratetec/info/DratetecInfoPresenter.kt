/*
 * Supplies region-dependent figures for the info dialog, chosen by getAppRegion: a spend limit
 * string and three prizes listed highest first. getSpendLimit's when has no else branch, so it
 * compiles only while it covers every Flavour.
 */
package app.dratetec.info

import app.base.BasePresenter
import app.util.getAppRegion
import com.ixrara.clubcard.util.Flavour
import com.ixrara.clubcard.util.RequestHandler
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecPrize
import javax.inject.Inject

class DratetecInfoPresenter @Inject constructor(private val subManager: RequestHandler) :
    BasePresenter<DratetecInfoView>() {

    /**
     * Each region's spend limit equals its top prize, in its own currency, e.g. CZ gives "5000".
     */
    fun getSpendLimit(): String = when (getAppRegion()) {
        Flavour.HU -> 70000
        Flavour.CZ -> 5000
        Flavour.SK -> 200
    }.toString()

    /**
     * Builds a new list on each call and passes it straight to the view, e.g. SK yields "200",
     * "100", "50".
     */
    fun loadPrizes() {
        val prizes = mutableListOf<DratetecPrize>()
        when (getAppRegion()) {
            Flavour.CZ -> {
                prizes.add(DratetecPrize(5000.toString()))
                prizes.add(DratetecPrize(3000.toString()))
                prizes.add(DratetecPrize(1500.toString()))
            }
            Flavour.HU -> {
                prizes.add(DratetecPrize(70000.toString()))
                prizes.add(DratetecPrize(40000.toString()))
                prizes.add(DratetecPrize(20000.toString()))
            }
            Flavour.SK -> {
                prizes.add(DratetecPrize(200.toString()))
                prizes.add(DratetecPrize(100.toString()))
                prizes.add(DratetecPrize(50.toString()))
            }
        }
        // If no view is attached, the list is dropped and nothing is shown.
        view?.showPrizes(prizes)
    }
}

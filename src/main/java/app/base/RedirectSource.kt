package app.base

/**
 * A screen that ToolbarFragment.redirectFrom can send to a destination: the promotions, website
 * and leaflet destinations have their own action, every other one shows the progress.
 */
interface RedirectSource {
    fun refresh()
    fun showUrl(url: String)
    fun reset()
    fun showProgress()
}

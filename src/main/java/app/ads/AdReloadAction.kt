/*
 * Reloads a native ad on a timer tick when AdManager is idle.
 */
package app.ads

object AdReloadAction : (() -> Unit) {
    override fun invoke() {
        if (AdManager.activity != null && !AdManager.isBusy && !AdManager.isLoading) {
            AdManager.loadIfIdle()
        }
    }
}

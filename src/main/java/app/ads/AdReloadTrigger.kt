/*
 * Adapts each refresh timer tick to AdReloadAction, ignoring the tick count.
 */
package app.ads

class AdReloadTrigger : (Long) -> Unit {
    val action: () -> Unit = AdReloadAction
    override fun invoke(tick: Long) {
        action()
    }
}

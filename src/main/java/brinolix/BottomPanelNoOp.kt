/*
 * A shared do-nothing callback, the default onDismiss of BrinoLixBottomPanel.show.
 */
package brinolix

class BottomPanelNoOp: () -> Unit {
    override fun invoke() {
        //No-op
    }

    companion object {
        val instance = BottomPanelNoOp()
    }
}

package accounthistory

import events.Event

/**
 * Takes both arguments of a (Kind, String) callback and ignores them.
 */
private object IgnoreAnonymousPairAction : (Event.Source.Kind, String) -> Unit {
    override fun invoke(p1: Event.Source.Kind, p2: String) {
        //no-op
    }
}

package channels

import selectors.Selector

public fun create(
    selector: Selector<Any?>
): SuccessResult<Any?> {
    return SuccessResult<Any?>(
        input = selector,
        output = Race.create()
    )
}

public fun <T> T.configureDefaults(): T where T : Configurable<out T, *> {
    return configure {
        // The block only enables Race.Mutable receivers; for any other type it does nothing.
        if (this is Race.Mutable) {
            this.setEnabled(true)
        }
    }
}

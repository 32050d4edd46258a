package rk

/**
 * Whose details a runner stats row shows: the runner itself, its sire or its dam.
 */
enum class RunnerType {
    HORSE,
    SIRE,
    DAM
}

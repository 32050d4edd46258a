package app.items

/**
 * A fixed sample horse for previews, built from the other sample lists.
 */
object Horse {
    val horse: HorseStats = HorseStats(
        name = "Sample Horse",
        sireName = "Sample Sire",
        damName = "Sample Dam",
        damSireName = "Sample Dam Sire",
        color = "Bay",
        sex = "Colt",
        age = 3,
        breeder = "Sample Breeder",
        whereBred = "KY",
        trainerName = "Sample Trainer",
        runnerStats = defaultStartData,
        pastPerformances = pastPerformances,
        workouts = getItems()
    )
}

package app.favorites

/**
 * Sample stable items for previews.
 */
object FavoriteSamples {

    /**
     * A runner in the stable with three sample races.
     */
    fun createSampleEntry(): FavoriteItemWithRaces =
        FavoriteItemWithRaces(
            favoriteItem = FavoriteRunner(
                uuid = "0",
                id = 1L,
                runnerName = "Runner1",
                breedType = "TB",
                whereBred = "KY",
                yearOfBirth = 2020L,
                isFavorite = true
            ),
            races = createSampleEntries(count = 3)
        )

    /**
     * A runner in the stable with no races.
     */
    val sampleRunner: FavoriteRunner =
        FavoriteRunner(uuid = "1", id = 2L, runnerName = "Runner2", breedType = "TB", whereBred = "KY", yearOfBirth = 2019L, isFavorite = true)
}

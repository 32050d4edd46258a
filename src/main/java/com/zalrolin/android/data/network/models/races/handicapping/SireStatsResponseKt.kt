/*
 * Provides a fixed SireStatsResponse built from literals, holding two offspring categories and a
 * filled summary, for use wherever a response object is needed without fetching one. The JvmName
 * keeps the Java facade class named SireStatsResponseKt, so Java code reads the value through
 * SireStatsResponseKt.getMockSireStatsResponse() instead of a name with a doubled Kt suffix.
 */
@file:JvmName("SireStatsResponseKt")

package com.zalrolin.android.data.network.models.races.handicapping

/**
 * The sample values agree with each other: in the Dirt row, 1063 wins over 5661 starts is about
 * 18.8%, and 61773303 earnings over 5661 starts is about 10912.08 per start. SireSummary is built
 * from positional arguments, so they follow that constructor's parameter order, and swapping two
 * String or Int parameters there would still compile but misplace values. Its third argument
 * repeats brisId.
 */
val mockSireStatsResponse = SireStatsResponse(
    brisId = 3094719,
    offspringStats = listOf(
        OffspringStats(
            avg2ret = "1.76",
            avgEarnPerStart = "10912.08320000",
            avgEarnPerWin = "38640.97930000",
            avgStartOdds = "9.31210000",
            avgWinOdds = "3.68990000",
            categoryName = "Dirt",
            earnings = "61773303",
            earningsLongFormat = "$61,773,304",
            earningsShortFormat = "$61.8M",
            places = "808",
            shows = "746",
            starters = "757",
            starts = "5661",
            winPercent = "18.8%",
            winners = "428",
            wins = "1,063"
        ),
        OffspringStats(
            avg2ret = "1.71",
            avgEarnPerStart = "9916.41170000",
            avgEarnPerWin = "37613.02840000",
            avgStartOdds = "10.44940000",
            avgWinOdds = "3.95720000",
            categoryName = "Total Starts",
            earnings = "90933495",
            earningsLongFormat = "$90,933,496",
            earningsShortFormat = "$90.9M",
            places = "1,261",
            shows = "1,160",
            starters = "910",
            starts = "9170",
            winPercent = "17.3%",
            winners = "593",
            wins = "1,586"
        )
    ),
    sireSummary = SireSummary(
        7.5f,
        "John Sample DVM",
        3094719L,
        "Bay",
        "Playa Maya",
        "Arch",
        "14.00%",
        "14.73%",
        "March 10, 2008",
        "Uncle Mo",
        "18.45%",
        RaceRecord(
            earnings = "$1,606,000",
            place = 1,
            show = 1,
            starts = 8,
            win = 5
        ),
        "Horse",
        "Indian Charlie",
        "(8sts 5w-1p-1s $1,606,000)",
        2.5f,
        "49 (5%)",
        "910 (60%)",
        75000,
        69,
        9,
        428,
        1508,
        227,
        "14.82%",
        "33.00%",
        "KY",
        "593 (65%)"
    )
)

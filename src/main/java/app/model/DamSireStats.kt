package app.model

import com.zalrolin.android.data.enums.handicapping.HandicappingType

/**
 * A dam's or sire's record of starts, one row per name. DamSireStart rows are stored in the
 * DamSireStart table and read back as DamSireStartDetail; DamSireStartDetail rows are stored in
 * the Start table. Both tables have the same columns.
 */
sealed class DamSireStats(
    val horseId: Long,
    val brisCode: String?,
    val raceNumber: Int,
    val programNumber: String?,
    val handicappingType: HandicappingType,
    val name: String?,
    val count: Int,
    val win: Int,
    val place: Int,
    val show: Int,
    val earnings: String?,
    val earningsShort: String?,
    val fourth: Int?
) {
    class DamSireStart(
        horseId: Long,
        brisCode: String?,
        raceNumber: Int,
        programNumber: String?,
        handicappingType: HandicappingType,
        name: String?,
        count: Int,
        win: Int,
        place: Int,
        show: Int,
        earnings: String?,
        earningsShort: String?,
        fourth: Int?
    ) : DamSireStats(horseId, brisCode, raceNumber, programNumber, handicappingType, name, count, win, place, show, earnings, earningsShort, fourth)

    class DamSireStartDetail(
        horseId: Long,
        brisCode: String?,
        raceNumber: Int,
        programNumber: String?,
        handicappingType: HandicappingType,
        name: String?,
        count: Int,
        win: Int,
        place: Int,
        show: Int,
        earnings: String?,
        earningsShort: String?,
        fourth: Int?
    ) : DamSireStats(horseId, brisCode, raceNumber, programNumber, handicappingType, name, count, win, place, show, earnings, earningsShort, fourth)
}

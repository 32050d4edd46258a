/*
 * Maps each race-type code to a pair of Android string resource IDs, a header and a detail, both
 * held as plain Int values that callers must resolve through resources before showing them.
 */
package com.zalrolin.android.data.enums

import com.zalrolin.android.R

/**
 * Unlike WagerModifierInfo and WagerTypeInfo, header and detail here are ordinary constructor
 * properties, not overrides of InfoDialogFormat, so this enum cannot be passed where that
 * interface is expected.
 */
enum class RaceTypesInformation(val header: Int, val detail: Int) {
    ALW (R.string.alw_header, R.string.alw_detail),
    AOC (R.string.aoc_header, R.string.aoc_detail),
    CLH (R.string.clh_header, R.string.clh_detail),
    CLM (R.string.clm_header, R.string.clm_detail),
    CST (R.string.cst_header, R.string.cst_detail),
    HCP (R.string.hcp_header, R.string.hcp_detail),
    MAT (R.string.mat_header, R.string.mat_detail),
    MCL (R.string.mcl_header, R.string.mcl_detail),
    MOC (R.string.moc_header, R.string.moc_detail),
    MSA (R.string.msa_header, R.string.msa_detail),
    MSW (R.string.msw_header, R.string.msw_detail),
    MST (R.string.mst_header, R.string.mst_detail),
    OCH (R.string.och_header, R.string.och_detail),
    OCL (R.string.ocl_header, R.string.ocl_detail),
    SHP (R.string.shp_header, R.string.shp_detail),
    SOC (R.string.soc_header, R.string.soc_detail),
    SST (R.string.sst_header, R.string.sst_detail),
    STK (R.string.stk_header, R.string.stk_detail),
    STR (R.string.str_header, R.string.str_detail),
    TRL (R.string.trl_header, R.string.trl_detail),
    WCL (R.string.wcl_header, R.string.wcl_detail),
    WMC (R.string.wmc_header, R.string.wmc_detail),
}

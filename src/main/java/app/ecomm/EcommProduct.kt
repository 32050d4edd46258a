/*
 * Fields that every e-commerce product exposes, where raceNumber may be absent.
 */
package app.ecomm

interface EcommProduct {
    val dayEvening: String
    val productCode: String
    val raceNumber: Int?
}

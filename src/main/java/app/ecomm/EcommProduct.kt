package app.ecomm

interface EcommProduct {
    fun getDayEvening(): String
    fun getProductCode(): String
    /**
     * Nullable, so an implementation without a race number can return null.
     */
    fun getRaceNumber(): Int?
}

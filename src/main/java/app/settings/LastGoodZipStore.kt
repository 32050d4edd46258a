package app.settings

object LastGoodZipStore {
    /**
     * Built once, on first access of this object, then reused.
     */
    val lastGoodZipKey = g3.f_2.e("last_good_zip_timestamp")
}

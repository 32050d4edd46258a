/*
 * Names cryptography error kinds; the only one is INVALID_KEY.
 */
package com.zalrolin.android.data.enums

enum class CryptographyErrors {
    INVALID_KEY
}

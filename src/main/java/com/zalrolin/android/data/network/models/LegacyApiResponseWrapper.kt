package com.zalrolin.android.data.network.models

// Base of the responses of the legacy API; each subclass declares the fields its reply carries.
abstract class LegacyApiResponseWrapper

package com.zalrolin.android.data.network.models

// An error body parsed from a failed request (CdiErrorResponse or MfaErrorResponse).
interface IErrorResponse

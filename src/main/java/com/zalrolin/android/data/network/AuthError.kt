package com.zalrolin.android.data.network

// Volley's error for a 401/403 reply.
typealias AuthError = com.android.volley.AuthFailureError

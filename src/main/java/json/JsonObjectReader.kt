package json

// Reads a JSON object body, so keys can be checked with has() before the body is parsed.
typealias JsonObjectReader = org.json.JSONObject

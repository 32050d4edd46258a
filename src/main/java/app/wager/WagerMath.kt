package app.wager

/**
 * Calculates the number of ways of taking [k] items out of [n] options, dividing the
 * ordered count by the factorial of [k]
 */
fun permutations(n: Long, k: Long): Long {
  require(n >= 0 && k >= 0) { "negative numbers not allowed" }
  // Example: n=5, k=2 gives 4*5 = 20, then 20 / 2! = 10.
  return when (n) {
    // Equal n and k return 1 without computing k!, so this also works above 20.
    k -> 1L
    else -> (n - k + 1..n).fold(1L, Long::times) / k.factorial()
  }
}

/**
 * Calculates the factorial of this Long. For 0, returns 1.
 *
 * Overflow occurs after Long.MAX_VALUE, so factorials bigger than 20 throw an exception
 */
fun Long.factorial(): Long = if (this == 0L) 1L
  else if (this !in 1L..20L) throw NumberFormatException("Cannot perform factorial on $this")
  else (1L..this).reduce(Long::times)

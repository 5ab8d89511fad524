package util

/**
 * The other cell value: "0" (sun) gives "1" (moon) and "1" gives "0".
 */
fun opposite(value: String): String = if (value == "0") "1" else "0"

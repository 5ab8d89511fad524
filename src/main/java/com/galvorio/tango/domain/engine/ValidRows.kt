package com.galvorio.tango.domain.engine

private val cache = mutableMapOf<Int, MutableList<List<String>>>()

// All rows of length n with equal counts of "0" and "1" and no three equal values in a row
fun validRows(n: Int): List<List<String>> {
    // Results are memoised per n in a shared mutable map, so later calls return the same list
    // instance.
    cache[n]?.let { return it }
    val half = n / 2
    val rows = mutableListOf<List<String>>()

    // Enumerates all 2^n bit patterns, so n must stay small enough for 1 shl n to fit in an Int.
    for (mask in 0 until (1 shl n)) {
        val row = (0 until n).map { if ((mask shr it) and 1 == 1) "1" else "0" }
        // With odd n, half rounds down, so n = 5 keeps rows with two "0" and three "1".
        if (row.count { it == "0" } != half) continue
        var valid = true
        for (i in row.indices) {
            // Checks each window of three cells; for n = 4, "0011" passes and "0001" fails.
            if (i < n - 2 && row[i] == row[i + 1] && row[i + 1] == row[i + 2]) {
                valid = false
                break
            }
        }
        if (valid) rows.add(row)
    }
    cache[n] = rows
    return rows
}

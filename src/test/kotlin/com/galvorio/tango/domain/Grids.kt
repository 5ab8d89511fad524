package com.galvorio.tango.domain

/** Rows written as strings, one character a cell ("_" empty, or an edge mark). */
fun grid(vararg rows: String): Array<Array<String>> =
    rows.map { row -> row.map { it.toString() }.toTypedArray() }.toTypedArray()

/**
 * Horizontal edges sit between columns, giving size rows of size - 1; vertical edges are the
 * reverse.
 */
fun noHEdges(size: Int) = Array(size) { Array(size - 1) { "_" } }

fun noVEdges(size: Int) = Array(size - 1) { Array(size) { "_" } }

fun blank(size: Int) = Array(size) { Array(size) { "_" } }

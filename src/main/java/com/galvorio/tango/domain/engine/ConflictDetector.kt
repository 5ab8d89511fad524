package com.galvorio.tango.domain.engine

class ConflictDetector {

    companion object {
        /**
         * Builds the "row,col" string used as a cell key, so (1,2) gives "1,2"; the comma keeps
         * (1,12) and (11,2) apart.
         */
        fun toKey(row: Int, col: Int): String = "$row,$col"
    }
}

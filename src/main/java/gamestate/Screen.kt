package gamestate

/** The two screens the app shows. */
enum class Screen { Home, Tango }

/** A cell's "row,col" key, as ConflictDetector.toKey builds it. */
typealias CellKey = String

package com.galvorio.tango.domain.usecase

import com.galvorio.tango.domain.engine.ConflictDetector

/**
 * Holds a ConflictDetector for conflict checks.
 */
class GetConflictsUseCase(private val detector: ConflictDetector) {
}

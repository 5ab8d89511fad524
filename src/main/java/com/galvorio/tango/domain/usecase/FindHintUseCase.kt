package com.galvorio.tango.domain.usecase

import com.galvorio.tango.domain.engine.HintEngine

/**
 * Holds a HintEngine for hint lookups.
 */
class FindHintUseCase(private val hintEngine: HintEngine) {

}

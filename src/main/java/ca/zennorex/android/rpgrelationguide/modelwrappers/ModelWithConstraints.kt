/*
 * Pairs a model with the names of its constraints.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.models.ConstraintEntity
import ca.zennorex.android.rpgrelationguide.models.MainSubModel

/**
 * Keeps only each constraint's name, which ModelWithStrings then sorts and compares.
 */
class ModelWithConstraints @JvmOverloads constructor(
        model: MainSubModel,
        constraints: Iterable<ConstraintEntity> = emptyList()
): ModelWithStrings(model, constraints.map { it.name })

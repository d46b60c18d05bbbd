/*
 * Contract for a host that shows one MainSubModel's details.
 */
package ca.zennorex.android.rpgrelationguide

import ca.zennorex.android.rpgrelationguide.models.MainSubModel

interface IModelDetailActivity {
    fun showModelDetail(model: MainSubModel, clearStack: Boolean)
}

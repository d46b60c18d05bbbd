/*
 * Wraps a displayable model so that each subclass can pass its related-model lists to a Presenter
 * in its own order, each list under a string-resource title. Each wrapper also exposes a resource
 * ID for its type name.
 */
package ca.zennorex.android.rpgrelationguide.modelwrappers

import ca.zennorex.android.rpgrelationguide.models.DisplayableMainSubModel
import ca.zennorex.android.rpgrelationguide.models.MainModel
import ca.zennorex.android.rpgrelationguide.models.MainSubModel

abstract class Base<out T: DisplayableMainSubModel> (val model: T) {
    /**
     * Each list kind comes as a pair of overloads, one of which takes an addLink flag.
     */
    interface Presenter {
        fun addModel (title: Int, models: Iterable<MainSubModel>)
        fun addModel (title: Int, models: Iterable<MainSubModel>, addLink: Boolean)
        fun addModelWithCount(title: Int, models: Iterable<ModelWithCount>)
        fun addModelWithCount(title: Int, models: Iterable<ModelWithCount>, addLink: Boolean)
        fun addModelWithStrings(title: Int, models: Iterable<ModelWithStrings>)
        fun addModelWithStrings(title: Int, models: Iterable<ModelWithStrings>, addLink: Boolean)
    }

    abstract fun present (presenter: Presenter)

    abstract val typeName: Int

    /**
     * Precondition: model must also be a MainModel, or reading name throws ClassCastException.
     */
    val name: String
        get() = (model as MainModel).name
}

/*
 * Marks a requery persistence superclass whose subclasses must expose their model lists.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Superclass;
import io.requery.query.MutableResult;

@Superclass
public abstract class DisplayableMainSubModel extends MainSubModel {
    public abstract MutableResult<ModelListEntity> getModelLists();
}

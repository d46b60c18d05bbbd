/*
 * Links a synthesis to an item category it consumes, with a count; the category and synthesis pair
 * form the key.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;

@Entity
abstract public class SynthesisCategoryAssociation {

    @Key
    @ManyToOne
    @Index
    ItemCategoryEntity category;

    @Key
    @ManyToOne
    @Index
    SynthesisEntity synthesis;

    int count;
}

/*
 * Declares the join between an item and a synthesis, keyed by both references and carrying a
 * count.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;

@Entity
public abstract class SynthesisItemAssociation {
    @ManyToOne
    @Key
    @Index
    ItemEntity item;

    @ManyToOne
    @Key
    @Index
    SynthesisEntity synthesis;

    int count;
}

/*
 * Declares an item's value for one stat, keyed by the item and stat pair, stored in a column named
 * statValue.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;

@Entity
public abstract class ItemItemStatAssociation {
    @Key @ManyToOne @Index ItemEntity item;
    @Key @ManyToOne @Index ItemStatEntity itemStat;
    @Column(name = "statValue")
    int value;
}

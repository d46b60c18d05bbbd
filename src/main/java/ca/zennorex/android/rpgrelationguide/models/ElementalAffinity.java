/*
 * Abstract affinity model: element and monster are both keys, forming a composite key, and
 * elementalStrength is an indexed non-key reference.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Column;
import io.requery.Entity;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;

@Entity
public abstract class ElementalAffinity {
    @Key
    @Column(name = "elementType")
    @Index
    @ManyToOne
    ElementEntity element;

    @Index
    @ManyToOne
    ElementalStrengthEntity elementalStrength;

    @Key
    @Index
    @ManyToOne
    MonsterEntity monster;
}

package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;
import io.requery.Generated;
import io.requery.Index;
import io.requery.Key;
import io.requery.ManyToOne;
import io.requery.OneToMany;
import io.requery.query.MutableResult;

@Entity
abstract public class Synthesis {

    // A count below one is treated as a yield of a single item.
    public int getSafeCount() {
        return Math.max(1, getCount());
    }

    abstract public int getCount();

    @Key
    @Generated
    int id;

    @ManyToOne
    @Index
    ItemEntity item;

    @OneToMany(mappedBy = "synthesis")
    MutableResult<SynthesisItemAssociationEntity> consumedItems;

    @OneToMany(mappedBy = "synthesis")
    MutableResult<SynthesisCategoryAssociationEntity> consumedCategories;

    int count;
}

package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Entity;
import io.requery.ForeignKey;
import io.requery.Generated;
import io.requery.Index;
import io.requery.JunctionTable;
import io.requery.Key;
import io.requery.ManyToMany;
import io.requery.ManyToOne;
import io.requery.query.MutableResult;

@Entity
public abstract class ItemLocationAssociation {

    @Generated
    @Key
    int id;

    @Index
    @ManyToOne
    ItemEntity item;

    @Index
    @ManyToOne
    LocationEntity location;

    @JunctionTable(type = ItemLocationAssociationConstraints.class)
    @ManyToMany(mappedBy = "itemLocationAssociations")
    MutableResult<ConstraintEntity> constraints;

    @Entity
    public static abstract class ItemLocationAssociationConstraints {

        @ForeignKey(referencedColumn = "id", references = Constraint.class)
        @Index
        @Key
        int constraintId;

        @ForeignKey(referencedColumn = "id", references = ItemLocationAssociation.class)
        @Index
        @Key
        int itemLocationAssociationId;

    }
}

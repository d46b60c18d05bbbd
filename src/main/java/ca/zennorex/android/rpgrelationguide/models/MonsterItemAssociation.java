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
public abstract class MonsterItemAssociation {

  @Key @Generated int id;

  @Index @ManyToOne MonsterEntity monster;
  @Index @ManyToOne ItemEntity item;

  @JunctionTable(type = MonsterItemAssociationConstraints.class) @ManyToMany(mappedBy = "monsterItemAssociations") MutableResult<ConstraintEntity> constraints;

  @Entity
  public abstract static class MonsterItemAssociationConstraints {
    @ForeignKey(references = MonsterItemAssociation.class, referencedColumn = "id") @Key @Index int monsterItemAssociationId;
    @ForeignKey(references = Constraint.class, referencedColumn = "id") @Key @Index int constraintId;
  }

}

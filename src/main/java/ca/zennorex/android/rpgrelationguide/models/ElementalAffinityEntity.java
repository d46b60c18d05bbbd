/*
 * Persistence mapping for an affinity row that joins one element and one monster, graded by an
 * elemental strength. Element and monster are both marked as key, so the pair forms a composite
 * primary key and no id is generated. Strength is an ordinary foreign key. Each relation has an
 * object-valued attribute, used by the getters and setters through the EntityProxy, plus an
 * integer expression over the same column for queries on raw key values. The static block builds
 * all six before assembling $TYPE.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.CascadeAction;
import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.Cardinality;
import io.requery.meta.QueryAttribute;
import io.requery.meta.QueryExpression;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

public class ElementalAffinityEntity extends ElementalAffinity implements Persistable {
    /**
     * The Java property is named "element" while the stored column is "elementType". That column
     * name is the one used in mappedBy on ElementType.elementalAffinities.
     */
    public static final QueryAttribute<ElementalAffinityEntity, ElementEntity> ELEMENT;

    public static final QueryAttribute<ElementalAffinityEntity, MonsterEntity> MONSTER;

    public static final QueryAttribute<ElementalAffinityEntity, ElementalStrengthEntity> ELEMENTAL_STRENGTH;

    /**
     * Integer views of the three foreign-key columns, without instance accessors. ELEMENT_ID and
     * MONSTER_ID are flagged as key like their object-valued counterparts.
     */
    public static final QueryExpression<Integer> ELEMENT_ID;

    public static final QueryExpression<Integer> MONSTER_ID;

    public static final QueryExpression<Integer> ELEMENTAL_STRENGTH_ID;

    /**
     * Shared type metadata. Each instance's proxy is created with it, so it is assigned in the
     * static block.
     */
    public static final Type<ElementalAffinityEntity> $TYPE;

    /**
     * Per-relation load/change state, accessed only by the proxy through the setPropertyState
     * accessors.
     */
    private PropertyState $element_state;

    private PropertyState $monster_state;

    private PropertyState $elementalStrength_state;

    /**
     * transient keeps the proxy out of Java serialization. The proxy provider in $TYPE returns
     * this same object to the store.
     */
    private final transient EntityProxy<ElementalAffinityEntity> $proxy = new EntityProxy<ElementalAffinityEntity>(this, $TYPE);

    /**
     * Reads go through the proxy so the store can manage the value and its state rather than the
     * raw field.
     */
    public ElementEntity getElement() {
        return $proxy.get(ELEMENT);
    }

    /**
     * Element is half of the composite key, so this changes the key value the next save writes.
     * Through CascadeAction.SAVE, that save also saves the element.
     */
    public void setElement(ElementEntity element) {
        $proxy.set(ELEMENT, element);
    }

    public MonsterEntity getMonster() {
        return $proxy.get(MONSTER);
    }

    /**
     * Monster is the other half of the composite key. Setting it changes the key the next save
     * writes and cascades the save to the monster.
     */
    public void setMonster(MonsterEntity monster) {
        $proxy.set(MONSTER, monster);
    }

    public ElementalStrengthEntity getElementalStrength() {
        return $proxy.get(ELEMENTAL_STRENGTH);
    }

    /**
     * Strength is not part of the key, so changing it only regrades this element/monster pair. The
     * save cascades to the strength entity.
     */
    public void setElementalStrength(ElementalStrengthEntity elementalStrength) {
        $proxy.set(ELEMENTAL_STRENGTH, elementalStrength);
    }

    /**
     * Equality and hashCode both delegate to the proxies, so they agree. Objects of other classes
     * are never equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ElementalAffinityEntity && ((ElementalAffinityEntity)obj).$proxy.equals($proxy);
    }

    @Override
    public int hashCode() {
        return $proxy.hashCode();
    }

    @Override
    public String toString() {
        return $proxy.toString();
    }

    static {
        // Key and foreign key to ElementEntity.ID, and the MANY_TO_ONE side of
        // ElementEntity.ELEMENTAL_AFFINITIES. For example, an affinity with element id 3 and
        // monster id 7 has key (3, 7), and a second affinity for that same pair has that same key.
        ELEMENT = new AttributeBuilder<ElementalAffinityEntity, ElementEntity>("elementType", ElementEntity.class)
            .setProperty(new Property<ElementalAffinityEntity, ElementEntity>() {
                @Override
                public ElementEntity get(ElementalAffinityEntity instance) {
                    return instance.element;
                }
                @Override
                public void set(ElementalAffinityEntity instance, ElementEntity value) {
                    instance.element = value;
                }})
            .setPropertyName("element")
            .setPropertyState(new Property<ElementalAffinityEntity, PropertyState>() {
                @Override
                public PropertyState get(ElementalAffinityEntity instance) {
                    return instance.$element_state;
                }
                @Override
                public void set(ElementalAffinityEntity instance, PropertyState value) {
                    instance.$element_state = value;
                }})
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ElementEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ElementEntity.ID;
                }})
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                // Resolved through a Supplier because ElementEntity.ELEMENTAL_AFFINITIES names
                // this class's ELEMENT in turn. An eager read while the two classes initialize
                // each other could see a null field.
                @Override
                public Attribute get() {
                    return ElementEntity.ELEMENTAL_AFFINITIES;
                }})
            .build();

        // Second half of the composite key. Database CASCADE means deleting a monster row deletes
        // all its affinity rows, as deleting an element row does through ELEMENT.
        MONSTER = new AttributeBuilder<ElementalAffinityEntity, MonsterEntity>("monster", MonsterEntity.class)
            .setProperty(new Property<ElementalAffinityEntity, MonsterEntity>() {
                @Override
                public MonsterEntity get(ElementalAffinityEntity instance) {
                    return instance.monster;
                }
                @Override
                public void set(ElementalAffinityEntity instance, MonsterEntity value) {
                    instance.monster = value;
                }})
            .setPropertyName("monster")
            .setPropertyState(new Property<ElementalAffinityEntity, PropertyState>() {
                @Override
                public PropertyState get(ElementalAffinityEntity instance) {
                    return instance.$monster_state;
                }
                @Override
                public void set(ElementalAffinityEntity instance, PropertyState value) {
                    instance.$monster_state = value;
                }})
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(MonsterEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return MonsterEntity.ID;
                }})
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return MonsterEntity.ELEMENTAL_AFFINITIES;
                }})
            .build();

        // Not flagged as key, so several affinities can share one strength. Deleting a strength
        // row cascades to every affinity graded with it.
        ELEMENTAL_STRENGTH = new AttributeBuilder<ElementalAffinityEntity, ElementalStrengthEntity>("elementalStrength", ElementalStrengthEntity.class)
            .setProperty(new Property<ElementalAffinityEntity, ElementalStrengthEntity>() {
                @Override
                public ElementalStrengthEntity get(ElementalAffinityEntity instance) {
                    return instance.elementalStrength;
                }
                @Override
                public void set(ElementalAffinityEntity instance, ElementalStrengthEntity value) {
                    instance.elementalStrength = value;
                }})
            .setPropertyName("elementalStrength")
            .setPropertyState(new Property<ElementalAffinityEntity, PropertyState>() {
                @Override
                public PropertyState get(ElementalAffinityEntity instance) {
                    return instance.$elementalStrength_state;
                }
                @Override
                public void set(ElementalAffinityEntity instance, PropertyState value) {
                    instance.$elementalStrength_state = value;
                }})
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ElementalStrengthEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ElementalStrengthEntity.ID;
                }})
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setCardinality(Cardinality.MANY_TO_ONE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ElementalStrengthEntity.ELEMENTAL_AFFINITIES;
                }})
            .build();

        // Same "elementType" column as ELEMENT, typed as int and also flagged as key.
        ELEMENT_ID = new AttributeBuilder<ElementalAffinityEntity, Integer>("elementType", int.class)
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ElementEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ElementEntity.ID;
                }})
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ElementEntity.ELEMENTAL_AFFINITIES;
                }})
            .build();

        // Same "monster" column as MONSTER, typed as int and flagged as key.
        MONSTER_ID = new AttributeBuilder<ElementalAffinityEntity, Integer>("monster", int.class)
            .setKey(true)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(MonsterEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return MonsterEntity.ID;
                }})
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return MonsterEntity.ELEMENTAL_AFFINITIES;
                }})
            .build();

        // Not flagged as key, which matches ELEMENTAL_STRENGTH, the only non-key relation.
        ELEMENTAL_STRENGTH_ID = new AttributeBuilder<ElementalAffinityEntity, Integer>("elementalStrength", int.class)
            .setGenerated(false)
            .setReadOnly(false)
            .setLazy(false)
            .setNullable(true)
            .setUnique(false)
            .setForeignKey(true)
            .setReferencedClass(ElementalStrengthEntity.class)
            .setReferencedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ElementalStrengthEntity.ID;
                }})
            .setIndexed(true)
            .setIndexNames("")
            .setDeleteAction(ReferentialAction.CASCADE)
            .setUpdateAction(ReferentialAction.CASCADE)
            .setCascadeAction(CascadeAction.SAVE)
            .setMappedAttribute(new Supplier<Attribute>() {
                @Override
                public Attribute get() {
                    return ElementalStrengthEntity.ELEMENTAL_AFFINITIES;
                }})
            .build();

        // Relations go in with addAttribute and the integer views with addExpression. Only the
        // attributes carry property accessors, so the proxy manages element, strength and monster.
        // The factory builds blank instances when rows are read.
        $TYPE = new TypeBuilder<ElementalAffinityEntity>(ElementalAffinityEntity.class, "ElementalAffinity").setBaseType(ElementalAffinity.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false).setFactory(new Supplier<ElementalAffinityEntity>() {
            @Override
            public ElementalAffinityEntity get() {
                return new ElementalAffinityEntity();
            }
        }).setProxyProvider(new Function<ElementalAffinityEntity, EntityProxy<ElementalAffinityEntity>>() {
            @Override
            public EntityProxy<ElementalAffinityEntity> apply(ElementalAffinityEntity entity) {
                return entity.$proxy;
            }
        }).addAttribute(ELEMENT).addAttribute(ELEMENTAL_STRENGTH).addAttribute(MONSTER).addExpression(ELEMENT_ID).addExpression(MONSTER_ID).addExpression(ELEMENTAL_STRENGTH_ID).build();

    }
}

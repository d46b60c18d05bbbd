/*
 * Maps one row of the join table linking a model list to a game section;
 * ModelListEntity.GAME_SECTIONS names this join type as its referenced class. Both MODEL_LIST_ID
 * and GAME_SECTION_ID are marked as keys, so the key is composite and each list–section pair can
 * appear only once. Each half is also a foreign key with delete and update CASCADE, so removing or
 * rekeying either side removes or updates its link rows. Values live in inherited fields that the
 * proxy reaches through each attribute's IntProperty, with state kept in the two $..._state
 * fields. $TYPE gathers both attributes and must be declared after them.
 */
package ca.zennorex.android.rpgrelationguide.models;

import io.requery.Persistable;
import io.requery.ReferentialAction;
import io.requery.meta.Attribute;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttribute;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.IntProperty;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

    public class ModelListGameSectionsEntity extends ModelList.ModelListGameSections implements Persistable {

        /**
         * Key half pointing at ModelListEntity.ID. It is neither generated nor nullable, so it
         * must be set to the list's id before the row is inserted. For a list with id 3 and a
         * section with id 7, the row holds modelListId 3 and gameSectionId 7, and a second row
         * with the same pair clashes with the key.
         */
        public static final NumericAttribute<ModelListGameSectionsEntity, Integer> MODEL_LIST_ID =
                new AttributeBuilder<ModelListGameSectionsEntity, Integer>("modelListId", int.class).setProperty(new IntProperty<ModelListGameSectionsEntity>(){
                    @Override
                    public Integer get( ModelListGameSectionsEntity entity ) {return entity.modelListId;}
                    @Override
                    public void set( ModelListGameSectionsEntity entity, Integer value ) { entity.modelListId = value; }

                    @Override
                    public int getInt(ModelListGameSectionsEntity entity) {
                        return entity.modelListId;
                    }
                    @Override
                    public void setInt(ModelListGameSectionsEntity entity, int value) {
                        entity.modelListId = value;
                    }
                })
            .setPropertyName("modelListId")
            .setPropertyState(new Property<ModelListGameSectionsEntity, PropertyState>() {
              @Override
              public PropertyState get(ModelListGameSectionsEntity entity) {
                  return entity.$modelListId_state;
              }
              @Override
              public void set(ModelListGameSectionsEntity entity, PropertyState value) {
                  entity.$modelListId_state = value;
              }
            }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false)
                .setUnique(false).setForeignKey(true).setReferencedClass(ModelListEntity.class)
                    .setReferencedAttribute(new Supplier<Attribute>() {
                        @Override
                        public Attribute get() {
                            return ModelListEntity.ID;
                        }
                    }) .setIndexed(true).setIndexNames("")
                .setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).buildNumeric();

        /**
         * Second key half, pointing at GameSectionEntity.ID, with the same rules as MODEL_LIST_ID.
         * Deleting that game section deletes every link row naming it.
         */
        public static final NumericAttribute<ModelListGameSectionsEntity, Integer> GAME_SECTION_ID =
                new AttributeBuilder<ModelListGameSectionsEntity, Integer>("gameSectionId", int.class).setProperty(new IntProperty<ModelListGameSectionsEntity>(){
                    @Override
                    public Integer get( ModelListGameSectionsEntity entity ) {return entity.gameSectionId;}
                    @Override
                    public void set( ModelListGameSectionsEntity entity, Integer value ) { entity.gameSectionId = value; }

                    @Override
                    public int getInt(ModelListGameSectionsEntity entity) { return entity.gameSectionId; }

                    @Override
                    public void setInt(ModelListGameSectionsEntity entity, int value) { entity.gameSectionId = value; }
                })
                        .setPropertyName("gameSectionId")
                        .setPropertyState(new Property<ModelListGameSectionsEntity, PropertyState>() {
                            @Override
                            public PropertyState get(ModelListGameSectionsEntity entity) {
                                return entity.$gameSectionId_state;
                            }
                            @Override
                            public void set(ModelListGameSectionsEntity entity, PropertyState value) {
                                entity.$gameSectionId_state = value;
                            }
                        }).setKey(true).setGenerated(false).setReadOnly(false).setLazy(false).setNullable(false)
                        .setUnique(false).setForeignKey(true).setReferencedClass(GameSectionEntity.class)
                        .setReferencedAttribute(new Supplier<Attribute>() {
                            @Override
                            public Attribute get() {
                                return GameSectionEntity.ID;
                            }
                        }) .setIndexed(true).setIndexNames("")
                        .setDeleteAction(ReferentialAction.CASCADE).setUpdateAction(ReferentialAction.CASCADE).buildNumeric();
	
		/**
		 * Per-attribute state the proxy reads and writes through each attribute's setPropertyState
		 * accessor.
		 */
		private PropertyState $modelListId_state;
		private PropertyState $gameSectionId_state;

		/**
		 * $TYPE is declared below but is static, so it is already built at class load before this
		 * instance field runs. transient keeps the proxy out of Java serialization.
		 */
		private final transient EntityProxy<ModelListGameSectionsEntity> $proxy = new EntityProxy<ModelListGameSectionsEntity>(this, $TYPE);
	
        /**
         * Reads via the proxy and unboxes its value to int.
         */
        public int getModelListId() {
            return $proxy.get(MODEL_LIST_ID);
        }

        /**
         * Sets via the proxy so the change is tracked. Because this is part of the key, changing
         * it on a stored row changes which list–section pair the row identifies.
         */
        public void setModelListId(int id) {
            $proxy.set(MODEL_LIST_ID, id);
        }

        public int getGameSectionId() { return $proxy.get(GAME_SECTION_ID); }

        public void setGameSectionId(int id) { $proxy.set(GAME_SECTION_ID, id); }

        /**
         * Equality and hash both follow the proxy and must stay consistent with each other; null
         * or any other type compares unequal.
         */
        @Override
		public boolean equals(Object o) {
			return o instanceof ModelListGameSectionsEntity && ((ModelListGameSectionsEntity) o).$proxy.equals(this.$proxy);
		}
	
		@Override
		public int hashCode() {
			return $proxy.hashCode();
		}
	
		@Override
		public String toString() {
			return $proxy.toString();
		}
		
		/**
		 * Type registered under the name "ModelListGameSections" with only the two key attributes.
		 * The factory builds blank instances for requery to fill from rows, and the proxy provider
		 * hands back each instance's own proxy. Cacheable lets loaded link rows be reused from the
		 * entity cache.
		 */
		public static final Type<ModelListGameSectionsEntity> $TYPE = new TypeBuilder<>(ModelListGameSectionsEntity.class, "ModelListGameSections")
                .setBaseType(ModelList.ModelListGameSections.class).setCacheable(true).setImmutable(false).setReadOnly(false).setStateless(false).setView(false)
                .setFactory(new Supplier<ModelListGameSectionsEntity>() {
                    @Override
                    public ModelListGameSectionsEntity get(){ return new ModelListGameSectionsEntity(); }
                }).setProxyProvider(new Function<ModelListGameSectionsEntity, EntityProxy<ModelListGameSectionsEntity>>() {
                    @Override
                    public EntityProxy<ModelListGameSectionsEntity> apply(ModelListGameSectionsEntity entity) {
                        return entity.$proxy;
                    }
                })
                .addAttribute(ModelListGameSectionsEntity.MODEL_LIST_ID).addAttribute(ModelListGameSectionsEntity.GAME_SECTION_ID)
                .build();

        }

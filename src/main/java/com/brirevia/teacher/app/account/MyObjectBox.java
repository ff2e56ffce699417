/*
 * Builds an ObjectBox store builder with a model that has the single AccountNote entity and its
 * fifteen properties; the ids here must agree with AccountNote_ and AccountNoteCursor.
 */
package com.brirevia.teacher.app.account;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {
  /**
   * Registers AccountNote_ so the store can map the model's AccountNote entity to the Java class.
   */
  public static BoxStoreBuilder builder() {
    BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
    builder.entity(AccountNote_.__INSTANCE);
    return builder;
  }

  private static byte[] getModel() {
    ModelBuilder modelBuilder = new ModelBuilder();
    // Records the highest entity, index and relation ids in use; the last two are 0 because the
    // model has no indexes or relations.
    modelBuilder.lastEntityId(1, 450009291153902037L);
    modelBuilder.lastIndexId(0, 0L);
    modelBuilder.lastRelationId(0, 0L);
    ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AccountNote");
    // lastPropertyId names property 15, msgnotify, with the same uid that property gets below.
    entityBuilder.id(1, 450009291153902037L).lastPropertyId(15, 1005128915514612963L);
    entityBuilder.flags(1);

    // Type codes follow the Java types in AccountNote_: the long fields id and studentId share
    // one, the String fields share another, and msgnotify has a third. flags 4 appears only on the
    // two primitive fields other than id.
    entityBuilder.property("id", 6).id(1, 3400041331346336387L).flags(1);
    entityBuilder.property("token", 9).id(2, 8050653896587617232L);
    entityBuilder.property("mobile", 9).id(3, 1275912011223546113L);
    entityBuilder.property("password", 9).id(4, 4832824804109244240L);
    entityBuilder.property("userid", 9).id(5, 4360339230973178779L);

    entityBuilder.property("sid", 9).id(6, 6864350134048613663L);
    entityBuilder.property("class_id", 9).id(7, 3853485148066197790L);
    entityBuilder.property("studentId", 6).id(8, 7092179600687235892L).flags(4);
    entityBuilder.property("number", 9).id(9, 5966445628085625814L);
    entityBuilder.property("studentName", 9).id(10, 2234609030128683961L);
    entityBuilder.property("equipNum", 9).id(11, 2581517855857650868L);
    entityBuilder.property("userNick", 9).id(12, 2476806530718111720L);
    entityBuilder.property("userHead", 9).id(13, 4718939874921571209L);
    entityBuilder.property("markName", 9).id(14, 2220802348447529042L);
    entityBuilder.property("msgnotify", 1).id(15, 1005128915514612963L).flags(4);

    entityBuilder.entityDone();
    return modelBuilder.build();
  }
}

/*
 * Describes the AccountNote entity to ObjectBox: its name, numeric entity id, class, id getter,
 * cursor factory and one Property per stored field. The store reads these through the EntityInfo
 * methods once MyObjectBox registers __INSTANCE, and AccountNoteCursor takes its property ids from
 * the Property constants.
 */
package com.brirevia.teacher.app.account;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class AccountNote_ implements EntityInfo<AccountNote> {
  public final static String __DB_NAME = "AccountNote";
  public final static int __ENTITY_ID = 1;
  public final static String __ENTITY_NAME = "AccountNote";
  public final static Class<AccountNote> __ENTITY_CLASS = AccountNote.class;
  public final static CursorFactory<AccountNote> __CURSOR_FACTORY = new AccountNoteCursor.Factory();
  /**
   * Created after __CURSOR_FACTORY but before the Property fields that take it as their owner;
   * static fields initialize in textual order, so __INSTANCE must stay above them.
   */
  public final static AccountNote_ __INSTANCE = new AccountNote_();

  @Internal
  final static AccountNoteIdGetter __ID_GETTER = new AccountNoteIdGetter();

  /**
   * After the owner, the arguments are the position in __ALL_PROPERTIES, the property id matching
   * the model in MyObjectBox, the Java type and the name; id is also marked as the id property.
   */
  public final static Property<AccountNote> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
  public final static Property<AccountNote> token = new Property<>(__INSTANCE, 1, 2, String.class, "token");
  public final static Property<AccountNote> mobile = new Property<>(__INSTANCE, 2, 3, String.class, "mobile");
  public final static Property<AccountNote> password = new Property<>(__INSTANCE, 3, 4, String.class, "password");
  public final static Property<AccountNote> userid = new Property<>(__INSTANCE, 4, 5, String.class, "userid");


  public final static Property<AccountNote> sid = new Property<>(__INSTANCE, 5, 6, String.class, "sid");
  public final static Property<AccountNote> class_id = new Property<>(__INSTANCE, 6, 7, String.class, "class_id");
  public final static Property<AccountNote> studentId = new Property<>(__INSTANCE, 7, 8, long.class, "studentId");
  public final static Property<AccountNote> number = new Property<>(__INSTANCE, 8, 9, String.class, "number");
  public final static Property<AccountNote> studentName = new Property<>(__INSTANCE, 9, 10, String.class, "studentName");
  public final static Property<AccountNote> equipNum = new Property<>(__INSTANCE, 10, 11, String.class, "equipNum");
  public final static Property<AccountNote> userNick = new Property<>(__INSTANCE, 11, 12, String.class, "userNick");
  public final static Property<AccountNote> userHead = new Property<>(__INSTANCE, 12, 13, String.class, "userHead");
  public final static Property<AccountNote> markName = new Property<>(__INSTANCE, 13, 14, String.class, "markName");
  public final static Property<AccountNote> msgnotify = new Property<>(__INSTANCE, 14, 15, boolean.class, "msgnotify");

  /**
   * Order matches the first number given to each Property above, from 0 for id through 14 for
   * msgnotify.
   */
  @SuppressWarnings("unchecked")
  public final static Property<AccountNote>[] __ALL_PROPERTIES = new Property[]{
    id,
    token,
    mobile,
    password,
    userid,


    sid,
    class_id,
    studentId,
    number,
    studentName,
    equipNum,
    userNick,
    userHead,
    markName,
          msgnotify,
  };

  public final static Property<AccountNote> __ID_PROPERTY = id;

  @Override
  public Property<AccountNote> getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property<AccountNote>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public IdGetter<AccountNote> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<AccountNote> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  @Override
  public String getDbName() {
    return __DB_NAME;
  }

  @Override
  public Class<AccountNote> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Internal
  static final class AccountNoteIdGetter implements IdGetter<AccountNote> {
    @Override
    public long getId(AccountNote rt) {
      return rt.id;
    }
  }


}

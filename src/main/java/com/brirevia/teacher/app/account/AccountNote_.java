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
  @Internal
  final static AccountNoteIdGetter __ID_GETTER = new AccountNoteIdGetter();

  public final static Property id = new Property(0, 1, long.class, "id", true, "id");
  public final static Property token = new Property(1, 2, String.class, "token");
  public final static Property mobile = new Property(2, 3, String.class, "mobile");
  public final static Property password = new Property(3, 4, String.class, "password");
  public final static Property userid = new Property(4, 5, String.class, "userid");


  public final static Property sid = new Property(5, 6, String.class, "sid");
  public final static Property class_id = new Property(6, 7, String.class, "class_id");
  public final static Property studentId = new Property(7, 8, long.class, "studentId");
  public final static Property number = new Property(8, 9, String.class, "number");
  public final static Property studentName = new Property(9, 10, String.class, "studentName");
  public final static Property equipNum = new Property(10, 11, String.class, "equipNum");
  public final static Property userNick = new Property(11, 12, String.class, "userNick");
  public final static Property userHead = new Property(12, 13, String.class, "userHead");
  public final static Property markName = new Property(13, 14, String.class, "markName");
  public final static Property msgnotify = new Property(14, 15, boolean.class, "msgnotify");

  public final static Property[] __ALL_PROPERTIES = new Property[]{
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

  public final static Property __ID_PROPERTY = id;

  @Override
  public Property getIdProperty() {
    return __ID_PROPERTY;
  }

  @Override
  public Property[] getAllProperties() {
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

  public final static AccountNote_ __INSTANCE = new AccountNote_();

}

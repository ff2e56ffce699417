/*
 * Writes an AccountNote into the ObjectBox store through the native cursor. put reads the entity's
 * fields, pairs each with its property id taken from AccountNote_, and hands them over in batches
 * of four strings followed by one batch of longs. The last call returns the row id, which is
 * stored back on the entity. Factory lets the store create this cursor whenever it opens one for
 * AccountNote.
 */
package com.brirevia.teacher.app.account;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class AccountNoteCursor extends Cursor<AccountNote> {
    /**
     * Reads the id field directly and is the same getter that AccountNote_ reports.
     */
    private final static AccountNote_.AccountNoteIdGetter ID_GETTER = AccountNote_.__ID_GETTER;



    /**
     * Property ids cached from AccountNote_; they match the ids declared for each property in the
     * model built by MyObjectBox.
     */
    private final static int __ID_token = AccountNote_.token.id;
    private final static int __ID_mobile = AccountNote_.mobile.id;
    private final static int __ID_password = AccountNote_.password.id;
    private final static int __ID_userid = AccountNote_.userid.id;


    private final static int __ID_sid = AccountNote_.sid.id;
    private final static int __ID_class_id = AccountNote_.class_id.id;
    private final static int __ID_studentId = AccountNote_.studentId.id;
    private final static int __ID_number = AccountNote_.number.id;
    private final static int __ID_studentName = AccountNote_.studentName.id;
    private final static int __ID_equipNum = AccountNote_.equipNum.id;
    private final static int __ID_userNick = AccountNote_.userNick.id;
    private final static int __ID_userHead = AccountNote_.userHead.id;
    private final static int __ID_markName = AccountNote_.markName.id;
    private final static int __ID_msgnotify = AccountNote_.msgnotify.id;


    public AccountNoteCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AccountNote_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AccountNote entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AccountNote entity) {
        String token = entity.token;
        // A null string gets property id 0, which leaves that slot out of the write so the
        // property stays unset.
        int __id1 = token != null ? __ID_token : 0;
        String mobile = entity.mobile;
        int __id2 = mobile != null ? __ID_mobile : 0;
        String password = entity.password;
        int __id3 = password != null ? __ID_password : 0;
        String userid = entity.userid;
        int __id4 = userid != null ? __ID_userid : 0;


        // The first batch is sent with flag 1 and the middle ones with 0; the store treats the
        // calls as one put that ends at the call carrying flag 2.
        collect400000(cursor, 0, 1, __id1, token, __id2, mobile, __id3, password, __id4, userid);
        String sid = entity.getSid();
        int sid_ = sid != null ? __ID_sid : 0;
        String class_id = entity.getClass_id();
        int class_id_ = class_id != null ? __ID_class_id : 0;
        String number = entity.getNumber();
        int number_ = number != null ? __ID_number : 0;
        // getSid, getStudentName and getEquipNum (below) turn null into an empty string, so those
        // three are always written, as empty strings when unset.
        String studentName = entity.getStudentName();
        int studentName_ = studentName != null ? __ID_studentName : 0;

        collect400000(cursor, 0, 0,
                sid_, sid,class_id_, class_id, number_, number, studentName_, studentName);

        String equipNum = entity.getEquipNum();
        int equipNum_ = equipNum != null ? __ID_equipNum : 0;
        String userNick = entity.getUserNick();
        int userNick_ = userNick != null ? __ID_userNick : 0;
        String userHead = entity.getUserHead();
        int userHead_ = userHead != null ? __ID_userHead : 0;
        String markName = entity.getMarkName();
        int markName_ = markName != null ? __ID_markName : 0;

        collect400000(cursor, 0, 0,
                equipNum_, equipNum, userNick_, userNick, userHead_, userHead, markName_, markName);


        // Longs go last: studentId, and msgnotify as 1 or 0, with the two spare slots zeroed. This
        // call carries entity.id and flag 2, completes the put and returns the id, so a new note
        // with id 0 comes back with its assigned id.
        return entity.id = collect004000(cursor, entity.id, 2,
                __ID_studentId, entity.getStudentId(), __ID_msgnotify, entity.getMsgnotify() ? 1L : 0L, 0, 0L, 0, 0L);
    }

    @Internal
    static final class Factory implements CursorFactory<AccountNote> {
        @Override
        public Cursor<AccountNote> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AccountNoteCursor(tx, cursor, boxStore);
        }
    }


}

/*
 * Keeps the signed-in teacher account as a single AccountNote row in an ObjectBox box and gives
 * static access to it. login clears the box, stores one new note and tells every
 * LoginStateChangeable observer through SuperObservableManager, while logout clears the box and
 * fires onLogout. The getters read the first stored note and fall back to an empty string, zero or
 * true when none exists, and the save methods update that note in place. mutildeviceLogin and
 * newLogin move onto the main thread, wipe the account through logout, then show a dialog on the
 * top activity that leads back to LoginActivity.
 */
package com.brirevia.teacher.app.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brirevia.teacher.app.MyApp;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.ui.account.LoginActivity;
import com.brirevia.teacher.app.utils.BoxStoreUtils;
import com.nevermore.oceans.account.LoginStateChangeable;
import com.nevermore.oceans.ob.Dispatcher;
import com.nevermore.oceans.ob.SuperObservableManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.sprite.app.common.ui.dialog.BaseDialog;
import com.sprite.app.common.ui.dialog.CustomDialog;
import com.sprite.app.common.ui.dialog.ViewHolder;

import io.objectbox.Box;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class AccountHelper {


  /**
   * Shared box for AccountNote rows, filled lazily by checkIntial; every method that touches it
   * calls checkIntial first, either directly or through findAccount.
   */
  private static Box<AccountNote> box;

  /**
   * Double-checked lazy fetch of the box from the store held by BoxStoreUtils, so the lookup runs
   * once and the lock keeps two first callers from both assigning it.
   */
  private static void checkIntial() {
    if (box == null) {
      synchronized (AccountHelper.class) {
        if (box == null) {
          box = BoxStoreUtils.getBoxStore().boxFor(AccountNote.class);
        }
      }
    }
  }

  /**
   * Clearing user data is exactly logout, so it also notifies observers with onLogout.
   */
  private static void clearUserData() {
    logout();
  }

  /**
   * Returns the first stored note, or null when the box is empty; because login empties the box
   * before putting, there is normally a single row and its position does not matter.
   */
  public static AccountNote findAccount() {
    checkIntial();
    List<AccountNote> all = box.getAll();

    if (all != null && all.size() > 0) {
      return all.get(0);
    }

    return null;

  }


  public static String getClassId() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return "";
    }
    return accountNote.getClass_id();
  }



  public static String getEquipNum() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return "";
    }
    return accountNote.getEquipNum();
  }

  public static String getHeadPicPath() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return "";
    }
    return accountNote.getUserHead();
  }

  public static String getMarkName() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return "";
    }
    return accountNote.getMarkName();
  }

  public static String getMobile() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return "";
    }
    return accountNote.getMobile();
  }

  /**
   * With no account it reports true, the same value a fresh AccountNote holds for msgnotify.
   */
  public static boolean getNotifySetting() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return true;
    }
    return accountNote.getMsgnotify();
  }

  public static String getNumber() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return "";
    }
    return accountNote.getNumber();
  }

  /**
   * Returns a fixed value and does not read the stored account.
   */
  public static String getSNum() {
    return "4";
  }

  public static String getSid() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return "";
    }
    return accountNote.getSid();
  }

  /**
   * 0 stands for no account here, the way the string getters use an empty string.
   */
  public static long getStudentId() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return 0;
    }
    return accountNote.getStudentId();
  }

  public static String getStudentName() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return "";
    }
    return accountNote.getStudentName();
  }

  public static String getToken() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return "";
    }
    return accountNote.getToken();
  }

  public static String getUserId() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return "";
    }
    return accountNote.getUserid();
  }

  public static String getUserNick() {
    AccountNote accountNote = findAccount();
    if (accountNote == null) {
      return "";
    }
    return accountNote.getUserNick();
  }

  /**
   * True whenever the box holds at least one note; it loads every row to decide, the same way
   * findAccount does.
   */
  public static boolean isLogin() {
    checkIntial();
    List<AccountNote> all = box.getAll();

    if (all != null && all.size() > 0) {
      return true;
    }

    return false;
  }

  /**
   * Shortest form: the child fields are null, studentId is 0, and the note keeps its default
   * notify setting.
   */
  public static void login(String token, String mobile, String password, String userid) {
    login(token, mobile, password, userid, null, null, 0, null, null, null);
  }

  /**
   * userNick is passed through to the note, while class_id, number and equipNum stay null and
   * studentId stays 0.
   */
  public static void login(String token, String mobile, String password, String userid, String sid, String userNick) {
    login(token, mobile, password, userid, sid, null, 0, null, userNick, null);
  }

  /**
   * Replaces any stored account with a new one and then fires onLogin. The new note carries id 0,
   * so put inserts it and assigns a fresh id, and removing first keeps findAccount from picking up
   * an older row. The note is already stored by the time observers are notified.
   */
  public static void login(String token, String mobile, String password, String userid, String sid, String class_id,
      long studentId, String number, String userNick, String equipNum) {
    checkIntial();
    box.removeAll();

    AccountNote accountNote = new AccountNote(token, mobile, password, userid, sid, class_id, studentId, number,
        userNick, equipNum);
    box.put(accountNote);

    SuperObservableManager.notify(LoginStateChangeable.class, new Dispatcher<LoginStateChangeable>() {
      @Override
      public void call(LoginStateChangeable item) {
        item.onLogin();
      }
    });

  }

  /**
   * Deletes every stored note before notifying, so the box is already empty when observers are
   * told.
   */
  public static void logout() {
    checkIntial();
    box.removeAll();
    SuperObservableManager.notify(LoginStateChangeable.class, new Dispatcher<LoginStateChangeable>() {
      @Override
      public void call(LoginStateChangeable item) {
        item.onLogout();
      }
    });
  }

  /**
   * Handles a sign-in from another device. Called off the main thread, it reposts itself onto the
   * main thread and returns, since the dialog must be built there. If nobody is signed in it does
   * nothing; otherwise the account is wiped first, so the data is gone even when no activity is on
   * top to show the dialog.
   */
  public static void mutildeviceLogin() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      AndroidSchedulers.mainThread().scheduleDirect(() -> mutildeviceLogin());
      return;
    }
    boolean login = AccountHelper.isLogin();
    if (login) {
      clearUserData();
      if (MyApp.getTopActivity() == null) {
        return;
      }

      QMUIDialog dialog = new QMUIDialog.MessageDialogBuilder(MyApp.getTopActivity())
          .setMessage("账号异地登录，如非本人操作密码可能已泄露。")
          .addAction(0, "确定", 2, new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog dialog, int index) {
              dialog.dismiss();
              // The top activity may have changed while the dialog was open; when one is present
              // its task stack is finished and the login screen started, and when none is present
              // the process exits.
              if (MyApp.getTopActivity() != null) {
                MyApp.getTopActivity().finishAffinity();
                MyApp.getTopActivity().startActivity(new Intent(MyApp.getTopActivity(), LoginActivity.class));
              }else {
                System.exit(0);
              }
            }
          })
          .create();
      dialog.show();
    }

  }

  /**
   * Last session-expired dialog that newLogin showed.
   */
  private static BaseDialog dialog;
  /**
   * Set while that dialog is open so repeated calls do not stack dialogs; only the OK button
   * clears it.
   */
  private static boolean sessionExpirationShowing;

  /**
   * Handles an expired session. Unlike mutildeviceLogin it clears the account even when nobody is
   * signed in, and it shows its dialog only when the top activity is a FragmentActivity, because
   * the dialog is shown through the support fragment manager.
   */
  @SuppressLint("WrongConstant")
  public static void newLogin() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      AndroidSchedulers.mainThread().scheduleDirect(() -> newLogin());
      return;
    }

    clearUserData();
    if (MyApp.getTopActivity() == null)
      return;
    if (!(MyApp.getTopActivity() instanceof FragmentActivity))
      return;
    // This return comes after the data is cleared, so a second call still wipes anything stored
    // since the first one.
    if (sessionExpirationShowing) return;
    sessionExpirationShowing = true;
    dialog = CustomDialog.newInstance(R.layout.dialog_session_expiration)
        .setConvertListener(new CustomDialog.ViewConvertListener() {
          @Override
          public void convertView(ViewHolder holder, BaseDialog dialog) {
            holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Reset before dismissing so a later expiry can show the dialog again.
                sessionExpirationShowing = false;
                dialog.dismiss();
                if (MyApp.getTopActivity() != null) {
                  MyApp.getTopActivity().finishAffinity();
                  MyApp.getTopActivity().startActivity(new Intent(MyApp.getTopActivity(), LoginActivity.class));
                }
              }
            });
          }
        }).setOutCancel(false);
    dialog.show(((FragmentActivity) MyApp.getTopActivity()).getSupportFragmentManager());
  }

  /**
   * Updates nickname and avatar on the stored note; put with the note's existing id overwrites
   * that row. Does nothing when no one is signed in.
   */
  public static void saveChatUserInfo(String userNick, String headImg) {
    AccountNote accountNote = findAccount();
    if (accountNote != null) {
      accountNote.setUserHead(headImg);
      accountNote.setUserNick(userNick);
      box.put(accountNote);
    }

  }

  /**
   * Same in-place update for the child-related fields, and userNick is overwritten here too.
   */
  public static void saveChildInfo(String sid, String class_id, long studentId, String number, String userNick,
      String equipNum) {
    AccountNote accountNote = findAccount();
    if (accountNote != null) {
      accountNote.setSid(sid);
      accountNote.setClass_id(class_id);
      accountNote.setStudentId(studentId);
      accountNote.setNumber(number);
      accountNote.setUserNick(userNick);
      accountNote.setEquipNum(equipNum);
      box.put(accountNote);
    }

  }

  /**
   * Persists the notify flag that getNotifySetting reads; ignored when there is no account.
   */
  public static void saveNotifySetting(boolean notifySetting) {
    AccountNote accountNote = findAccount();
    if (accountNote != null) {
      accountNote.setMsgnotify(notifySetting);
      box.put(accountNote);
    }
  }


}

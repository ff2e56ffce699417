/*
 * Holds one signed-in account as an ObjectBox entity: login credentials and token, the selected
 * child's details, profile fields and a message-notify flag. AccountNoteCursor writes these fields
 * to the store and AccountNote_ describes them, so the fields here, the property list there and
 * the model in MyObjectBox must stay in step.
 */
package com.brirevia.teacher.app.account;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class AccountNote {

  /**
   * Store id; 0 means not yet stored, and a put assigns the real id and writes it back here.
   */
  @Id
  long id;
  /**
   * Package-private so AccountNoteCursor can read these four directly instead of through the
   * getters.
   */
  String token;
  String mobile;
  String password;
  String userid;


  private String sid;
  private String class_id;
  private long studentId;
  private String number;
  private String studentName;
  private String equipNum;//设备编号
  private String userNick;
  private String userHead;
  private String markName;

  /**
   * Starts true, so a note built by any constructor has notifications on until saveNotifySetting
   * changes it.
   */
  private boolean msgnotify = true;


  /**
   * No-argument constructor the store can use to create instances when reading rows.
   */
  public AccountNote() {
  }

  public AccountNote(long id, String token, String mobile, String password, String userid) {
    this.id = id;
    this.token = token;
    this.mobile = mobile;
    this.password = password;
    this.userid = userid;
  }

  public AccountNote(String token, String mobile, String password, String userid) {
    this.token = token;
    this.mobile = mobile;
    this.password = password;
    this.userid = userid;
  }

  /**
   * Used by AccountHelper.login; id is left 0 so the note is inserted as a new row, and
   * studentName, userHead and markName stay null.
   */
  public AccountNote(String token, String mobile, String password, String userid, String sid, String class_id, long studentId, String number,
      String userNick, String equipNum) {
    this.token = token;
    this.mobile = mobile;
    this.password = password;
    this.userid = userid;

    this.sid = sid;
    this.studentId = studentId;
    this.number = number;
    this.userNick = userNick;
    this.equipNum = equipNum;
    this.class_id = class_id;

  }

  /**
   * Several getters turn null into an empty string, but getClass_id, getNumber, getMarkName,
   * getUserHead and getUserNick return null as stored.
   */
  public String getClass_id() {
    return class_id;
  }

  public String getEquipNum() {
    if (equipNum == null)
      return "";
    return equipNum;
  }

  public long getId() {
    return id;
  }

  public String getMarkName() {
    return markName;
  }

  public String getMobile() {
    if (mobile == null) {
      return "";
    }
    return mobile;
  }

  public boolean getMsgnotify() {
    return msgnotify;
  }

  public String getNumber() {
    return number;
  }

  public String getPassword() {
    if (password == null) {
      return "";
    }
    return password;
  }

  public String getSid() {
    if (sid == null) {
      return "";
    }
    return sid;
  }

  public long getStudentId() {
    return studentId;
  }

  public String getStudentName() {
    if (studentName == null) {
      return "";
    }
    return studentName;
  }

  public String getToken() {
    if (token == null) {
      return "";
    }
    return token;
  }

  public String getUserHead() {
    return userHead;
  }

  public String getUserNick() {
    return userNick;
  }

  public String getUserid() {
    if (userid == null) {
      return "";
    }
    return userid;
  }

  public void setClass_id(String class_id) {
    this.class_id = class_id;
  }

  public void setEquipNum(String equipNum) {
    this.equipNum = equipNum;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setMarkName(String markName) {
    this.markName = markName;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setMsgnotify(boolean msgnotify) {
    this.msgnotify = msgnotify;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  public void setStudentId(long studentId) {
    this.studentId = studentId;
  }

  public void setStudentName(String studentName) {
    this.studentName = studentName;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUserHead(String userHead) {
    this.userHead = userHead;
  }

  public void setUserNick(String userNick) {
    this.userNick = userNick;
  }

  public void setUserid(String userid) {
    this.userid = userid;
  }

  @Override
  public String toString() {
    return "AccountNote{" +
        "id=" + id +
        ", token='" + token + '\'' +
        ", mobile='" + mobile + '\'' +
        ", userid='" + userid + '\'' +
        '}';
  }
}

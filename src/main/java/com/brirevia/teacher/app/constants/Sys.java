/*
 * Gathers string keys and integer request and result codes that are used across the app.
 */
package com.brirevia.teacher.app.constants;

public class Sys {
    public static final String LOGIN_PASSWORD = "LOGIN_PASSWORD";
    public static final String LOGIN_PHONE = "LOGIN_PHONE";
    public static final String REMEMBER_PASSWORD = "REMEMBER_PASSWORD";
    /**
     * The two photo request codes, 1 and 2, are distinct, so a result handler can tell which
     * request has returned.
     */
    public static final int REQUEST_CODE_SELECT_PHOTO = 1;
    public static final int REQUEST_CODE_TAKE_PHOTO = 2;

    /**
     * Unlike the constants around them, these four fields and IS_TEACHER are not final; any code
     * can reassign them at run time, and every later reader sees the new value.
     */
    public static String EI_ID = "EI_ID";
    public static String HOMEWORK_ID = "homeWorkId";
    public static String CLASS_ID = "class_id";
    public static String EME_HTML_TEXT_DATA = "EME_HTML_TEXT_DATA";

    public static final String ACTIVITE_ID = "ACTIVITE_ID";
    public static final String LOSTFOUN_ID = "LOSTFOUN_ID";

    public static String IS_TEACHER = "IS_TEACHER";//老师端
    public static final String PAGEINDEX = "pageindex";
    /**
     * The pair 1001 and 1002 stays apart from the photo request codes 1 and 2, so results from the
     * two kinds of request cannot be confused.
     */
    public static final int RESULT_CODE_UPDATE_REMARK = 1002;
    public static final int REQUEST_CODE_UPDATE_REMARK = 1001;
    public static final String CIRCLECACHE = "circlecache";
    /**
     *发动态的图片
     */
    public static final String IMAGES = "IMAGES";

    /**
     * 家长端登录是选择的头像
     */
    public static final String IMAG_URL = "IMAG_URL";

    public static final String CIRCLECACHE_ADDRESS = "circlecache_address";

    public static final String CIRCLECACHE_CONTENT = "circlecache_content";

    public static final String CIRCLECACHE_PICS = "circlecache_pics";

    public static final String CIRCLECACHE_ISHEIGHT = "circlecache_isheight";

    public static final String CIRCLECACHE_ISSHOWADDRESS = "circlecache_isshowaddress";

    public static final String CIRCLECACHE_ISOPEN = "circlecache_isopen";

}

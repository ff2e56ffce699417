/*
 * Handles the click and dismiss broadcasts that MyNotificationService attaches to each
 * notification, rebuilding the UMessage from the JSON under EXTRA_KEY_MSG and choosing the path by
 * the code under EXTRA_KEY_ACTION. A click opens a screen chosen by send_type in the message's
 * extra map, passing class_id along, and records the click with UTrack. A dismissal zeroes the
 * badge and records the dismissal. Any Exception raised while parsing or routing is printed and
 * swallowed.
 */
package com.brirevia.teacher.app.umpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brirevia.teacher.app.MainActivity;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.approve.ApplicationRecordActivity;
import com.brirevia.teacher.app.ui.approve.LeaveActivity;
import com.brirevia.teacher.app.ui.attendance.AttendanceStudentDetailNewActivity;
import com.brirevia.teacher.app.ui.chat.GroupsActivity;
import com.brirevia.teacher.app.ui.ememsg.EmeMessageListActivity;
import com.brirevia.teacher.app.ui.homework.HomeWorkListActivity;
import com.brirevia.teacher.app.ui.notify.NotifyActivity;
import com.brirevia.teacher.app.utils.BadgeUtil;
import com.handongkeji.utils.SPUtils;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String msg = intent.getStringExtra(EXTRA_KEY_MSG);
        // A missing action yields EXTRA_ACTION_NOT_EXIST (-1), which falls to the default case and
        // does nothing.
        int action = intent.getIntExtra(EXTRA_KEY_ACTION, EXTRA_ACTION_NOT_EXIST);

        try {
            JSONObject jsonObject = new JSONObject(msg);
            UMessage uMessage = new UMessage(jsonObject);
            switch (action) {
                /*通知点击后的逻辑*/
                case ACTION_CLICK:

                    Map<String, String> extra = uMessage.extra;
                    // A null extra map or a missing send_type becomes an empty string, so the
                    // equals calls below cannot throw and the click opens MainActivity. class_id
                    // stays null when absent.
                    String send_type = extra == null || extra.get("send_type") == null ? "" : extra.get("send_type");
                    String class_id = extra == null ? null : extra.get("class_id");

                    Intent mIntent = new Intent();
                    // The receiver's context is not an activity, so starting an activity from it
                    // needs the new-task flag.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Example: send_type "4" with class_id "12" opens
                    // AttendanceStudentDetailNewActivity with extra "12" and s_num from
                    // AccountHelper. The key that carries class_id differs by screen: classId for
                    // 1, class_id for 7, and extra for 2, 3, 4 and 6.
                    if (send_type.equals("1")) {
                        mIntent.setClass(context, NotifyActivity.class);
                        mIntent.putExtra("classId", class_id);

                    } else if (send_type.equals("2")) {
                        mIntent.setClass(context, LeaveActivity.class);
                        mIntent.putExtra("extra", class_id);

                    } else if (send_type.equals("3")) {
                        mIntent.setClass(context, ApplicationRecordActivity.class);
                        mIntent.putExtra("extra", class_id);

                    } else if (send_type.equals("4")) {

                        mIntent.putExtra("s_num", AccountHelper.getSNum());
                        mIntent.setClass(context, AttendanceStudentDetailNewActivity.class);
                        mIntent.putExtra("extra", class_id);

                    } else if (send_type.equals("5")) {

                        // Homework opens through its own helper and returns at once, after
                        // tracking the click and clearing oldMessage.
                        HomeWorkListActivity.action(context);
                        UTrack.getInstance(context).setClearPrevMessage(true);
                        MyNotificationService.oldMessage = null;
                        UTrack.getInstance(context).trackMsgClick(uMessage);
                        return;

                    } else if (send_type.equals("6")) {

                        mIntent.setClass(context, EmeMessageListActivity.class);
                        mIntent.putExtra("extra", class_id);
                    } else if (send_type.equals("7")) {

                        mIntent.setClass(context, GroupsActivity.class);
                        mIntent.putExtra("class_id", class_id);
                    } else {
                        mIntent.setClass(context, MainActivity.class);
                    }

                    context.startActivity(mIntent);

                    // Clearing oldMessage stops MyNotificationService from reporting this clicked
                    // message as dismissed when the next push arrives.
                    UTrack.getInstance(context).setClearPrevMessage(true);
                    MyNotificationService.oldMessage = null;
                    UTrack.getInstance(context).trackMsgClick(uMessage);
                    break;

                /*通知dismiss后的逻辑，多用于信息统计*/
                case ACTION_DISMISS:
                    //角标

                    SPUtils.getDefaultSP(context).edit().putInt("notify_count", 0).apply();
                    // Pairs with the increment in MyNotificationService: after a dismissal, the
                    // next posted message shows a badge of 1.
                    BadgeUtil.setBadgeCount(context, 0, R.drawable.logo2);

                    UTrack.getInstance(context).setClearPrevMessage(true);
                    UTrack.getInstance(context).trackMsgDismissed(uMessage);
                    break;

                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final String TAG = NotificationBroadcast.class.getName();

    public static final String EXTRA_KEY_MSG = "MSG";//传递到NotificationBroadcast中UmengMessage对象的key

    public static final String EXTRA_KEY_ACTION = "ACTION";//传递到NotificationBroadcast中标志操作的key

    /**
     * The click and dismiss codes must differ from each other and from EXTRA_ACTION_NOT_EXIST for
     * the switch in onReceive to tell them apart.
     */
    public static final int ACTION_CLICK = 10;//通知点击的action

    public static final int ACTION_DISMISS = 11;//通知灭失的action

    public static final int EXTRA_ACTION_NOT_EXIST = -1;//未找到action
}

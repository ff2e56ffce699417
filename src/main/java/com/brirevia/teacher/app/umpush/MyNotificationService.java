/*
 * Turns a push message, delivered as a JSON string in a start intent, into a UMessage and posts it
 * as a notification. The notification carries click and dismiss PendingIntents that send the raw
 * JSON back to NotificationBroadcast. The static oldMessage is shared with NotificationBroadcast:
 * this service sets it on each post and reports it to UTrack as dismissed when the next message
 * arrives, while a click clears it. A counter under notify_count in the default shared preferences
 * drives the launcher badge and grows by one per posted message.
 */
package com.brirevia.teacher.app.umpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.utils.BadgeUtil;
import com.handongkeji.utils.SPUtils;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MyNotificationService extends Service {

    private static final String TAG = MyNotificationService.class.getName();
    /**
     * Last message posted by showNotification; null before the first post and again after
     * NotificationBroadcast handles a click.
     */
    public static UMessage oldMessage;

    private void showNotification(UMessage msg) {
        // Seeding with nanoTime and drawing any int gives each post its own notification id;
        // cancelAll below removes the earlier notification either way.
        Random random = new Random(System.nanoTime());
        int notifyId = random.nextInt();

        oldMessage = msg;

        NotificationManager mManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels every notification this app has shown, so after notify below only the new
        // message is visible.
        mManager.cancelAll();
        Notification mNotification = null;

        Notification.Builder builder = new Notification.Builder(this);
        builder.setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.logo2)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);

        mNotification = builder.getNotification();
        PendingIntent clickPendingIntent = getClickPendingIntent(this, msg);
        PendingIntent dismissPendingIntent = getDismissPendingIntent(this, msg);
        mNotification.contentIntent = clickPendingIntent;
        mNotification.deleteIntent = dismissPendingIntent;
        mManager.notify(notifyId, mNotification);


        //角标
        int notifyCount = SPUtils.getDefaultSP(getApplicationContext()).getInt("notify_count", 0);
        // Example: a stored count of 2 becomes 3, is saved back and shown on the badge; only a
        // dismissal in NotificationBroadcast sets it back to 0.
        notifyCount++;
        SPUtils.getDefaultSP(getApplicationContext()).edit().putInt("notify_count", notifyCount).apply();
        BadgeUtil.setBadgeCount(getApplicationContext(), notifyCount, R.drawable.logo2);
    }


    /**
     * 构造通知点击后触发的intent
     */
    public PendingIntent getClickPendingIntent(Context context, UMessage msg) {

        Intent mIntent = new Intent();
        mIntent.setClass(context, NotificationBroadcast.class);
        mIntent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, msg.getRaw().toString());
        mIntent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_CLICK);
        // The request code is the current time truncated to int. Android matches PendingIntents by
        // request code and intent, ignoring extras, so the dismiss intent uses this code plus 1.
        // Without distinct codes, its FLAG_CANCEL_CURRENT would cancel the click intent built just
        // before it.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis(), mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * 构造通知dismiss后触发的intent
     */
    public PendingIntent getDismissPendingIntent(Context context, UMessage msg) {

        Intent mIntent = new Intent();
        mIntent.setClass(context, NotificationBroadcast.class);
        mIntent.putExtra(NotificationBroadcast.EXTRA_KEY_MSG, msg.getRaw().toString());
        mIntent.putExtra(NotificationBroadcast.EXTRA_KEY_ACTION, NotificationBroadcast.ACTION_DISMISS);
        // One more than the click code, which keeps the two PendingIntents of a single post apart
        // when both are built in the same millisecond.
        return PendingIntent.getBroadcast(context, (int) System.currentTimeMillis() + 1, mIntent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    public MyNotificationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system passes a null intent when it restarts a sticky service, and there is then no
        // message to show.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // If this string is not valid JSON, the JSONException below is printed and nothing is
        // posted or tracked.
        String umData = intent.getStringExtra("UmengMsg");

        try {
            JSONObject jsonObject = new JSONObject(umData);
            UMessage msg = new UMessage(jsonObject);

            // The previous message is reported as dismissed before it is replaced, because
            // cancelAll in showNotification removes its notification. A message the user already
            // clicked is skipped, since NotificationBroadcast cleared oldMessage.
            if (oldMessage != null) {
                UTrack.getInstance(getApplicationContext()).setClearPrevMessage(true);
                UTrack.getInstance(getApplicationContext()).trackMsgDismissed(oldMessage);
            }

            showNotification(msg);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return super.onStartCommand(intent, flags, startId);
    }
}

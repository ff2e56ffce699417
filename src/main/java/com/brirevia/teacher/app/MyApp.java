/*
 * Application class that prepares process-wide state before any screen runs. attachBaseContext
 * uploads a pending crash log, installs MultiDex and starts the foreground tracker. onCreate then
 * stores the singleton, sets up image picking, logging and toasts, and registers lifecycle
 * callbacks; push, map, MMKV and the proxy cache start only once the agreement flag is set. The
 * push handlers turn incoming messages into RxBus events and turn notification taps into activity
 * launches chosen by the send_type extra. The lifecycle and foreground callbacks track the resumed
 * activity, decide which of two floating audio players is visible, and pause or resume video
 * playback.
 */
package com.brirevia.teacher.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.multidex.MultiDex;
import android.widget.RemoteViews;
import android.widget.Toast;

import cn.jzvd.Jzvd;

import com.brirevia.teacher.app.account.AccountHelper;
import com.brirevia.teacher.app.ui.approve.ApplicationRecordActivity;
import com.brirevia.teacher.app.ui.approve.LeaveActivity;
import com.brirevia.teacher.app.ui.attendance.AttendanceStudentDetailNewActivity;
import com.brirevia.teacher.app.ui.audio.service.AudioPlayer;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerControllerActivity;
import com.brirevia.teacher.app.ui.audio.view.AudioPlayerFloatView;
import com.brirevia.teacher.app.ui.chat.ContactsDetailActivity;
import com.brirevia.teacher.app.ui.childcircle.ChildrenCircleActivity;
import com.brirevia.teacher.app.ui.coursetutor.CourseTutorActivity;
import com.brirevia.teacher.app.ui.ememsg.EmeMessageListActivity;
import com.brirevia.teacher.app.ui.homework.HomeWorkCompletionActivity;
import com.brirevia.teacher.app.ui.homework.HomeWorkDetailActivity;
import com.brirevia.teacher.app.ui.homework.HomeWorkListActivity;
import com.brirevia.teacher.app.ui.homework.UnreadMemberListActivity;
import com.brirevia.teacher.app.ui.laf.LostAndFoundActivity;
import com.brirevia.teacher.app.ui.multimedia.audio.api.MMAudioPlayerUtil;
import com.brirevia.teacher.app.ui.multimedia.audio.view.MMAudioPlayerFloatView;
import com.brirevia.teacher.app.ui.notify.NotifyActivity;
import com.brirevia.teacher.app.utils.Constants;
import com.brirevia.teacher.app.utils.CustomException;
import com.brirevia.teacher.app.utils.FileUtil;
import com.brirevia.teacher.app.utils.GlideImageLoader;
import com.brirevia.teacher.app.utils.HttpProxyCacheServerUtil;
import com.brirevia.teacher.app.utils.Preferences;
import com.baidu.lbsapi.BMapManager;
import com.baidu.lbsapi.MKGeneralListener;
import com.baidu.mapapi.SDKInitializer;
import com.clcus.EmojiGetter;
import com.handongkeji.utils.SPUtils;
import com.hwangjr.rxbus.RxBus;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.shuyu.waveview.FileUtils;
import com.sprite.app.common.ui.Common;
import com.sprite.app.common.ui.photopreview.PhotoPreviewUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public class MyApp extends Application implements ForegroundObserver.Observer {

    public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";

    /**
     * Assigned at the start of onCreate and read by the static getInstance, so it is null during
     * attachBaseContext.
     */
    private static MyApp instance;
    private String TAG = MyApp.class.getSimpleName();
    /**
     * Created lazily by initBaiduEngineManager and reused on later calls; stays null until the
     * agreement flag allows initThirdSdk to reach it.
     */
    public BMapManager mBMapManager = null;
    /**
     * Weak so that holding the last resumed activity does not keep it alive; replaced on every
     * resume and cleared when that same activity is destroyed.
     */
    public WeakReference<Activity> topActivity;

    /**
     * Passed to BMapManager.init; permission results are ignored.
     */
    public static class MyGeneralListener implements MKGeneralListener {

        @Override
        public void onGetPermissionState(int iError) {
        }
    }

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            // Runs once when MyApp is loaded, so every SmartRefreshLayout in the app without its
            // own header gets a ClassicsHeader using the app's refresh background and font
            // colours.
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colorFreshBg, R.color.colorFreshFontBg);//全局设置主题颜色
                return new ClassicsHeader(context);//指定为经典Header
            }
        });
    }
    // 通过反射关闭 Android P 上的隐藏 API 警告弹窗
    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread through its static currentActivityThread method and
            // sets its private mHiddenApiWarningShown flag to true, so the platform treats the
            // warning as already shown. If any of these members is missing, the exception is only
            // printed and startup continues.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs before onCreate. If CustomException reports a stored error log, the log is uploaded
        // and the thread then sleeps 3 seconds before startup continues; an interrupt during the
        // sleep is only printed.
        CustomException customException = CustomException.getInstance().init(this);
        if (customException.eLogExists()) {
            try {
                customException.uploadELog(base);
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Installed in attachBaseContext so classes from secondary dex files can be loaded by the
        // time onCreate runs.
        MultiDex.install(this);
        closeAndroidPDialog();
        // Only initialises the tracker here; this class registers itself as an observer later, in
        // onCreate.
        ForegroundObserver.init(this);
    }
    /**
     * commit writes synchronously, so isCheckedAgreementAndPolicy returns true straight after this
     * call.
     */
    public void checkedAgreementAndPolicy() {
        SPUtils.getDefaultSP(this).edit().putBoolean("checkedAgreementAndPolicy", true).commit();
    }
    /**
     * Initialises the Baidu map SDK with the application context and builds BMapManager only on
     * the first call, but calls init on every call; a false result shows a long toast.
     */
    public void initBaiduEngineManager(Context context) {
        SDKInitializer.initialize(this);
        if (mBMapManager == null) {
            mBMapManager = new BMapManager(context);
        }
        if (!mBMapManager.init(new MyGeneralListener())) {
            Toast.makeText(MyApp.getInstance(), "BMapManager  初始化错误!", Toast.LENGTH_LONG).show();
        }
    }
    /**
     * A logged-in account counts as having accepted the agreement, so the flag is written before
     * it is checked. Without login or an earlier acceptance, push, map, MMKV and the proxy cache
     * are all skipped.
     */
    public void initThirdSdk(){
        if(AccountHelper.isLogin())
            MyApp.getInstance().checkedAgreementAndPolicy();
        //（非必须）用户已经同意隐私政策之后，初始化第三方SDK
        if(MyApp.getInstance().isCheckedAgreementAndPolicy()){
            initYoumeng();
            initBaiduEngineManager(this);
            MMKV.initialize(this);
            HttpProxyCacheServerUtil.init(this);
        }
    }
    /**
     * 获取用户是否同意隐私政策 弹出框
     */
    public boolean isCheckedAgreementAndPolicy() {
        // Defaults to false when the key was never written, so a fresh install reports the policy
        // as not accepted.
        return SPUtils.getDefaultSP(this).getBoolean("checkedAgreementAndPolicy", false);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else because initThirdSdk and its helpers call getInstance
        // later in this method.
        instance = this;
        EmojiGetter.getInstance().init(this);
        config();
        registerActivityLifecycleCallbacks();
        // ForegroundObserver was initialised in attachBaseContext; from here onForeground and
        // onBackground below receive its callbacks.
        ForegroundObserver.addObserver(this);
        Common.toastInit(this);
        PhotoPreviewUtils.init();
        // Deletes the directory at FileUtils.getAppPath() on every start.
        FileUtil.deleteDir(FileUtils.getAppPath());
        //（非必须）用户已经同意隐私政策之后，初始化第三方SDK
        initThirdSdk();
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Returns null when no activity has resumed yet, or when the held activity was cleared on
     * destroy or garbage-collected.
     */
    public static Activity getTopActivity()
    {
        if(MyApp.getInstance().topActivity == null)
            return null;
        return MyApp.getInstance().topActivity.get();
    }

    private void config() {
        initImagePicker();
        Constants.init(this);
        final PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .methodCount(1)
                .showThreadInfo(true)
                .tag("wuliu")
                .build();
        // isLoggable always returns false, so Logger produces no output through this adapter
        // whatever the format strategy is.
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return false;
            }
        });
    }

    /**
     * Configures the shared ImagePicker singleton once for the whole app, so every picker screen
     * uses these limits and sizes unless it changes them.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Reached only from initThirdSdk after the agreement check. It initialises the push SDK,
     * creates notification channels, registers the device, and installs the message and click
     * handlers.
     */
    private void initYoumeng() {
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        UMConfigure.setLogEnabled(false);
        final PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.setNotificationChannelName("安信校园通知");

        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26 (O), so both channels are created only
        // there; creating a channel whose id already exists updates it instead of adding a
        // duplicate, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("upush_default", "安信校园通知", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mChannel);

            NotificationChannel mChannelDefault = new NotificationChannel("test", "默认", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mChannelDefault);
        }
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回device token
                Preferences.saveValue("PUSH_TOKEN", deviceToken == null ? mPushAgent.getRegistrationId() : deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
            }
        });

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // builder_id 1 fills the custom notification_view layout with the message title,
                // text and both icons and auto-cancels on tap; any other id uses the SDK's default
                // notification.
                switch (msg.builder_id) {
                    case 1:
                        Notification.Builder builder = new Notification.Builder(context);
                        RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                        myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                        myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                        myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
                        myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
                        builder.setContent(myNotificationView)
                                .setSmallIcon(getSmallIconId(context, msg))
                                .setTicker(msg.ticker)
                                .setAutoCancel(true);

                        return builder.getNotification();
                    default:
                        return super.getNotification(context, msg);
                }
            }

            @Override
            public void handleMessage(Context context, UMessage msg) {
                // Every received message, of any type, posts both unread-count refresh events;
                // only send_type 7 also posts the whole extra map for the conversation list.
                super.handleMessage(context, msg);
                Map<String, String> extra = msg.extra;
                String send_type = extra.get("send_type");

                RxBus.get().post("TAG_GET_CLASS_UNREAD", "TAG_GET_CLASS_UNREAD");

                RxBus.get().post("TAG_GET_MAIN_TAB_CHAT_UNREAD", "TAG_GET_MAIN_TAB_CHAT_UNREAD");
                if ("7".equals(send_type)) {
                    // 通知会话列表更新数据
                    RxBus.get().post("TAG_UPDATE_MESSAGE_LIST", extra);
                }
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                super.launchApp(context, uMessage);

                // super.launchApp runs first, then send_type picks the target. A missing send_type
                // becomes an empty string and falls to the final else, which opens MainActivity.
                Map<String, String> extra = uMessage.extra;
                Intent intent = null;
                String send_type = extra.get("send_type");
                if (send_type == null) {
                    send_type = "";
                }
                String class_id = extra.get("class_id");

                // The intent is started from a push callback rather than from an activity, which
                // requires FLAG_ACTIVITY_NEW_TASK.
                intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Types 1 and 3 pass class_id as classId, types 2, 4 and 6 pass it as extra, and
                // types 8 to 10 open their screen with no extras.
                if (send_type.equals("1")) {//点击通知
                    intent.setClass(context, NotifyActivity.class);
                    intent.putExtra("classId", class_id);
                } else if (send_type.equals("2")) {//点击请假消息
                    intent.setClass(context, LeaveActivity.class);
                    intent.putExtra("extra", class_id);
                } else if (send_type.equals("3")) {//点击申请消息
                    intent.setClass(context, ApplicationRecordActivity.class);
                    intent.putExtra("classId", class_id);
                } else if (send_type.equals("4")) {//点击签到消息
                    intent.putExtra("s_num", AccountHelper.getSNum());
                    intent.setClass(context, AttendanceStudentDetailNewActivity.class);
                    intent.putExtra("extra", class_id);
                } else if (send_type.equals("5")) {//点击作业消息
                    // Branches that use a screen's own launch helper (5, 7, 101 to 104) return
                    // early, so the shared intent is never started for them.
                    HomeWorkListActivity.action(context);
                    return;
                } else if (send_type.equals("6")) {//点击紧急通知
                    intent.setClass(context, EmeMessageListActivity.class);
                    intent.putExtra("extra", class_id);
                } else if (send_type.equals("7")) {//点击普通消息
                    ContactsDetailActivity.actionNewTask(context, extra.get("send_id"), class_id, extra.get("class_name"));
                    return;
                } else if (send_type.equals("8")) {//点击辅导消息
                    intent.setClass(context, CourseTutorActivity.class);
                } else if (send_type.equals("9")) {//点击失物招领
                    intent.setClass(context, LostAndFoundActivity.class);
                } else if (send_type.equals("10")) {//点击亲子圈
                    intent.setClass(context, ChildrenCircleActivity.class);
                } else if (send_type.equals("101")) {//点击作业提醒
                    HomeWorkDetailActivity.action(context, extra.get("homework_id"));
                    return;
                } else if (send_type.equals("102")) {//点击作业提醒
                    HomeWorkListActivity.action(context);
                    return;
                } else if (send_type.equals("103")) {//点击作业提醒
                    // sel_type defaults to 1. parseInt throws on a missing or non-numeric value,
                    // and the default is then kept: "2" gives 2, while null or "x" gives 1.
                    int showCompletion = 1;
                    try {
                        showCompletion = Integer.parseInt(extra.get("sel_type"));
                    } catch (Exception e) {
                    }
                    UnreadMemberListActivity.action(context, extra.get("homework_id"), showCompletion);
                    return;
                } else if (send_type.equals("104")) {//点击作业提醒
                    HomeWorkCompletionActivity.action(context, extra.get("homework_id"), extra.get("stu_id"));
                    return;
                }  else {//点击班级和其它
                    intent.setClass(context, MainActivity.class);
                }
                context.startActivity(intent);
            }
        };
        //使用自定义的NotificationHandler
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

    }

    private void registerActivityLifecycleCallbacks()
    {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {
            }
            @Override
            public void onActivityStarted(Activity activity)
            {
            }
            @Override
            public void onActivityResumed(Activity activity)
            {
                // Each resumed activity becomes topActivity before the float-view decision below.
                topActivity = new WeakReference<Activity>(activity);
                // getRunningTasks(1) returns only the front task. Its top activity's class name is
                // compared with the resumed activity, so the float views change only when the
                // resumed activity really is on top.
                ActivityManager mActivityManager=(ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningTaskInfo> mRunningTasks=mActivityManager.getRunningTasks(1);
                //栈顶Activity
                ComponentName componentNames = mRunningTasks.get(0).topActivity;
                String activityName = activity.getClass().getName();
                if(componentNames.getClassName().equals(activityName)) {
                    // An activity registered with MMAudioPlayerUtil shows the multimedia float and
                    // hides the audio float. Any other activity hides the multimedia float when
                    // checkNull returns true, then hides the audio float on the controller screen
                    // or shows it elsewhere while AudioPlayer is not idle.
                    if(MMAudioPlayerUtil.get().isRegister(activity)){
                        AudioPlayerFloatView.get().hide();
                        MMAudioPlayerFloatView.get().show();
                    }else{
                        if(MMAudioPlayerFloatView.checkNull()){
                            MMAudioPlayerFloatView.get().hide();
                        }
                        if(activity instanceof AudioPlayerControllerActivity){
                            AudioPlayerFloatView.get().hide();
                        }else{
                            if(!AudioPlayer.get().isIdle())
                                AudioPlayerFloatView.get().show();
                        }
                    }
                }

            }
            @Override
            public void onActivityPaused(Activity activity)
            {
            }
            @Override
            public void onActivityStopped(Activity activity)
            {
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState)
            {

            }
            @Override
            public void onActivityDestroyed(Activity activity)
            {
                // Cleared only if the destroyed activity is still the one held, so destroying an
                // older activity does not drop the current top.
                if(topActivity != null && topActivity.get() == activity)
                    topActivity.clear();
            }
        });
    }
    /**
     * Called by ForegroundObserver when the app comes back to the foreground; resumes Jzvd video
     * playback.
     */
    @Override
    public void onForeground(Activity activity) {
        Jzvd.goOnPlayOnResume();
    }
    /**
     * When the app goes to the background, pauses Jzvd video, quickly hides the multimedia float
     * when checkNull returns true, and always hides the audio float.
     */
    @Override
    public void onBackground(Activity activity) {
        Jzvd.goOnPlayOnPause();
        if(MMAudioPlayerFloatView.checkNull())
            MMAudioPlayerFloatView.get().quickHide();
        AudioPlayerFloatView.get().hide();
    }
}

/*
 * Tests the student-watch screens: the live class map with its child picker and timed poll, map
 * controls, navigation, street view, the day's track, fences, alarms, watch settings, attributes
 * and voice. In setup, the test logs in and sends RxJava's computation scheduler to a
 * TestScheduler so the 10 s poll fires only when the test advances it. Setup also fixes the
 * phone's own position and clears the chosen watch in DevicesConfig and the DelAlarmIds
 * preferences, so one test's picks do not leak into the next. Tests either pick the child on the
 * map through pickChild or set DevicesConfig directly through watchOfZhang before opening a screen
 * that reads it. Checks read views, private fields of the map stubs through reflection, and the
 * devices and fences rows in the server store.
 */
package com.brirevia.teacher.app.ui.location;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.type;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.brirevia.teacher.app.constants.DevicesConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nevermore.oceans.widget.TopBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import server.SchoolServer;

/** The student watch screens (ui.location) against the stub school server and its device service. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    /**
     * The IMEI of the seeded watch; device() finds that watch's row in the store by it.
     */
    private static final String IMEI = "860000000000001";
    private SchoolServer server;
    /** Runs the location screen's 10 s poll when the test says so. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
        // Every lookup of the computation scheduler now returns clock, so this has to happen
        // before any screen starts its poll; resetClock undoes it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        BDLocation me = new BDLocation();
        // The phone's own position, which comes back later as the route's start point, the new
        // fence's region and the centre shown by my-position.
        me.setLatitude(30.5700);
        me.setLongitude(104.0650);
        me.setAddrStr("学府路 20 号");
        LocationClient.setLocation(me);
        // The chosen watch lives in static DevicesConfig fields, so it is emptied before each
        // test; aChildWithoutAWatchCantBePicked relies on the empty IMEI.
        DevicesConfig.StudentDevicesImei = "";
        DevicesConfig.StudentDevicesTerId = "";
        // Hidden alarm ids are kept in these preferences and outlive a single activity, so they
        // are cleared before each test.
        RuntimeEnvironment.getApplication().getSharedPreferences("DelAlarmIds", Context.MODE_PRIVATE).edit().clear().commit();
    }

    @After
    public void resetClock() {
        // Puts the real schedulers back so later tests do not run on this test's clock.
        RxJavaPlugins.reset();
    }

    // ------------------------------------------------------------------ helpers


    /** Whether the dialog shown last is up and shows the text. */
    private static boolean dialogShows(String text) {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        // isShowing is checked because the latest dialog may already be dismissed, as the child
        // picker is once a child has been tapped.
        return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            // A Class argument reads a static field, with null passed as the instance; any other
            // object is read through its own class.
            Class<?> c = o instanceof Class ? (Class<?>) o : o.getClass();
            while (c != null) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return (T) f.get(o instanceof Class ? null : o);
                } catch (NoSuchFieldException e) {
                    // A field not found on one class is looked up on its superclass, so fields
                    // declared by a parent of the stub are reached too.
                    c = c.getSuperclass();
                }
            }
            throw new AssertionError("no field " + name);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BaiduMap map(Activity a) {
        // The screens use one of two ids for the map and one of two map view types, and this
        // covers every combination.
        View v = a.findViewById(R.id.bmapView);
        if (v == null) {
            v = a.findViewById(R.id.mapview);
        }
        return v instanceof MapView ? ((MapView) v).getMap() : ((TextureMapView) v).getMap();
    }

    /** The row of the list whose text view shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only the children the RecyclerView has laid out are searched, so a row scrolled out of
        // view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static RecyclerView list(View v) {
        // A depth-first search that returns the first RecyclerView in child order, which is enough
        // for screens with a single list.
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private JsonObject device() {
        return server.store().find("devices", "imei", IMEI);
    }

    /** The location screen as the home module opens it: RealTimeLocationActivity.action(classId, name). */
    private static RealTimeLocationActivity launchMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealTimeLocationActivity.class)
                .putExtra("classId", "101").putExtra("className", "一(1)班");
        return launch(RealTimeLocationActivity.class, intent);
    }

    /** The location screen once the class's watches are on its map. */
    private RealTimeLocationActivity openMap() {
        RealTimeLocationActivity a = launchMap();
        // The wait needs both the picker label with the class's three children and at least three
        // overlays in the map stub's private overlays list, which means the watches have been
        // drawn.
        waitFor("the class's watches on the map", () -> shows(screen(a), "    3 》")
                && ((List<?>) field(map(a), "overlays")).size() >= 3);
        return a;
    }

    /** Opens the child picker and picks the child; waits for the watch's answer. */
    private void pickChild(RealTimeLocationActivity a, String name) {
        tap(screen(a), "    3 》");
        waitFor("the child picker", () -> dialogShows(name));
        tap(dialog(), name);
        // A pick counts as done once the seeded watch's terminal id is in DevicesConfig and its
        // 86% battery is shown.
        waitFor("the watch of " + name, () -> "T0001".equals(DevicesConfig.StudentDevicesTerId)
                && text(a, R.id.tv_battery).equals("86%"));
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void pickAChildAndSeeTheWatchPolled() {
        RealTimeLocationActivity a = openMap();
        pickChild(a, "张小明");
        assertEquals("张小明", text(a, R.id.childNameText));
        assertEquals("学府路 1 号 学府实验学校东校区", text(a, R.id.tv_child_address_info));
        assertEquals("在线", text(a, R.id.tv_status));
        assertEquals("卫星", text(a, R.id.tv_locateType));
        assertEquals("更新于2025/01/06 10:00:00", text(a, R.id.tv_update_time));

        // These changes to the watch's store row are what the next poll should bring back: a new
        // address and a run_status of 3.
        device().addProperty("addr", "文化街 3 号");
        device().addProperty("run_status", 3);
        // the poll at 1 s alone: one poll at a time, as on a device, after the picked child's
        // own fetch has been drawn
        shadowOf(Looper.getMainLooper()).idle();
        // Advancing the test clock by 10 s fires exactly one poll tick.
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        waitFor("the next poll", () -> {
            // Each round of the wait taps the child-location button before the address is read.
            a.findViewById(R.id.iv_location_child).performClick();
            return text(a, R.id.tv_child_address_info).equals("文化街 3 号");
        });
        // A run_status of 3 from the poll is shown as offline.
        assertEquals("离线", text(a, R.id.tv_status));
    }

    @Test
    public void aChildWhoseWatchIsNotInThePollCanBePicked() {
        // The real poll handler is saved so that the finally block can route it back, even when an
        // assertion fails.
        server.Handler poll = server.handler("/api/car/getlastinfobatch");
        // The batch poll answers with an empty array, so the class's watches never appear in it
        // and the map wait here checks only the picker label.
        server.route("/api/car/getlastinfobatch", req -> new JsonArray());
        try {
            RealTimeLocationActivity a = launchMap();
            waitFor("the class", () -> shows(screen(a), "    3 》"));
            pickChild(a, "张小明");
            assertEquals("张小明", text(a, R.id.childNameText));
        } finally {
            server.route("/api/car/getlastinfobatch", poll);
        }
    }

    @Test
    public void aChildWithoutAWatchCantBePicked() {
        RealTimeLocationActivity a = openMap();
        // Opening the settings before any child is picked is refused with a toast.
        a.findViewById(R.id.iv_setting).performClick();
        assertEquals("请选择孩子！", ShadowToast.getTextOfLatestToast());
        tap(screen(a), "    3 》");
        waitFor("the child picker", () -> dialogShows("王小刚"));
        // This child has no watch: picking the child gives a toast and leaves the IMEI as empty as
        // setup left it.
        tap(dialog(), "王小刚");
        assertEquals("此同学没有绑定设备！", ShadowToast.getTextOfLatestToast());
        assertEquals("", DevicesConfig.StudentDevicesImei);
    }

    @Test
    public void batteryOfTheWatch() {
        RealTimeLocationActivity a = openMap();
        pickChild(a, "张小明");
        a.findViewById(R.id.ll_power).performClick();
        // The battery dialog shows the same 86% that pickChild waits for.
        byText(dialog(), "剩余电量86%");
    }

    @Test
    public void mapTypeTrafficAndMyPosition() {
        RealTimeLocationActivity a = openMap();
        a.findViewById(R.id.iv_qiehuan).performClick();
        assertTrue(a.findViewById(R.id.iv_qiehuan).isSelected());
        // Switching the map type selects the button and sets the stub map to satellite.
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map(a).getMapType());
        a.findViewById(R.id.iv_traffic).performClick();
        // trafficEnabled is a private field of the map stub and is read through field().
        assertTrue((Boolean) field(map(a), "trafficEnabled"));
        a.findViewById(R.id.iv_phone).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rv_bottom).getVisibility());
        // My-position fills the bottom panel with the phone's own address from setup and centres
        // the map on its latitude.
        assertEquals("学府路 20 号", text(a, R.id.tv_child_address_info));
        LatLng centre = field(map(a), "center");
        assertEquals(30.5700, centre.latitude, 1e-9);
    }

    @Test
    public void navigateToTheChild() {
        RealTimeLocationActivity a = openMap();
        a.findViewById(R.id.iv_daohang).performClick();
        assertEquals("请选择孩子！", ShadowToast.getTextOfLatestToast());
        pickChild(a, "张小明");
        a.findViewById(R.id.iv_daohang).performClick();
        // The route plan stub keeps its last option in a static field, read through the Class form
        // of field().
        Object route = field(BaiduMapRoutePlan.class, "lastOption");
        LatLng end = field(route, "endPoint");
        LatLng start = field(route, "startPoint");
        // The end point is the child's watch position, and the start longitude is the phone's
        // 104.0650 from setup.
        assertEquals(30.579, end.latitude, 1e-9);
        assertEquals(104.0735, end.longitude, 1e-9);
        assertEquals(104.0650, start.longitude, 1e-9);
    }

    @Test
    public void streetViewOfTheChildsPosition() {
        RealTimeLocationActivity a = openMap();
        pickChild(a, "张小明");
        a.findViewById(R.id.tv_see).performClick();
        PanoramaDemoActivityMain p = follow(PanoramaDemoActivityMain.class);
        byText(screen(p), "街景");
        Object panorama = p.findViewById(R.id.panorama);
        assertEquals(30.579, (Double) field(panorama, "lat"), 1e-9);
        assertEquals(104.0735, (Double) field(panorama, "lng"), 1e-9);
    }

    @Test
    public void trackOfTheDay() {
        // Today is formatted in the default time zone, so the added points fall on the day the
        // track screen opens.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JsonArray track = device().getAsJsonArray("track");
        // Two points dated today are added to the watch's seeded track, each with a latitude, a
        // fixed longitude and an address.
        for (String[] p : new String[][]{{"07:30:00", "30.5702", "学府路 8 号"}, {"08:00:00", "30.5790", "学府实验学校东校区"}}) {
            JsonObject point = new JsonObject();
            point.addProperty("time", today + " " + p[0]);
            point.addProperty("blat", Double.parseDouble(p[1]));
            point.addProperty("blng", 104.07);
            point.addProperty("address", p[2]);
            point.addProperty("locate_type", 1);
            track.add(point);
        }
        RealTimeLocationActivity a = openMap();
        pickChild(a, "张小明");
        a.findViewById(R.id.iv_track).performClick();
        LocationTrackActivity t = follow(LocationTrackActivity.class);
        View s = screen(t);
        byText(s, "张小明的轨迹");
        // The summary counts the day's points and quotes the last point's time and address.
        String info = "共2个定位点，最后定位：" + today + " 08:00:00 学府实验学校东校区";
        waitFor("the track", () -> shows(s, info));
        tap(s, "前一天");
        // The day before has no points, so the screen shows its empty message.
        waitFor("the day before", () -> shows(s, "当天暂无轨迹"));
    }

    private void watchOfZhang() {
        // what picking 张小明 on the location screen leaves behind
        DevicesConfig.StudentDevicesImei = IMEI;
        DevicesConfig.StudentDevicesTerId = "T0001";
    }

    private List<JsonObject> fences() {
        // The fences of the seeded watch's terminal T0001, read fresh from the store.
        return server.store().where("fences", f -> "T0001".equals(f.get("ter_id").getAsString()));
    }

    @Test
    public void listAndDeleteFences() {
        watchOfZhang();
        ElectronicRailActivity a = launch(ElectronicRailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ElectronicRailActivity.class));
        RecyclerView list = list(screen(a));
        // The watch has two seeded fences, and deleting one must leave one in the list and one in
        // the store.
        waitFor("the fences", () -> list.getChildCount() == 2);
        row(list, "家").findViewById(R.id.tv_del).performClick();
        // The text is compared character for character with the app's toast.
        waitFor("the delete", () -> "刪除成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the list again", () -> list.getChildCount() == 1);
        row(list, "学校");
        assertEquals(1, fences().size());
    }

    @Test
    public void addAFenceThenShowIt() {
        watchOfZhang();
        ElectronicRailActivity rails = launch(ElectronicRailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ElectronicRailActivity.class));
        ((TopBar) rails.findViewById(R.id.top_bar)).getTvRight().performClick();
        AddRailActivity add = follow(AddRailActivity.class);
        // Saving with no name is refused with a toast before anything is sent.
        add.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入围栏名称！", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_content)).setText("公园");
        add.findViewById(R.id.tv_save).performClick();
        waitFor("the save", () -> "添加成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(add.isFinishing());
        JsonObject saved = fences().get(fences().size() - 1);
        assertEquals("公园", saved.get("name").getAsString());
        // The saved region starts at the phone's position from setup, printed as 30.57,104.065.
        assertTrue(saved.get("b_region").getAsString().startsWith("30.57,104.065;"));

        // With no phone position set, the centre asserted on the show screen is not taken from the
        // phone.
        LocationClient.setLocation(null);
        ElectronicRailActivity again = launch(ElectronicRailActivity.class, new Intent(RuntimeEnvironment.getApplication(), ElectronicRailActivity.class));
        RecyclerView list = list(screen(again));
        waitFor("the fences", () -> list.getChildCount() == 3);
        // The new fence is the third in the list, and tapping its row opens it with its name and
        // centre.
        row(list, "公园").findViewById(R.id.ll_item).performClick();
        ShowRailActivity show = follow(ShowRailActivity.class);
        assertEquals("公园", text(show, R.id.et_content));
        LatLng centre = field(map(show), "center");
        assertEquals(30.57, centre.latitude, 1e-9);
        assertEquals(104.065, centre.longitude, 1e-9);
    }

    @Test
    public void alarmMessagesAndHidingOne() {
        watchOfZhang();
        AlarmMessageListActivity a = launch(AlarmMessageListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlarmMessageListActivity.class));
        RecyclerView list = list(screen(a));
        waitFor("the alarms", () -> list.getChildCount() == 2);
        // Hiding an alarm takes it off the list, and a new list activity must leave it hidden as
        // well, which is why setup clears the stored ids.
        row(list, "离开围栏：学府路 8 号").findViewById(R.id.tv_delete).performClick();
        waitFor("the list again", () -> list.getChildCount() == 1);
        row(list, "SOS求救：学府路 8 号");
        AlarmMessageListActivity again = launch(AlarmMessageListActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlarmMessageListActivity.class));
        RecyclerView list2 = list(screen(again));
        waitFor("the alarms", () -> list2.getChildCount() == 1);
        assertFalse(shows(list2, "离开围栏：学府路 8 号"));
    }

    @Test
    public void watchSettingsSendOrders() {
        watchOfZhang();
        LocationSettingActivity a = launch(LocationSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocationSettingActivity.class));
        waitFor("the settings", () -> text(a, R.id.tv_jianhuren_number).equals("13900000001"));
        // The toggles start from the watch's seeded orders: location is on and power saving is
        // off.
        assertTrue(a.findViewById(R.id.iv_setting_location).isSelected());
        assertFalse(a.findViewById(R.id.iv_voice_power_saving_model).isSelected());

        a.findViewById(R.id.ll_setting_location).performClick();
        waitFor("location off", () -> !a.findViewById(R.id.iv_setting_location).isSelected());
        // Each toggle writes an order code into the watch's orders in the store, as value 0 or 5
        // here.
        assertEquals("0", device().getAsJsonObject("orders").get("VK1165").getAsString());
        a.findViewById(R.id.ll_power_saving_model).performClick();
        waitFor("power saving on", () -> a.findViewById(R.id.iv_voice_power_saving_model).isSelected());
        assertEquals("5", device().getAsJsonObject("orders").get("VK1127").getAsString());

        a.findViewById(R.id.ll_jianhuren_number).performClick();
        ((TextView) dialog().findViewById(R.id.et_content)).setText("13911112222");
        tap(dialog(), "确定");
        waitFor("the new guardian", () -> text(a, R.id.tv_jianhuren_number).equals("13911112222"));
        assertEquals("13911112222", device().getAsJsonObject("orders").get("VK1001").getAsString());

        a.findViewById(R.id.tv_restart_up).performClick();
        tap(dialog(), "确定");
        waitFor("the restart", () -> "重启成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray commands = device().getAsJsonArray("commands");
        // A restart is not a stored order; it is appended to the watch's commands, so the last
        // entry is checked.
        assertEquals("VK1042", commands.get(commands.size() - 1).getAsJsonObject().get("order_code").getAsString());
    }

    @Test
    public void settingsShowWhenTheWatchLacksAnOrder() {
        watchOfZhang();
        // Without order VK1125 the screen still loads the other settings and shows the low-power
        // alarm as off.
        device().getAsJsonObject("orders").remove("VK1125");
        LocationSettingActivity a = launch(LocationSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocationSettingActivity.class));
        waitFor("the settings", () -> text(a, R.id.tv_zhiding_number).equals("13900000002"));
        assertFalse(a.findViewById(R.id.iv_low_power_alarm).isSelected());
    }

    @Test
    public void aPhoneNumberMustBeGiven() {
        watchOfZhang();
        LocationSettingActivity a = launch(LocationSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocationSettingActivity.class));
        waitFor("the settings", () -> text(a, R.id.tv_zhiding_number).equals("13900000002"));
        a.findViewById(R.id.ll_zhiding_number).performClick();
        // An empty number and a two-digit one are both refused with their own toasts, and order
        // VK1051 keeps its seeded number.
        tap(dialog(), "确定");
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        ((TextView) dialog().findViewById(R.id.et_content)).setText("12");
        tap(dialog(), "确定");
        assertEquals("请输入正确格式的电话！", ShadowToast.getTextOfLatestToast());
        assertEquals("13900000002", device().getAsJsonObject("orders").get("VK1051").getAsString());
    }

    @Test
    public void attributesAndVoiceIntercom() {
        watchOfZhang();
        LocationSettingActivity settings = launch(LocationSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), LocationSettingActivity.class));
        settings.findViewById(R.id.ll_root_attr).performClick();
        // follow only checks that the attributes screen was started.
        follow(RootAttrActivity.class);

        RealTimeLocationActivity map = openMap();
        map.findViewById(R.id.rv_voice).performClick();
        VoiceChatActivity voice = follow(VoiceChatActivity.class);
        RecyclerView list = list(screen(voice));
        // The voice screen's list starts with 20 items.
        assertEquals(20, list.getAdapter().getItemCount());
        tap(screen(voice), "录音");
        byText(dialog(), "录音时长");
        // The plain recording dialog keeps its time field hidden, unlike the timed recording
        // dialog opened next.
        assertFalse(dialog().findViewById(R.id.tv_record_time).isShown());
        tap(screen(voice), "定时录音");
        byText(dialog(), "录音时间");
    }

    @Test
    public void choiceOfClassOpensTheMap() {
        ChoiceClassActivity a = launch(ChoiceClassActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChoiceClassActivity.class));
        View s = screen(a);
        waitFor("the classes", () -> shows(s, "一年级  一年级(1)班"));
        tap(s, "一年级  一年级(1)班");
        RealTimeLocationActivity map = follow(RealTimeLocationActivity.class);
        waitFor("the class's children", () -> shows(screen(map), "    3 》"));
        // Choosing a class opens its map with the class's three children and closes the chooser.
        assertTrue(a.isFinishing());
    }
}

/*
 * Exercises the campus card screens against the stub server after a plain login: the card's
 * details, the transaction list and its switch, the recharge keypad with its pay dialog, and the
 * VIP package list. CardActivity and the others are opened directly with launch, except one case
 * that reaches RechargeActivity by tapping 充值 and following the started activity. Pay choices are
 * checked only through the toast the dialog leaves after 确认支付. The helper first walks a view tree,
 * and money finds the amount field by its place next to ll_top.
 */
package com.brirevia.teacher.app.ui.card;

import static com.brirevia.teacher.app.AppTestSupport.byText;
import static com.brirevia.teacher.app.AppTestSupport.dialog;
import static com.brirevia.teacher.app.AppTestSupport.follow;
import static com.brirevia.teacher.app.AppTestSupport.launch;
import static com.brirevia.teacher.app.AppTestSupport.screen;
import static com.brirevia.teacher.app.AppTestSupport.shows;
import static com.brirevia.teacher.app.AppTestSupport.tap;
import static com.brirevia.teacher.app.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.brirevia.teacher.app.AppTestSupport;
import com.brirevia.teacher.app.R;
import com.google.gson.JsonObject;
import com.nevermore.oceans.widget.TopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.SchoolServer;

/** The campus card (CardActivity, RechargeActivity, CardVipActivity) against the stub school server. */
@RunWith(RobolectricTestRunner.class)
public class CardTest {
    private SchoolServer server;

    @Before
    public void logIn() {
        server = AppTestSupport.server();
        AppTestSupport.logIn(server);
    }


    private CardActivity openCard() {
        // The intent carries no extras, so the card shown is the one the server holds for the
        // logged-in teacher.
        return launch(CardActivity.class, new Intent(RuntimeEnvironment.getApplication(), CardActivity.class));
    }

    @Test
    public void cardInfoShowsTheTeachersCard() {
        View s = screen(openCard());
        waitFor("the card", () -> shows(s, "IC20240001"));
        byText(s, "王老师");
        byText(s, "学府实验学校");
        byText(s, "T1001");
        byText(s, "2026-08-31");
    }

    @Test
    public void transactionsListTheCardsRowsAndTheSwitchFlips() {
        // A row for card 1 dated 2025-01-07 is later than the seeded 2025-01-06 row, so a
        // newest-first list must put it at the top.
        JsonObject row = new JsonObject();
        row.addProperty("card_id", 1);
        row.addProperty("type_name", "超市消费");
        row.addProperty("money", "9.00");
        row.addProperty("time", "2025-01-07 12:00:00");
        server.store().insert("card_business", row);
        CardActivity card = openCard();
        View s = screen(card);
        tap(s, "卡业务");
        RecyclerView list = first(card.findViewById(R.id.swipeRefreshView), RecyclerView.class);
        // The adapter count of 4 includes the row inserted above.
        waitFor("the transactions", () -> list.getAdapter().getItemCount() == 4);
        // newest first: the row made here, then the seed's latest
        waitFor("the rows", () -> list.getChildCount() > 1);
        // getChildAt only reaches rows that have been laid out, which is why the previous wait
        // needs more than one child before two are read.
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertTrue(shows(first, "超市消费") && shows(first, "9.00") && shows(first, "2025-01-07 12:00:00"));
        assertTrue(shows(second, "食堂刷卡") && shows(second, "8.00") && shows(second, "2025-01-06 11:40:00"));

        CompoundButton sw = card.findViewById(R.id.switch_view);
        // Together the two asserts show that each click on tv_click flips switch_view, starting
        // from checked.
        card.findViewById(R.id.tv_click).performClick();
        assertFalse(sw.isChecked());
        card.findViewById(R.id.tv_click).performClick();
        assertTrue(sw.isChecked());
    }

    /** The first view of the type under root, or null. */
    static <T extends View> T first(View v, Class<T> type) {
        // Pre-order depth-first search: the view itself is tested before its children, and
        // children go in index order. For swipeRefreshView it therefore returns the first
        // RecyclerView met in that order, not necessarily the shallowest one.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T r = first(g.getChildAt(i), type);
                if (r != null) {
                    return r;
                }
            }
        }
        // Reached when v neither matches nor is a ViewGroup, or when no child subtree holds a
        // match.
        return null;
    }

    /** The amount field: the one below the card's header. */
    private static EditText money(RechargeActivity recharge) {
        View top = recharge.findViewById(R.id.ll_top);
        android.view.ViewGroup parent = (android.view.ViewGroup) top.getParent();
        // Relies on the amount EditText being the sibling right after ll_top in the same parent.
        // If the layout puts another view there, the cast throws ClassCastException or picks the
        // wrong field.
        return (EditText) parent.getChildAt(parent.indexOfChild(top) + 1);
    }

    @Test
    public void rechargeTakesTheKeypadAmountToThePayChoices() {
        View s = screen(openCard());
        waitFor("the card", () -> shows(s, "IC20240001"));
        tap(s, "充值");
        RechargeActivity recharge = follow(RechargeActivity.class);
        View r = screen(recharge);
        // One tap on the 20 key must leave exactly 20 in the amount field.
        tap(r, "20");
        assertEquals("20", money(recharge).getText().toString());
        ((TopBar) recharge.findViewById(R.id.top_bar)).getTvRight().performClick();
        // The top bar's right text submits the amount. The dialog appears later, so the wait needs
        // some latest dialog to exist before checking that it shows the entered ¥20.
        waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog() != null && shows(dialog(), "¥20"));
        // Alipay is chosen by clicking its view. The toast after 确认支付 repeats the chosen option's
        // name, and that toast is the only check of the choice.
        byText(dialog(), "支付宝支付").performClick();
        tap(dialog(), "确认支付");
        assertEquals("支付宝支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keypadRefusesALeadingZeroAndAnEmptyAmount() {
        RechargeActivity recharge = launch(RechargeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeActivity.class));
        View r = screen(recharge);
        EditText money = money(recharge);
        // A 0 typed into an empty field is dropped, so an amount never starts with 0. After the 5,
        // a 0 is taken, giving 50.
        tap(r, "0");
        assertEquals("", money.getText().toString());
        tap(r, "5");
        tap(r, "0");
        assertEquals("50", money.getText().toString());
        // Two deletes take 50 to 5 to an empty field.
        recharge.findViewById(R.id.tv_key_del).performClick();
        recharge.findViewById(R.id.tv_key_del).performClick();
        assertEquals("", money.getText().toString());
        ((TopBar) recharge.findViewById(R.id.top_bar)).getTvRight().performClick();
        assertEquals("请选择或者输入充值金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipPackagesComeFromTheServer() {
        // The time extra is the expiry date the VIP screen shows, checked below as 2026-08-31.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardVipActivity.class).putExtra("time", "2026-08-31");
        View s = screen(launch(CardVipActivity.class, intent));
        waitFor("the packages", () -> shows(s, "半年会员"));
        byText(s, "年度会员");
        byText(s, "30");
        byText(s, "2026-08-31");
        tap(s, "半年会员");
        // The pay dialog opens after the tap, so the wait needs a dialog to exist before reading
        // its text.
        waitFor("the pay dialog", () -> ShadowDialog.getLatestDialog() != null && shows(dialog(), "开通年度会员"));
        tap(dialog(), "确认支付");
        // No pay option is clicked here, and the toast still names WeChat pay, the dialog's
        // preselected option in this case.
        assertEquals("微信支付", ShadowToast.getTextOfLatestToast());
    }
}

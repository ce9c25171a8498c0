/*
 * Covers the paid "pro" flow and the settings and about screens. Payment, update and share-window
 * answers are forced through test setters on PayUtil, BFYMethod and BFYConfig. home() registers
 * the test on EventBus to count VipEvents and launches into MainActivity. pay() forces payment as
 * done, taps a pay button and then the "use now" dialog, and checks that the VIP flag is set and
 * the pro screen finishes. reset() restores every forced answer and unregisters after each test.
 * Screens are reached by AppTestBase's controllers list, in launch order.
 */
package com.pelrolor.yvx.snf;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.Enum;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.bfy.adlibrary.util.BFYAdUtil;
import com.blankj.utilcode.util.SPUtils;
import com.pelrolor.yvx.snf.bean.HeartRateEntity;
import com.pelrolor.yvx.snf.bean.VipEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.core.shared.common.util.PreferenceUtil;
import io.realm.Realm;

public class ProSettingsTest extends AppTestBase {
    /**
     * Counts VipEvents delivered to onVip. Each test that pays expects exactly one.
     */
    int vipEvents;

    @Subscribe
    public void onVip(VipEvent e) {
        vipEvents++;
    }

    @After
    public void reset() {
        // These setters hold static state, so clearing them keeps one test's forced answers out of
        // the next. A null original price brings back the default the screen shows as 99.
        PayUtil.setPaidForTest(false);
        BFYMethod.setUpdateTypeForTest(Enum.ShowUpdateType.ShowUpdateTypeNone);
        BFYMethod.setActiveWindowTypeForTest(Enum.ShowActiveWindowType.ShowActiveWindowTypeNone);
        BFYConfig.setOtherParamsForKey("original_price", null);
        EventBus.getDefault().unregister(this);
    }

    MainActivity home() {
        // Registering before launch lets events posted while home starts reach onVip.
        EventBus.getDefault().register(this);
        PreferenceUtil.setHasUserInfo(true);
        SplashActivity splash = launch();
        idle(2000);
        return next(splash);
    }

    static Dialog dialogWith(int id) {
        // Looks through every dialog shown so far, skips dismissed ones, and returns the first
        // showing dialog that contains the view. Null means no such dialog is open, and tests
        // assert on that.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    void back(Activity a) {
        click(a, R.id.ivPageBack);
        // Expects a to be the most recently started screen. Its controller, the last in the list,
        // is then driven to destroy so onDestroy runs; the pending-order check in the first test
        // depends on that.
        assertTrue(a.isFinishing());
        controllers.get(controllers.size() - 1).pause().stop().destroy();
    }

    /** Pays on the ProVip screen and taps "use now"; the VIP flag comes only from this. */
    ProVipActivity pay(ProVipActivity pro, int button) {
        // The paid flag must be set before the tap, or the screen takes the unpaid path (a toast
        // and no dialog).
        PayUtil.setPaidForTest(true);
        click(pro, button);
        // The flow is: tap "use now" in the success dialog, which sets VIP and finishes the pro
        // screen.
        dialogWith(R.id.tvUseNow).findViewById(R.id.tvUseNow).performClick();
        idle(100);
        assertTrue(PreferenceUtil.isVip());
        assertTrue(pro.isFinishing());
        return pro;
    }

    @Test
    public void unpaidByDefaultThenPaidFromHome() {
        MainActivity main = home();
        assertTrue(shown(main, R.id.ivProVip));
        click(main, R.id.ivProVip);
        ProVipActivity pro = next(main);
        // Unset, the original price is shown as 99 next to the 38 price.
        assertEquals("38", text(pro.getWindow().getDecorView(), R.id.tvPayMoney));
        assertEquals("-原价¥99", text(pro.getWindow().getDecorView(), R.id.tvOriginalPrice));
        click(pro, R.id.tvOpenProNow);
        assertEquals("支付未完成", toast());
        assertFalse(PreferenceUtil.isVip());
        assertNull(dialogWith(R.id.tvUseNow));
        // Leaving the pro screen clears a stored pending order to an empty string.
        SPUtils.getInstance().put("pendingOrder", "order-1");
        back(pro);
        assertEquals("", SPUtils.getInstance().getString("pendingOrder"));

        click(main, R.id.ivProVip);
        // After paying, the pro screen opened from home starts MainActivity again, and that home
        // hides its pro icon.
        MainActivity vipMain = next(pay(next(main), R.id.tvOpenProNow));
        assertEquals(1, vipEvents);
        assertFalse(shown(vipMain, R.id.ivProVip));
    }

    @Test
    public void restoreFromSettingsWithEqualPrices() {
        // An original price equal to the pay price hides the original-price label. The restore
        // button then takes the same paid path.
        BFYConfig.setOtherParamsForKey("original_price", "38");
        MainActivity main = home();
        click(main, R.id.ivSetting);
        SettingActivity setting = next(main);
        click(setting, R.id.flProVip);
        ProVipActivity pro = next(setting);
        assertFalse(shown(pro, R.id.tvOriginalPrice));
        assertTrue(next(pay(pro, R.id.tvRestore)) instanceof MainActivity);
        assertEquals(1, vipEvents);
    }

    @Test
    public void paidForChartReturnsResultToDetail() {
        // The record is created before launch so home lists it as row 0.
        Realm.getDefaultInstance().executeTransaction(r -> {
            HeartRateEntity e = r.createObject(HeartRateEntity.class);
            e.setScore(72);
            e.setChartData("[1,2,3]");
        });
        MainActivity main = home();
        main.rvContent.getChildAt(0).performClick();
        DetailActivity detail = next(main);
        assertTrue(shown(detail, R.id.flUnlockChart));
        click(detail, R.id.flUnlockChart);
        // The for-result intent is kept so the pro screen's result can be handed back by hand at
        // the end.
        Intent asked = shadowOf(detail).peekNextStartedActivityForResult().intent;
        ProVipActivity pro = pay(next(detail), R.id.tvOpenProNow);
        // When started for a result, the pro screen only sets its result and starts no screen of
        // its own.
        assertNull(shadowOf(pro).getNextStartedActivity());
        shadowOf(detail).receiveResult(asked, shadowOf(pro).getResultCode(), shadowOf(pro).getResultIntent());
        assertFalse(shown(detail, R.id.flUnlockChart));
    }

    @Test
    public void paidWithMeasurementSavesAndOpensReport() {
        EventBus.getDefault().register(this);
        // The extras DetectActivity hands on for a professional report.
        ProVipActivity pro = start(new Intent(RuntimeEnvironment.getApplication(), ProVipActivity.class)
                .putExtra("saveData", true).putExtra("state", 2).putExtra("score", 80).putExtra("chartData", "[5]"));
        // With saveData set, paying saves one record from the extras and opens its report with
        // score 80 and state 2.
        DetailActivity detail = next(pay(pro, R.id.tvOpenProNow));
        assertEquals(1, Realm.getDefaultInstance().where(HeartRateEntity.class).findAll().size());
        assertEquals("80", text(detail.getWindow().getDecorView(), R.id.tvScore));
        assertEquals(2, detail.entity.getState());
    }

    @Test
    public void homePromptsForNonVip() {
        // Both answers are posted on the main looper and run during home's idle time. A normal
        // update leaves the dismiss button visible.
        BFYMethod.setUpdateTypeForTest(Enum.ShowUpdateType.ShowUpdateTypeNormalUpdate);
        BFYMethod.setActiveWindowTypeForTest(Enum.ShowActiveWindowType.ShowActiveWindowTypeShare);
        MainActivity main = home();
        assertEquals(View.VISIBLE, dialogWith(R.id.tvUpdate).findViewById(R.id.ivDismiss).getVisibility());
        // The share prompt stores today's date under bfy_current_date and starts a chooser whose
        // text contains the app name.
        assertEquals(BFYAdUtil.getCurrentTime(), BFYAdUtil.getValue(main, "bfy_current_date"));
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("心率监测"));
    }

    @Test
    public void paidPendingOrderAtHome() {
        // With payment already done at start, home shows a tvSure dialog, sets VIP and hides the
        // pro icon. No share prompt runs, so the stored date stays empty. idle(300) lets the
        // posted checks run.
        PayUtil.setPaidForTest(true);
        MainActivity main = home();
        idle(300);
        assertNotNull(dialogWith(R.id.tvSure));
        assertTrue(PreferenceUtil.isVip());
        assertFalse(shown(main, R.id.ivProVip));
        assertEquals("", BFYAdUtil.getValue(main, "bfy_current_date"));
    }

    @Test
    public void aboutUpdateChecksPagesAndPrivacyTag() {
        MainActivity main = home();
        click(main, R.id.ivSetting);
        SettingActivity setting = next(main);
        // The update answer is forced only after home, so only the About screen's own check on
        // opening shows the dialog.
        BFYMethod.setUpdateTypeForTest(Enum.ShowUpdateType.ShowUpdateTypeNormalUpdate);
        click(setting, R.id.flAbout);
        AboutActivity about = next(setting);
        assertEquals("心率监测", text(about.getWindow().getDecorView(), R.id.tvAppName));
        // BFYMethod.getRelyVersion returns its argument, so both halves of the version line are
        // the same.
        assertEquals("Version 1.0.0/1.0.0", text(about.getWindow().getDecorView(), R.id.tvVersion));
        dialogWith(R.id.tvUpdate).dismiss();
        // With no update, the About row shows a toast. A forced update hides the dismiss button,
        // and tapping update closes the dialog.
        BFYMethod.setUpdateTypeForTest(Enum.ShowUpdateType.ShowUpdateTypeNone);
        click(about, R.id.flUpdate);
        assertEquals("当前已是最新版本", toast());
        BFYMethod.setUpdateTypeForTest(Enum.ShowUpdateType.ShowUpdateTypeForceUpdate);
        click(about, R.id.flUpdate);
        Dialog update = dialogWith(R.id.tvUpdate);
        assertEquals(View.INVISIBLE, update.findViewById(R.id.ivDismiss).getVisibility());
        update.findViewById(R.id.tvUpdate).performClick();
        assertFalse(update.isShowing());

        // The tag shows until both policy pages have been opened.
        assertTrue(shown(about, R.id.viewTag));
        assertEquals("使用协议 https://h5.provider.example/privacy/service-protocol.html", openPage(about, R.id.flTermsOfUse));
        assertEquals("隐私政策 https://h5.provider.example/privacy/index-cn.html?appId=local-app-id", openPage(about, R.id.flPrivacyPolicy));
        // Index 3 is About (0 splash, 1 home, 2 settings); pause and resume re-run its resume
        // logic, which then hides the tag.
        controllers.get(3).pause().resume();
        assertFalse(shown(about, R.id.viewTag));

        // The contact and precautions rows each open a screen that back() closes again.
        click(about, R.id.flCallUs);
        back(next(about));
        click(about, R.id.flPrecautions);
        back(next(about));
    }

    /** Opens a web page from About, returns its title and the URL its WebView was asked to load and goes back. */
    String openPage(AboutActivity about, int row) {
        click(about, row);
        NetWebActivity web = next(about);
        // The WebView is lnWeb's first child, and its shadow records the last URL it was asked to
        // load.
        String url = web.tvPageTitle.getText() + " " + shadowOf((WebView) web.lnWeb.getChildAt(0)).getLastLoadedUrl();
        back(web);
        return url;
    }
}

/*
 * Drives the app's launch screens through the AppCase harness and checks where each step leads.
 * Each test starts an activity, inspects the dialog or toast it shows, clicks through it, and
 * compares the class of the next started intent with the expected screen. Values read back through
 * SPUtils confirm what each step stored. The checks follow the order in which the screens started
 * their intents.
 */
package com.wt.smart_village.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.valtavia.library.utils.SPUtils;
import com.wt.smart_village.AppCase;
import com.wt.smart_village.R;
import com.wt.smart_village.config.Configs;
import com.wt.smart_village.ui.MainAct;
import com.wt.smart_village.ui.RoleAct;
import com.wt.smart_village.ui.SplashAct;
import com.wt.smart_village.ui.WebViewAct;
import com.wt.smart_village.ui.client.member.act.AddressListAct;
import com.wt.smart_village.ui.client.tab.ClientTabAct;
import com.wt.smart_village.ui.courier.tab.CourierTabAct;
import com.wt.smart_village.ui.login.LoginAct;
import com.wt.smart_village.ui.store.tab.StoreTabAct;
import com.wt.smart_village.utils.dialog.AgreementDialog;
import com.wt.smart_village.utils.dialog.RoleDialog;
import com.wt.smart_village.utils.dialog.TipsDialog;

import org.junit.Test;
import org.robolectric.Shadows;

import java.time.Duration;

/** Jobs 1–3 (role, agreement, launch routing, web pages), the 401 session end and the test screen (job 53). */
public class LaunchTest extends AppCase {

    /**
     * Gives the class name of the next intent the app started, or null when nextStarted has none,
     * so a test can assert that nothing was launched.
     */
    private String started() {
        Intent i = nextStarted();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void firstStartChoosesRoleAgreesAndRoutes() {
        start(SplashAct.class);
        Intent toRole = nextStarted();
        assertEquals(RoleAct.class.getName(), toRole.getComponent().getClassName());
        RoleAct role = start(RoleAct.class, toRole);
        Dialog d = shownDialog();
        assertTrue(d instanceof RoleDialog);
        // Confirming before any role is picked must only toast a request to choose a role. Picking
        // the store entry and confirming again must store role 2.
        click(d.findViewById(R.id.btnConfirm));
        assertEquals("请选择您的角色", toast());
        click(d.findViewById(R.id.storeLayout));
        click(d.findViewById(R.id.btnConfirm));
        assertEquals(2, SPUtils.getInt(Configs.Keys.USER_ROLE, 0));

        Dialog agreement = shownDialog();
        assertTrue(agreement instanceof AgreementDialog);
        // the 《隐私政策》 link of the text opens the privacy page
        TextView tips = agreement.findViewById(R.id.textTips);
        // Index 1 takes the second clickable span in text order. Type 3 is the same page as the
        // third row of the table in webPagesShowAboutAgreementAndPrivacy.
        ClickableSpan[] links = ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class);
        links[1].onClick(tips);
        Intent page = nextStarted();
        assertEquals(WebViewAct.class.getName(), page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("type", 0));

        // Agreeing must open login, finish the role screen and store the agreement flag as true.
        click(agreement.findViewById(R.id.btnAgrree));
        assertEquals(LoginAct.class.getName(), started());
        assertTrue(role.isFinishing());
        assertTrue(SPUtils.getBoolean(Configs.Keys.isAgreement, false));
    }

    @Test
    public void refusingTheAgreementClosesAndAsksAgainNextStart() {
        // With a role stored and the first-launch flag cleared, the first dialog shown is the
        // agreement rather than the role dialog.
        SPUtils.put(Configs.Keys.USER_ROLE, 3);
        SPUtils.put(Configs.Keys.isFirstLaunch, false);
        RoleAct role = start(RoleAct.class);
        Dialog agreement = shownDialog();
        assertTrue(agreement instanceof AgreementDialog);
        // Refusing must finish the screen and start nothing. A second start of RoleAct must show
        // the agreement again and still start nothing.
        click(agreement.findViewById(R.id.btnRefuse));
        assertTrue(role.isFinishing());
        assertNull(started());

        start(RoleAct.class);
        assertTrue(shownDialog() instanceof AgreementDialog);
        assertNull(started());
    }

    @Test
    public void laterStartsRouteByRoleAfterTheCountdown() {
        // Each row is role, login flag and expected screen. A client (1) goes to its tab screen
        // even when logged out, while store (2) and courier (3) go to login unless logged in.
        Object[][] cases = {
                {1, false, ClientTabAct.class}, {2, false, LoginAct.class}, {3, false, LoginAct.class},
                {2, true, StoreTabAct.class}, {3, true, CourierTabAct.class}};
        for (Object[] c : cases) {
            chosenRole((int) c[0]);
            SPUtils.put(Configs.Keys.isLogin, (boolean) c[1]);
            RoleAct role = start(RoleAct.class);
            assertNull(shownDialog());
            // Routing is delayed. Nothing may start right after creation, and the expected screen
            // must appear once settle advances the clock by 600 ms.
            assertNull("routes only after about a second", started());
            settle(Duration.ofMillis(600));
            assertEquals(((Class<?>) c[2]).getName(), started());
            assertTrue(role.isFinishing());
        }
    }

    @Test
    public void webPagesShowAboutAgreementAndPrivacy() {
        // With role 3, the second and third pages must be the courier versions that the second
        // column expects.
        chosenRole(3);
        String[][] pages = {{"关于我们", "客服电话"}, {"用户协议", "用户协议（配送员）"}, {"隐私政策", "隐私政策（配送员）"}};
        // Type runs from 1 to 3 and indexes pages[type - 1]. The first string must appear in the
        // screen's views, and the second must appear in the HTML last passed to
        // loadDataWithBaseURL.
        for (int type = 1; type <= 3; type++) {
            WebViewAct act = start(WebViewAct.class, new Intent(app(), WebViewAct.class).putExtra("type", type));
            assertTrue(texts(act.getWindow().getDecorView()).contains(pages[type - 1][0]));
            WebView web = act.findViewById(R.id.webView);
            String html = Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains(pages[type - 1][1]));
        }
    }

    @Test
    public void expiredSessionClearsItAndOffersLogin() throws Exception {
        // Logs in as a client with role 1. The common OkGo header then swaps in an unknown token,
        // so AddressListAct's request is expected to end the session.
        loggedIn(1, "13800000001", "12345678");
        // a token the server no longer knows
        com.lzy.okgo.OkGo.getInstance().addCommonHeaders(new com.lzy.okgo.model.HttpHeaders("token", "ended-session"));
        start(AddressListAct.class);
        Dialog d = shownDialog();
        assertTrue(d instanceof TipsDialog);
        assertTrue(texts(d.getWindow().getDecorView()).contains("前往登录"));
        // The session end must clear the login flag and the token, but keep role 1 so that the
        // offered login is for the same role.
        assertFalse(SPUtils.getBoolean(Configs.Keys.isLogin, true));
        assertEquals("", SPUtils.getString(Configs.Keys.TOKEN));
        assertEquals(1, SPUtils.getInt(Configs.Keys.USER_ROLE, 0));
        click(d.findViewById(R.id.btnConfirm));
        assertEquals(LoginAct.class.getName(), started());
    }

    @Test
    public void testScreenTipsToastAndLogin() {
        // On MainAct, button opens a tips dialog whose confirm toasts the confirm label. Button7
        // opens login.
        MainAct main = start(MainAct.class);
        click(main, R.id.button);
        Dialog tips = shownDialog();
        assertTrue(tips instanceof TipsDialog);
        click(tips.findViewById(R.id.btnConfirm));
        assertEquals("确定", toast());
        click(main, R.id.button7);
        assertEquals(LoginAct.class.getName(), started());
    }
}

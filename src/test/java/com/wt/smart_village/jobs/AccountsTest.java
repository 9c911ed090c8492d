/*
 * Drives the account screens end to end against the test server kept by the base case. Each test
 * stores a role and login state, starts a screen, types into its fields and clicks. It then checks
 * the toast, the next started activity and the stored preferences. The private helpers chain
 * together: type fills a field and settles, started maps the next launched intent to its class,
 * and follow asserts that class before starting the activity with the very same intent. SMS codes
 * are read back from the server with lastCode, and registered creates a user straight through the
 * API.
 */
package com.wt.smart_village.jobs;

import static com.wt.smart_village.jobs.ClientMemberTest.api;
import static com.wt.smart_village.jobs.ClientMemberTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.valtavia.library.utils.SPUtils;
import com.wt.smart_village.AppCase;
import com.wt.smart_village.R;
import com.wt.smart_village.app.App;
import com.wt.smart_village.config.Configs;
import com.wt.smart_village.ui.client.member.act.HelpListAct;
import com.wt.smart_village.ui.client.member.act.InputCodeAct;
import com.wt.smart_village.ui.client.member.act.InputMobileAct;
import com.wt.smart_village.ui.client.member.act.RegisterAct;
import com.wt.smart_village.ui.client.member.act.SettingPwdAct;
import com.wt.smart_village.ui.client.member.act.SettingPwdSuccessAct;
import com.wt.smart_village.ui.client.tab.ClientTabAct;
import com.wt.smart_village.ui.courier.tab.CourierTabAct;
import com.wt.smart_village.ui.login.LoginAct;
import com.wt.smart_village.ui.store.member.act.StoreExamineAct;
import com.wt.smart_village.ui.store.tab.StoreTabAct;
import com.wt.smart_village.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Jobs 4–7 and 10–16: logins, registration, passwords, logout, account deletion, member page tools. */
public class AccountsTest extends AppCase {

    /** The role chosen and agreed on an earlier start: App sets the common headers at start. */
    private void startedAs(int role) {
        chosenRole(role);
        // The role is stored first so that the start-up work run by initSdk sees this role rather
        // than whatever state came before.
        App.getInstance().initSdk();
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Settling after each setText lets any text watchers and posted work run before the next
        // step reads or clicks the screen.
        settle();
    }

    private Class<?> started() throws ClassNotFoundException {
        Intent i = nextStarted();
        // Gives the class of the next launched activity, or null when none was launched, so a test
        // can compare it with an expected class or assert nothing opened.
        return i == null ? null : Class.forName(i.getComponent().getClassName());
    }

    private <T extends Activity> T follow(Class<T> cls) {
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // The same Intent is passed on, so extras the previous screen set reach the new activity;
        // the prefilled phone field in the reset flow depends on this.
        return start(cls, i);
    }

    /** A tab host showing its "我的" tab. */
    private <T extends Activity> T memberPage(Class<T> host) {
        T tab = start(host);
        View item = withText(tab.findViewById(R.id.tabBar), "我的");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        click(item);
        return tab;
    }

    /** A client account of its own, registered by SMS code (it has no password). */
    private JSONObject registered(String mobile) throws Exception {
        api("sms/send", new JSONObject().put("mobile", mobile).put("event", "register"));
        // Asks for a register code first, then submits the code the server just issued. This gives
        // an account with no password, whose userinfo holds the token later stored by hand.
        return api("user/register", new JSONObject().put("mobile", mobile).put("code", server.lastCode(mobile)))
                .getJSONObject("data").getJSONObject("userinfo");
    }

    @Test
    public void passwordLoginRoutesEachRole() throws Exception {
        // Each row is role, account and the activity expected after login. Role 2 appears twice
        // because 13800000004 is a store account whose login lands on the examine screen instead
        // of the store tabs.
        Object[][] cases = {{1, "13800000001", ClientTabAct.class}, {2, "13800000002", StoreTabAct.class},
                {2, "13800000004", StoreExamineAct.class}, {3, "13800000003", CourierTabAct.class}};
        for (Object[] c : cases) {
            // The role is reset on every pass, so each LoginAct start sees its own row's role.
            startedAs((int) c[0]);
            LoginAct login = start(LoginAct.class);
            // WeChat and SMS login are offered to clients only
            assertEquals((int) c[0] == 1 ? View.VISIBLE : View.INVISIBLE, login.findViewById(R.id.otherLayout2).getVisibility());
            type(login, R.id.editPhone, (String) c[1]);
            type(login, R.id.editPwd, "12345678");
            // The agreement box must be ticked, or the login stops at the agreement toast checked
            // in the next test.
            click(login, R.id.checkBox);
            click(login, R.id.btnLogin);
            assertEquals(c[2], started());
            // a store still under review or refused is not logged in
            assertEquals(c[2] != StoreExamineAct.class, SPUtils.getBoolean(Configs.Keys.isLogin, false));
        }
    }

    @Test
    public void passwordLoginChecksInOrder() {
        startedAs(3);
        LoginAct login = start(LoginAct.class);
        // In the courier role the register entry is hidden entirely.
        assertEquals(View.GONE, login.findViewById(R.id.registerLayout).getVisibility());
        // Rows are phone, password and expected toast. Each row fills one more gap, so each click
        // trips the next check in turn: empty phone, a ten-digit phone, empty password, then the
        // unticked agreement.
        String[][] steps = {{"", "", "请输入手机号码"}, {"1380000000", "", "手机号码有误"}, {"13800000003", "", "请输入密码"},
                {"13800000003", "12345678", "请阅读并同意《用户协议》与《隐私政策》"}};
        for (String[] s : steps) {
            type(login, R.id.editPhone, s[0]);
            type(login, R.id.editPwd, s[1]);
            click(login, R.id.btnLogin);
            assertEquals(s[2], toast());
        }
        // Only now is the agreement ticked, so this try reaches the server with a password it
        // rejects.
        type(login, R.id.editPwd, "wrong-pwd");
        click(login, R.id.checkBox);
        click(login, R.id.btnLogin);
        assertEquals("账号或密码错误", toast());
        // None of the failed tries launched a screen.
        assertNull(nextStarted());
    }

    @Test
    public void smsCodeLogin() throws Exception {
        startedAs(1);
        LoginAct login = start(LoginAct.class);
        // Switches the form to SMS-code login, after which the missing-code check replaces the
        // password check.
        click(login, R.id.codeLayout);
        click(login, R.id.btnLogin);
        assertEquals("请输入手机号码", toast());
        type(login, R.id.editPhone, "13800000001");
        click(login, R.id.btnLogin);
        assertEquals("请输入验证码", toast());
        TextView send = login.findViewById(R.id.btnSendCode);
        click(send);
        assertEquals("验证码已发送", toast());
        // Sending starts a 60-second countdown with the button disabled. Settling 62 seconds of
        // clock takes it safely past zero, when the label resets and the button works again.
        assertEquals("00:60秒后重新发送", send.getText().toString());
        assertFalse(send.isEnabled());
        settle(Duration.ofSeconds(62));
        assertEquals("重新发送", send.getText().toString());
        assertTrue(send.isEnabled());

        // Uses the code the server issued for this number rather than a fixed value.
        type(login, R.id.editCode, server.lastCode("13800000001"));
        click(login, R.id.checkBox);
        click(login, R.id.btnLogin);
        assertEquals(ClientTabAct.class, started());
        assertTrue(SPUtils.getBoolean(Configs.Keys.isLogin, false));
    }

    @Test
    public void wechatLoginBindsAPhone() throws Exception {
        startedAs(1);
        LoginAct login = start(LoginAct.class);
        click(login, R.id.wxLayout);
        // With no WeChat package installed, the app stops at the install prompt before any
        // agreement check.
        assertEquals("请下载并安装微信APP", toast());

        // WeChat installed: the SDK checks its package and signature
        java.lang.reflect.Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        Shadows.shadowOf(app().getPackageManager()).installPackage(wechat);
        click(login, R.id.wxLayout);
        // Once WeChat is installed, the unticked agreement is the next check, so the install check
        // runs first.
        assertEquals("请阅读并同意《用户协议》与《隐私政策》", toast());
        click(login, R.id.checkBox);
        click(login, R.id.wxLayout);
        Intent toWechat = nextStarted();
        // The auth request leaves the app as an intent addressed to the WeChat package.
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());

        // WeChat answers the app's wxapi activity through the SDK's channel
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "auth-code";
        resp.openId = "openid-h1-13900001003";
        // The state is copied from the outgoing request so the reply matches the request the app
        // made.
        resp.state = toWechat.getStringExtra("_wxapi_sendauth_req_state");
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = b;
        // Delivers the reply bundle as an intent to WXEntryActivity; follow then starts that
        // activity so its handler runs.
        MMessageActV2.send(app(), args);
        follow(WXEntryActivity.class);

        // The bind prompt and the bind-mode title show this WeChat account has no phone yet.
        assertEquals("请绑定手机号", toast());
        InputMobileAct mobile = follow(InputMobileAct.class);
        assertTrue(texts(mobile.getWindow().getDecorView()).contains("绑定手机号码"));
        type(mobile, R.id.editPhone, "13900001003");
        click(mobile, R.id.btnSend);
        InputCodeAct code = follow(InputCodeAct.class);
        // Filling every cell of the code view submits it without a button. Binding then logs in
        // straight to the client tabs.
        type(code, R.id.codeInputView, server.lastCode("13900001003"));
        assertEquals(ClientTabAct.class, started());
        assertEquals("绑定成功", toast());
        assertTrue(SPUtils.getBoolean(Configs.Keys.isLogin, false));
        // The stored user info now carries the bound number, so the login saved the server's
        // reply.
        assertEquals("13900001003", new JSONObject(SPUtils.getString(Configs.Keys.USER_INFO)).getString("mobile"));
    }

    @Test
    public void clientRegisters() throws Exception {
        startedAs(1);
        RegisterAct reg = start(RegisterAct.class);
        type(reg, R.id.editPhone, "13800000001");
        click(reg, R.id.btnSendCode);
        // A number that already has an account is refused at the send-code step.
        assertEquals("该手机号已注册", toast());
        type(reg, R.id.editPhone, "13900001004");
        click(reg, R.id.btnRegister);
        // Register is refused without a code before the agreement is looked at. The steps below
        // send a code and then tick the box, so each check fails in turn.
        assertEquals("请输入验证码", toast());
        click(reg, R.id.btnSendCode);
        assertEquals("00:60秒后重新发送", ((TextView) reg.findViewById(R.id.btnSendCode)).getText().toString());
        type(reg, R.id.editCode, server.lastCode("13900001004"));
        click(reg, R.id.btnRegister);
        assertEquals("请阅读并同意《用户协议》与《隐私政策》", toast());
        click(reg, R.id.checkBox);
        click(reg, R.id.btnRegister);
        assertEquals("注册成功", toast());
        assertEquals(ClientTabAct.class, started());
        assertTrue(SPUtils.getBoolean(Configs.Keys.isLogin, false));
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        // The account is made through the API with no password, so only the reset flow can give it
        // one.
        registered("13900001005");
        startedAs(1);
        LoginAct login = start(LoginAct.class);
        type(login, R.id.editPhone, "13900001005");
        // The number typed on the login form is carried into the reset flow, as the prefilled
        // field shows.
        click(login, R.id.textForgetPwd);
        InputMobileAct mobile = follow(InputMobileAct.class);
        assertEquals("13900001005", ((EditText) mobile.findViewById(R.id.editPhone)).getText().toString());
        click(mobile, R.id.btnSend);
        InputCodeAct code = follow(InputCodeAct.class);
        // Only the last four digits are shown: 13900001005 becomes ****1005.
        assertEquals("****1005", ((TextView) code.findViewById(R.id.textMobile)).getText().toString());
        // Picks a code certain to differ from the issued one: 111111 if the server happened to
        // issue 000000, otherwise 000000.
        type(code, R.id.codeInputView, "000000".equals(server.lastCode("13900001005")) ? "111111" : "000000");
        assertEquals("验证码不正确", toast());
        TextView resend = code.findViewById(R.id.textSendCode);
        // The resend link works only after its countdown ends, hence the 62-second settle before
        // clicking it.
        settle(Duration.ofSeconds(62));
        assertEquals("重新发送", resend.getText().toString());
        click(resend);
        assertEquals("验证码已发送", toast());
        type(code, R.id.codeInputView, server.lastCode("13900001005"));
        SettingPwdAct pwd = follow(SettingPwdAct.class);
        // Rows are password, repeat and expected toast. abc1234 has seven characters and fails the
        // length rule, abcd1234 passes, and the last repeat differs only in its final digit.
        String[][] steps = {{"", "", "请输入新密码"}, {"abc1234", "", "密码至少8位字母或数字"}, {"abcd1234", "", "请再次输入密码"},
                {"abcd1234", "abcd1235", "密码不一致，请重新输入！"}};
        for (String[] s : steps) {
            type(pwd, R.id.editPwd, s[0]);
            type(pwd, R.id.editPwdAgain, s[1]);
            click(pwd, R.id.btnComplete);
            assertEquals(s[2], toast());
        }
        // Only the repeat changes, so this try matches the abcd1234 left from the last row.
        type(pwd, R.id.editPwdAgain, "abcd1234");
        click(pwd, R.id.btnComplete);
        assertEquals("密码设置成功", toast());
        SettingPwdSuccessAct done = follow(SettingPwdSuccessAct.class);
        click(done, R.id.btnLoginPwd);
        assertEquals(LoginAct.class, started());
        // Checks the new password directly with the server, where code 1 means the login
        // succeeded.
        JSONObject relogin = api("user/login", new JSONObject().put("account", "13900001005").put("password", "abcd1234"));
        assertEquals(1, relogin.getInt("code"));
    }

    @Test
    public void storeChangesItsPassword() throws Exception {
        loggedIn(2, "13800000005", "12345678");
        // initSdk runs after loggedIn, the same order startedAs keeps.
        App.getInstance().initSdk();
        StoreTabAct tab = memberPage(StoreTabAct.class);
        click(tab, R.id.textEditPwd);
        InputMobileAct mobile = follow(InputMobileAct.class);
        // The same InputMobileAct serves both flows; its title shows the change-password mode
        // here.
        assertTrue(texts(mobile.getWindow().getDecorView()).contains("修改密码"));
        type(mobile, R.id.editPhone, "13800000005");
        click(mobile, R.id.btnSend);
        InputCodeAct code = follow(InputCodeAct.class);
        type(code, R.id.codeInputView, server.lastCode("13800000005"));
        SettingPwdAct pwd = follow(SettingPwdAct.class);
        type(pwd, R.id.editPwd, "12345678");
        type(pwd, R.id.editPwdAgain, "12345678");
        click(pwd, R.id.btnComplete);
        assertEquals("密码设置成功", toast());
        assertTrue(pwd.isFinishing());
        // In this flow setting the password just closes the screen, with no success page, unlike
        // the reset case.
        assertNull(nextStarted());
    }

    @Test
    public void courierLogsOut() throws Exception {
        loggedIn(3, "13800000003", "12345678");
        CourierTabAct tab = memberPage(CourierTabAct.class);
        click(tab, R.id.loginoutLayout);
        Dialog d = shownDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("确定要退出登录吗？"));
        click(d.findViewById(R.id.btnConfirm));
        assertEquals(LoginAct.class, started());
        assertFalse(SPUtils.getBoolean(Configs.Keys.isLogin, true));
        // Logout clears the login flag but keeps the stored role, so the login screen stays in
        // courier mode.
        assertEquals(3, SPUtils.getInt(Configs.Keys.USER_ROLE, 0));
    }

    @Test
    public void clientDeletesItsAccount() throws Exception {
        JSONObject user = registered("13900001006");
        // The session is written by hand from the registered user: role, login flag, user info,
        // token, the guide-video flag, and the token as a common OkGo header so requests go out as
        // this user.
        chosenRole(1);
        SPUtils.put(Configs.Keys.isLogin, true);
        SPUtils.put(Configs.Keys.USER_INFO, user.toString());
        SPUtils.put(Configs.Keys.TOKEN, user.getString("token"));
        SPUtils.put(Configs.Keys.isShowGuideVideo, true);
        OkGo.getInstance().addCommonHeaders(new HttpHeaders("token", user.getString("token")));
        ClientTabAct tab = memberPage(ClientTabAct.class);
        click(tab, R.id.logOffLayout);
        Dialog d = shownDialog();
        // The dialog's text offers the option not to delete, so this is the delete confirmation
        // and not the logout one.
        assertTrue(texts(d.getWindow().getDecorView()).contains("不注销"));
        click(d.findViewById(R.id.btnConfirm));
        assertEquals("账号已注销", toast());
        assertEquals(LoginAct.class, started());
        assertFalse(SPUtils.getBoolean(Configs.Keys.isLogin, true));
        JSONObject send = api("sms/send", new JSONObject().put("mobile", "13900001006").put("event", "mobilelogin"));
        // After deletion the server treats the number as unregistered when a login code is asked
        // for it.
        assertEquals("该手机号未注册", send.getString("msg"));
    }

    @Test
    public void memberPageHelpUpdateAndCache() throws Exception {
        loggedIn(3, "13800000003", "12345678");
        // A 4096-byte file gives a known cache size: 4096 / 1024 = 4, shown as 4.00KB.
        Files.write(new File(app().getCacheDir(), "h1.tmp").toPath(), new byte[4096]);
        CourierTabAct tab = memberPage(CourierTabAct.class);
        TextView cache = tab.findViewById(R.id.textCache);
        assertEquals("4.00KB", cache.getText().toString());
        click(tab, R.id.cacheLayout);
        click(shownDialog().findViewById(R.id.btnConfirm));
        // The one-second settle lets the clearing finish before the label is read as 0KB.
        settle(Duration.ofSeconds(1));
        assertEquals("0KB", cache.getText().toString());

        click(tab, R.id.helpLayout);
        HelpListAct help = follow(HelpListAct.class);
        assertTrue(texts(help.getWindow().getDecorView()).contains("如何下单代取快递？"));

        click(tab, R.id.versionLayout);
        // While the installed version is current, the version check only toasts.
        assertEquals("当前已是最新版本！", toast());
        // an older install gets the update dialog; "update" opens the download page and closes
        Shadows.shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 0;
        click(tab, R.id.versionLayout);
        Dialog d = shownDialog();
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("V1.0.0", "首个版本")));
        // The later button is shown, so this update can be put off.
        assertEquals(View.VISIBLE, d.findViewById(com.valtavia.library.R.id.textLater).getVisibility());
        String page = server.httpUrl() + "/h5/download_app.html";
        // Registers a browser activity for the download page's VIEW intent, so the update click
        // has something to resolve to.
        android.content.pm.ResolveInfo browser = new android.content.pm.ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        Shadows.shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(page)), browser);
        click(d.findViewById(com.valtavia.library.R.id.textUpdate));
        // The launched intent carries the page URL, and the tab activity finishes after starting
        // it.
        assertEquals(page, nextStarted().getDataString());
        assertTrue(tab.isFinishing());
    }
}

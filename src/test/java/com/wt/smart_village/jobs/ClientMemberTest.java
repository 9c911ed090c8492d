/*
 * Drives the client's member area end to end against the test server: the login prompt, shipping
 * addresses, profile nickname and avatar, mobile change, customer service and feedback, and the
 * guide video. Accounts are registered over HTTP with the server's SMS code, and the resulting
 * session is written into SPUtils and OkGo headers so the app starts already logged in. Screens
 * are reached by tapping visible texts or ids. Each started screen is then launched from its
 * intent with next, and finished children hand their results back through back. Server state is
 * read back through api to confirm what the UI saved.
 */
package com.wt.smart_village.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.valtavia.library.utils.SPUtils;
import com.wt.smart_village.AppCase;
import com.wt.smart_village.R;
import com.wt.smart_village.config.Configs;
import com.wt.smart_village.ui.client.member.act.AddressEditAct;
import com.wt.smart_village.ui.client.member.act.AddressListAct;
import com.wt.smart_village.ui.client.member.act.AddressLocationAct;
import com.wt.smart_village.ui.client.member.act.ChangeMobileAct;
import com.wt.smart_village.ui.client.member.act.FeedbackAct;
import com.wt.smart_village.ui.client.member.act.UserInfoAct;
import com.wt.smart_village.ui.client.tab.ClientTabAct;
import com.wt.smart_village.utils.bga.BGAPhotoPickerActivity;
import com.wt.smart_village.utils.dialog.EditDialog;
import com.wt.smart_village.utils.dialog.PhotoDialog;
import com.wt.smart_village.utils.dialog.TipsDialog;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Jobs 27–32: addresses, profile, mobile, customer service and feedback, guide video, member page. */
public class ClientMemberTest extends AppCase {

    /**
     * Posts a JSON body to /api/<path> with the stored token and platform 1, and returns the
     * parsed reply without checking its code. Callers read data from it, so a failed call surfaces
     * as a missing-key JSONException rather than an assertion.
     */
    static JSONObject api(String path, JSONObject body) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.httpUrl() + "/api/" + path)
                .header("platform", "1").header("token", SPUtils.getString(Configs.Keys.TOKEN))
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString())).build();
        // try-with-resources closes the response, which releases its body and connection even when
        // parsing throws.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** A new client account (registered through the server's SMS code), logged in as LoginAct does. */
    static void newClient(String mobile) throws Exception {
        // Role, launch and agreement flags are set first so that a tab screen started afterwards
        // skips the first-launch and agreement steps.
        SPUtils.put(Configs.Keys.USER_ROLE, 1);
        SPUtils.put(Configs.Keys.isFirstLaunch, false);
        SPUtils.put(Configs.Keys.isAgreement, true);
        api("sms/send", new JSONObject().put("mobile", mobile).put("event", "register"));
        // The code must be read from the server after sms/send, because register checks it against
        // the code just issued for this mobile.
        JSONObject user = api("user/register", new JSONObject().put("mobile", mobile).put("code", server.lastCode(mobile)))
                .getJSONObject("data").getJSONObject("userinfo");
        SPUtils.put(Configs.Keys.isLogin, true);
        SPUtils.put(Configs.Keys.UID, user.optString("id"));
        SPUtils.put(Configs.Keys.TOKEN, user.getString("token"));
        SPUtils.put(Configs.Keys.USER_INFO, user.toString());
        SPUtils.put(Configs.Keys.isShowGuideVideo, true);
        // The token also goes into OkGo's common headers, since the app's own requests carry it
        // from there and not from SPUtils.
        com.lzy.okgo.OkGo.getInstance().addCommonHeaders(new com.lzy.okgo.model.HttpHeaders("token", user.getString("token")));
    }

    /**
     * Depth-first, pre-order search for the first TextView whose text equals text exactly. Any
     * view that is not VISIBLE, INVISIBLE as well as GONE, ends the search of its whole subtree,
     * so hidden screens and layouts are never matched.
     */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps what shows the text (the nearest clickable view around it). */
    void tap(View root, String text) {
        View v = withText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    View dialogRoot() {
        return shownDialog().getWindow().getDecorView();
    }

    <T extends Activity> T next(Class<T> cls) {
        // The intent is taken from the queue of started activities and then launched as is, so the
        // new screen receives the same extras the app put in.
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    void back(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // The child's own starting intent identifies the request, which Robolectric matches to the
        // parent's startActivityForResult call. Result code and data come from what the child set
        // before finishing.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        settle();
    }

    /**
     * Each call starts a new tab screen and switches to the member tab, so texts on it reflect
     * preferences as they are at that moment.
     */
    ClientTabAct member() {
        ClientTabAct tab = start(ClientTabAct.class);
        tap(tab.tabBinding.tabBar, "我的");
        return tab;
    }

    @Test
    public void memberPageShowsLoginPromptOrTheAccount() throws Exception {
        // Only a role is chosen and no session is stored, so the page must show the guest state.
        chosenRole(1);
        SPUtils.put(Configs.Keys.isShowGuideVideo, true);
        ClientTabAct tab = member();
        View page = root(tab);
        // The last expected text is "V" followed by the installed versionName, read from the
        // package manager rather than hard-coded.
        for (String s : new String[]{"请登录您的账号", "登录后可体验更多服务", "去登录", "更换手机号", "收货地址", "联系客服", "使用指南",
                "V" + app().getPackageManager().getPackageInfo(app().getPackageName(), 0).versionName}) {
            assertNotNull(s, withText(page, s));
        }
        assertEquals(null, withText(page, "退出登录"));
        tap(page, "收货地址");
        // A guest tapping an entry that needs an account gets a TipsDialog asking to log in
        // instead of a new screen.
        assertTrue(shownDialog() instanceof TipsDialog);
        assertNotNull(withText(dialogRoot(), "您还未登录，是否前往登录？"));

        newClient("13910000201");
        page = root(member());
        // The default nickname is expected to end with the mobile's last four digits: 13910000201
        // gives 用户0201.
        assertNotNull(withText(page, "用户0201"));
        assertNotNull(withText(page, "13910000201"));
        assertNotNull(withText(page, "退出登录"));
    }

    @Test
    public void addressIsCheckedLocatedSavedAndDeleted() throws Exception {
        newClient("13910000202");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(root(member()), "收货地址");
        AddressListAct list = next(AddressListAct.class);
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyLayout).getVisibility());
        click(list, R.id.btnAdd);
        AddressEditAct edit = next(AddressEditAct.class);
        // checks and inputs are parallel: step i fills the fields given in inputs[i], taps save
        // and expects checks[i]. Fields are not cleared between steps, so each step adds one more
        // valid value. The result is an empty name, then a blank one (also rejected), then a
        // missing mobile, then a missing area once a three-digit mobile is accepted.
        String[] checks = {"请输入收货人姓名", "请输入收货人姓名", "请输入收货人手机号码", "请选择乡镇/村/组"};
        String[][] inputs = {{}, {"  "}, {"王五"}, {"王五", "123"}};
        for (int i = 0; i < checks.length; i++) {
            if (inputs[i].length > 0) type(edit, R.id.editUserName, inputs[i][0]);
            if (inputs[i].length > 1) type(edit, R.id.editMobile, inputs[i][1]);
            click(edit, R.id.btnSave);
            assertEquals(checks[i], toast());
        }
        click(edit, R.id.textArea);
        // Confirming the area dialog without changing it takes its first town, village and group.
        click(shownDialog().findViewById(R.id.btnConfirm));
        assertEquals("青山镇 东风村 一组", text(edit, R.id.textArea));
        click(edit, R.id.btnSave);
        assertEquals("请选择定位", toast());

        // the map screen: my position, nearby places, a keyword search, pick one
        click(edit, R.id.locationLayout);
        AddressLocationAct map = next(AddressLocationAct.class);
        // Nearby places and search results load asynchronously, so time is advanced before reading
        // the list.
        settle(Duration.ofSeconds(2));
        assertNotNull(withText(root(map), "东风村村委会"));
        EditText keyword = map.findViewById(R.id.editKeyword);
        keyword.setText("小学");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(Duration.ofSeconds(2));
        // A search replaces the nearby list, so the village committee entry must disappear.
        assertEquals(null, withText(root(map), "东风村村委会"));
        tap(root(map), "青山镇小学");
        settle(Duration.ofSeconds(2));
        click(map, R.id.btnConfirm);
        back(edit, map);
        // The chosen point comes back through the activity result and is shown as
        // latitude,longitude.
        assertEquals("28.2391,112.9515", text(edit, R.id.textLocation));
        click(edit, R.id.btnSave);
        assertEquals("请输入详细地址具体到门牌号", toast());
        // The leading and trailing spaces are expected to be trimmed, as the server check below
        // shows.
        type(edit, R.id.editAddress, " 青山镇小学对面 ");
        click(edit, R.id.btnSave);
        assertEquals("添加成功", toast());
        back(list, edit);

        JSONObject saved = api("personal/AddressList", new JSONObject().put("page", 1).put("limit", 20))
                .getJSONObject("data").getJSONArray("lists").getJSONObject(0);
        // All saved fields are joined with "|" to compare them in one assertion. group_id 111
        // matches the area chosen above. is_default 1 comes from this being the account's only
        // address.
        assertEquals("王五|123|111|青山镇小学对面|28.2391|1", saved.getString("name") + "|" + saved.getString("mobile") + "|"
                + saved.getInt("group_id") + "|" + saved.getString("address") + "|" + saved.getDouble("latitude") + "|" + saved.getInt("is_default"));
        // The list row shows name and mobile separated by a tab character.
        assertNotNull(withText(root(list), "王五\t123"));
        click(list, R.id.imgEdit);
        edit = next(AddressEditAct.class);
        // Editing must reload both the area text and the location from the saved address.
        assertEquals("青山镇 东风村 一组|28.2391,112.9515", text(edit, R.id.textArea) + "|" + text(edit, R.id.textLocation));
        type(edit, R.id.editUserName, "王小五");
        click(edit, R.id.btnSave);
        assertEquals("修改成功", toast());
        back(list, edit);
        assertNotNull(withText(root(list), "王小五\t123"));
        click(list, R.id.imgDel);
        assertNotNull(withText(dialogRoot(), "是否确认删除地址？"));
        click(shownDialog().findViewById(R.id.btnConfirm));
        assertEquals(View.VISIBLE, list.findViewById(R.id.emptyLayout).getVisibility());
        // The server total is checked as well as the empty layout, so a row removed only locally
        // would fail.
        assertEquals(0, api("personal/AddressList", new JSONObject().put("page", 1).put("limit", 20)).getJSONObject("data").getInt("total"));
    }

    @Test
    public void addressDeletedOnTheFirstPageLeavesNoneOfTheNextOut() throws Exception {
        newClient("13910000207");
        // Twenty-one addresses are created over HTTP, one more than a page, so the list starts
        // with a second page on the server.
        for (int i = 1; i <= 21; i++) {
            api("personal/AddressRenew", new JSONObject().put("name", "王" + i).put("mobile", "13910000207").put("town_id", 1)
                    .put("village_id", 11).put("group_id", 111).put("address", "东风村一组" + i + "号").put("is_default", 0));
        }
        AddressListAct list = start(AddressListAct.class);
        // The first page holds 20 rows.
        assertEquals(20, list.getMAdapter().getItemCount());
        click(((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.imgDel));
        click(shownDialog().findViewById(R.id.btnConfirm));
        ((com.scwang.smart.refresh.layout.SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadMore();
        settle(Duration.ofSeconds(2));
        // After the delete the server holds 20 addresses, and the list must end with all of them.
        // The one that moved from page two onto page one must not be skipped by the next page
        // request.
        assertEquals(20, list.getMAdapter().getItemCount());
    }

    @Test
    public void nicknameAndAvatarAreChanged() throws Exception {
        newClient("13910000203");
        ClientTabAct tab = member();
        tap(root(tab), "个人信息");
        UserInfoAct info = next(UserInfoAct.class);
        assertEquals("用户0203", text(info, R.id.textNickName));
        click(info, R.id.nickNameLayout);
        Dialog d = shownDialog();
        assertTrue(d instanceof EditDialog);
        ((EditText) d.findViewById(R.id.editContent)).setText("");
        click(d.findViewById(R.id.btnConfirm));
        assertEquals("请输入昵称", toast());
        click(info, R.id.nickNameLayout);
        ((EditText) shownDialog().findViewById(R.id.editContent)).setText("李四");
        click(shownDialog().findViewById(R.id.btnConfirm));
        assertEquals("李四", text(info, R.id.textNickName));
        // The nickname must also update on the member tab, which is still alive behind the profile
        // screen.
        assertNotNull(withText(root(tab), "李四"));

        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "me.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        // The property is set only until the picker has started and is cleared right after, so
        // other tests do not see this gallery folder.
        System.setProperty("smart_village.gallery", gallery.getPath());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_IMAGES");
        click(info, R.id.imgAvatar);
        assertTrue(shownDialog() instanceof PhotoDialog);
        tap(dialogRoot(), "从相册中选");
        BGAPhotoPickerActivity picker = next(BGAPhotoPickerActivity.class);
        System.clearProperty("smart_village.gallery");
        // Child 1 of the picker's grid is tapped, skipping the first cell.
        click(((android.view.ViewGroup) firstOf(root(picker), androidx.recyclerview.widget.RecyclerView.class)).getChildAt(1));
        back(info, picker);
        JSONObject user = api("personal", new JSONObject()).getJSONObject("data").getJSONObject("userinfo");
        // The server must store an uploaded PNG URL, and the cached USER_INFO must hold the same
        // avatar, so later screens show it without refetching.
        assertTrue(user.getString("avatar"), user.getString("avatar").matches("http.*/uploads/\\d+\\.png"));
        assertEquals(user.getString("avatar"), new JSONObject(SPUtils.getString(Configs.Keys.USER_INFO)).getString("avatar"));
    }

    @Test
    public void mobileIsChangedWithAnSmsCode() throws Exception {
        newClient("13910000204");
        tap(root(member()), "更换手机号");
        ChangeMobileAct act = next(ChangeMobileAct.class);
        assertNotNull(withText(root(act), "当前手机号：13910000204"));
        // The checks are exercised in order: send code needs a number, save needs a number, a
        // seven-digit number fails both, and save then needs a code.
        click(act, R.id.btnSendCode);
        assertEquals("请输入手机号码", toast());
        click(act, R.id.btnSave);
        assertEquals("请输入新手机号", toast());
        type(act, R.id.editPhone, "1391000");
        click(act, R.id.btnSendCode);
        assertEquals("手机号码有误", toast());
        click(act, R.id.btnSave);
        assertEquals("手机号码有误", toast());
        type(act, R.id.editPhone, "13910000214");
        click(act, R.id.btnSave);
        assertEquals("请输入验证码", toast());
        click(act, R.id.btnSendCode);
        assertEquals("验证码已发送", toast());
        // After a successful send, the button switches to a countdown label.
        assertTrue(text(act, R.id.btnSendCode).endsWith("秒后重新发送"));
        // The code is read from the server for the new number, since that is where it was sent.
        type(act, R.id.editCode, server.lastCode("13910000214"));
        click(act, R.id.btnSave);
        assertTrue(act.isFinishing());
        assertEquals("13910000214", api("personal", new JSONObject()).getJSONObject("data").getJSONObject("userinfo").getString("mobile"));
    }

    @Test
    public void customerServiceIsCalledAndFeedbackSent() throws Exception {
        newClient("13910000205");
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        ClientTabAct tab = member();
        tap(root(tab), "联系客服");
        tap(dialogRoot(), "拨打客服电话");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent must carry the service number as a tel: URI. ACTION_DIAL opens the
        // dialer without placing the call.
        assertEquals("tel:4008001234", dial.getDataString());

        tap(root(tab), "联系客服");
        tap(dialogRoot(), "意见反馈");
        FeedbackAct act = next(FeedbackAct.class);
        type(act, R.id.editContent, "很好用 ");
        // The counter shows 3 for "很好用 ", so the trailing space is not counted.
        assertEquals("3", text(act, R.id.textCount));
        click(act, R.id.btnSubmit);
        // The type is checked before the content, so a non-empty text alone is not enough.
        assertEquals("请选择反馈类型", toast());
        tap(root(act), "体验建议");
        // Whitespace-only content counts as empty.
        type(act, R.id.editContent, "   ");
        click(act, R.id.btnSubmit);
        assertEquals("请输入意见或建议", toast());
        type(act, R.id.editContent, "很好用");
        click(act, R.id.btnSubmit);
        assertEquals("感谢您的反馈", toast());
        assertTrue(act.isFinishing());
    }

    @Test
    public void guideVideoPlaysOnceAndFromTheMemberRow() {
        // No account is logged in. The video depends only on the role and the isShowGuideVideo
        // flag.
        chosenRole(1);
        ClientTabAct first = start(ClientTabAct.class);
        assertEquals(View.VISIBLE, first.tabBinding.videoLayout.getVisibility());
        assertNotNull(withText(first.tabBinding.videoLayout, "视频播放"));
        // The flag is still true while the video is showing.
        assertTrue(SPUtils.getBoolean(Configs.Keys.isShowGuideVideo, false));
        click(first, R.id.imgClose);
        assertEquals(View.GONE, first.tabBinding.videoLayout.getVisibility());

        ClientTabAct again = member();
        // A new tab screen does not show the video again after it was closed once.
        assertEquals(View.GONE, again.tabBinding.videoLayout.getVisibility());
        tap(root(again), "使用指南");
        assertEquals(View.VISIBLE, again.tabBinding.videoLayout.getVisibility());
        // Three seconds of playback are allowed before the progress is read.
        settle(Duration.ofSeconds(3));
        android.widget.ProgressBar bar = (android.widget.ProgressBar) firstOf(again.tabBinding.videoView, android.widget.ProgressBar.class);
        assertTrue(bar.getProgress() > 0);
    }

    /**
     * Depth-first search for the first view of class cls, including v itself. Unlike withText it
     * ignores visibility, so it also finds views in hidden layouts.
     */
    static View firstOf(View v, Class<?> cls) {
        if (cls.isInstance(v)) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View r = firstOf(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (r != null) return r;
            }
        }
        return null;
    }
}

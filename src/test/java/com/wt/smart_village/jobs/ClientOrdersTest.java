/*
 * Drives client order flows against the test server: paying, listing and searching orders,
 * details, confirming receipt, and writing, viewing and deleting comments. api calls the server as
 * one of three platforms and fails the test unless the reply code is 1. order walks a new order
 * through the merchant and courier accounts to the wanted status, so each test can start the UI on
 * an order in a known state. The screen helpers lay views out at a fixed size before reading texts
 * or list rows, because rows and texts exist only after a layout pass.
 */
package com.wt.smart_village.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valtavia.library.utils.SPUtils;
import com.wt.smart_village.AppCase;
import com.wt.smart_village.R;
import com.wt.smart_village.config.Configs;
import com.wt.smart_village.ui.client.member.act.CommentListAct;
import com.wt.smart_village.ui.client.order.act.OrderCommentAct;
import com.wt.smart_village.ui.client.order.act.OrderCommentInfoAct;
import com.wt.smart_village.ui.client.order.act.OrderDetailsAct;
import com.wt.smart_village.ui.client.order.act.OrderPayAct;
import com.wt.smart_village.ui.client.order.act.OrderPaySuccessAct;
import com.wt.smart_village.ui.client.tab.ClientTabAct;
import com.wt.smart_village.ui.client.tab.ClientTabAdapter;
import com.wt.smart_village.ui.message.act.ChatAct;
import com.wt.smart_village.utils.bga.BGAPhotoPickerActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import per.wsj.library.AndRatingBar;

/** Jobs 20–26: pay, list/search, details, confirm receipt, comment, view/delete comment, my comments. */
public class ClientOrdersTest extends AppCase {

    /** One call to the server as a role (a form login when body is null); code 1 is required. */
    static JSONObject api(String token, int platform, String path, JSONObject body) throws Exception {
        // With a null body the request becomes a form login: token is then the account and the
        // password is fixed. For example, token("13800000002", 2) logs in on platform 2. The token
        // header is sent empty for a login or when no token is given.
        okhttp3.Request.Builder b = new okhttp3.Request.Builder().url(server.httpUrl() + "/api/" + path)
                .header("platform", String.valueOf(platform)).header("port", "1").header("token", token == null || body == null ? "" : token)
                .post(body != null ? okhttp3.RequestBody.create(okhttp3.MediaType.get("application/json"), body.toString())
                        : new okhttp3.FormBody.Builder().add("account", token).add("password", "12345678").build());
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(b.build()).execute()) {
            JSONObject answer = new JSONObject(response.body().string());
            // Any code other than 1, including a missing code read as 0, fails the test with the
            // path and full reply.
            if (answer.optInt("code") != 1) throw new AssertionError(path + ": " + answer);
            return answer;
        }
    }

    static String token(String mobile, int platform) throws Exception {
        return api(mobile, platform, "user/login", null).getJSONObject("data").getJSONObject("userinfo").getString("token");
    }

    /** A client registered with the server's SMS code, with an address; the app holds its session as LoginAct leaves it. */
    static JSONObject newClient(String mobile) throws Exception {
        api(null, 1, "sms/send", new JSONObject().put("mobile", mobile).put("event", "register"));
        JSONObject user = api(null, 1, "user/register", new JSONObject().put("mobile", mobile).put("code", server.lastCode(mobile)))
                .getJSONObject("data").getJSONObject("userinfo");
        String token = user.getString("token");
        // A default address is required, because order reads AddressDefault before creating an
        // order.
        api(token, 1, "personal/AddressRenew", new JSONObject().put("name", "王五").put("mobile", mobile).put("town_id", 1)
                .put("village_id", 11).put("group_id", 111).put("address", "东风村一组9号").put("is_default", 1));
        SPUtils.put(Configs.Keys.USER_ROLE, 1);
        SPUtils.put(Configs.Keys.isFirstLaunch, false);
        SPUtils.put(Configs.Keys.isAgreement, true);
        SPUtils.put(Configs.Keys.isLogin, true);
        SPUtils.put(Configs.Keys.UID, user.optString("id"));
        SPUtils.put(Configs.Keys.TOKEN, token);
        SPUtils.put(Configs.Keys.USER_INFO, user.toString());
        // The token also goes into OkGo's common headers, where the app's own requests take it
        // from.
        com.lzy.okgo.OkGo.getInstance().addCommonHeaders(new com.lzy.okgo.model.HttpHeaders("token", token));
        return user;
    }

    /**
     * A new order of the client at the seed station 青山镇快递驿站, walked up to status: 0 unpaid,
     * 1 paid (the payment notify), 2 sorted and taken by the seed courier, 3 in delivery, 4 delivered.
     * Returns the client's order details.
     */
    static JSONObject order(String token, int status) throws Exception {
        // The default address from newClient is used, so order must follow a newClient for the
        // same token.
        long address = api(token, 1, "personal/AddressDefault", new JSONObject()).getJSONObject("data")
                .getJSONObject("address_info").getLong("id");
        JSONObject made = api(token, 1, "order/add_order", new JSONObject().put("merchant_id", 1).put("address_id", address)
                .put("pickup_method", 1).put("express_company_id", 1)
                .put("package", new JSONArray().put(new JSONObject().put("delivery_size", "1").put("mobile", "1234")))).getJSONObject("data");
        // The order number is reused below to build the tracking number "H3" plus sn, which the
        // scan step must match.
        String sn = made.getString("order_sn");
        JSONObject byOrder = new JSONObject().put("order_id", made.getLong("order_id"));
        if (status >= 1) assertTrue(server.paid(sn));
        if (status >= 2) {
            // Each step copies byOrder through new JSONObject(toString()) before adding fields,
            // because put modifies the object, and byOrder must stay a bare order_id for the later
            // calls. For status 3, the order is paid, sorted by the platform 2 account, received
            // and scanned by the platform 3 account, then set to type 1. Status 4 adds type 2.
            api(token("13800000002", 2), 2, "merchant/sorting", new JSONObject(byOrder.toString()).put("package", new JSONArray()
                    .put(new JSONObject().put("tracking_number", "H3" + sn).put("package_image", "/img/H3.png"))));
            String courier = token("13800000003", 3);
            api(courier, 3, "delivery_personnel/receiving_orders", byOrder);
            if (status >= 3) {
                api(courier, 3, "delivery_personnel/scan", new JSONObject(byOrder.toString()).put("tracking_number", "H3" + sn));
                api(courier, 3, "delivery_personnel/modify_state", new JSONObject(byOrder.toString()).put("type", 1));
            }
            if (status >= 4) api(courier, 3, "delivery_personnel/modify_state", new JSONObject(byOrder.toString()).put("type", 2));
        }
        return api(token, 1, "order/order_details", byOrder).getJSONObject("data");
    }

    /** An order of the client received and commented through the API (status 6); returns its id. */
    private static String commented(String token, String text) throws Exception {
        String id = order(token, 4).getString("id");
        JSONObject byOrder = new JSONObject().put("order_id", id);
        api(token, 1, "order/confirm_receipt", byOrder);
        // byOrder is modified in place here, which is harmless since it is not used again.
        api(token, 1, "comment/post_comments", byOrder.put("star", 5).put("content", text).put("comment_type", "1"));
        return id;
    }

    /** A gallery folder with one picture, and the permissions of the photo picker. */
    static void gallery() throws Exception {
        // An 8x8 PNG is written into a gallery folder under the app's cache directory.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"))) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The property stays set until a caller clears it; the comment test does so in finally.
        System.setProperty("smart_village.gallery", dir.getPath());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES");
    }

    /** Picks the gallery's picture in the picker that host started, and hands the result back to host. */
    void pickPhoto(Activity host) {
        Intent pick = nextStarted();
        BGAPhotoPickerActivity picker = start(BGAPhotoPickerActivity.class, pick);
        click(row(find(picker.getWindow().getDecorView()), 1, View.NO_ID)); // 0 is the camera cell
        // If the picker is still open after the tap, a confirm step is needed, so the right_layout
        // button is tapped.
        if (!picker.isFinishing()) click(picker, com.valtavia.library.R.id.right_layout); // 确定(1/n)
        // The result is delivered as RESULT_OK regardless of the picker's own code, matched to the
        // intent host used to start it.
        Shadows.shadowOf(host).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(picker).getResultIntent());
        settle();
    }

    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        // The instanceof check in the loop condition makes non-group views end the loop at once.
        // The first RecyclerView in depth-first order is returned.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((android.view.ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    static Intent with(Class<?> cls, String key, String value) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
    }

    /** The texts of the screen, laid out at 360x640dp as a device would before drawing. */
    static String shown(Activity a) {
        View decor = a.getWindow().getDecorView();
        // Width and height are given in pixels, 720x1280. Without this pass, views in lists are
        // not bound and their texts would be missing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        // Texts are joined with "|", so an assertion on "a|b" requires those two texts to be
        // consecutive in the list texts returns.
        return String.join("|", texts(decor));
    }

    /** The view id (or the whole row for NO_ID) of a list row, after a layout pass. */
    static View row(RecyclerView rv, int position, int id) {
        // The height limit of 4000 lets the RecyclerView bind many rows in one pass, and position
        // must be among the rows bound. Callers scroll first to reach later positions.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == View.NO_ID ? item : item.findViewById(id);
    }

    Dialog dialogSays(String text) {
        Dialog d = shownDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains(text));
        return d;
    }

    String started() {
        Intent i = nextStarted();
        // null means no activity was started, which lets a test assert that a tap opened nothing.
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void payWechatMissingAlipayUnpaidThenPaidAndTheSuccessButtons() throws Exception {
        JSONObject o = order(newClient("13920000001").getString("token"), 0);
        ClientTabAct tabs = start(ClientTabAct.class);
        // The tab screen is moved to index 1 first, so a later check that index 0 is selected
        // proves the home button switched it.
        tabs.setCurrentItemIndex(1);
        JSONObject info = new JSONObject().put("orderId", o.getString("id")).put("orderPrice", o.getString("pay_price"))
                .put("endTime", 900).put("orderSn", o.getString("order_sn"));
        OrderPayAct pay = start(OrderPayAct.class, with(OrderPayAct.class, "orderInfo", info.toString()));
        // The price 2.00 comes from the server's pay_price for the order.
        assertTrue(shown(pay).contains("2.00|下单后请在15分钟内付款，超时未付款的订单将被关闭"));
        click(pay, R.id.btnPay); // WeChat is the default, and there is no WeChat app
        dialogSays("请先下载微信APP，才能使用微信支付").dismiss();
        click(pay, R.id.aliPayLayout);
        click(pay, R.id.btnPay);
        assertEquals("支付失败", toast());
        assertFalse(pay.isFinishing());
        // Setting testResultStatus to "9000" makes this PayTask report success. It is reset in
        // finally so a failing click cannot carry the value into other tests.
        PayTask.testResultStatus = "9000";
        try {
            click(pay, R.id.btnPay);
        } finally {
            PayTask.testResultStatus = null;
        }
        assertEquals("支付成功", toast());
        Intent success = nextStarted();
        assertEquals(OrderPaySuccessAct.class.getName(), success.getComponent().getClassName());
        assertTrue(pay.isFinishing());

        // The success screen is started twice from the same intent to test each button on a fresh
        // instance.
        click(start(OrderPaySuccessAct.class, success), R.id.btnOrder);
        Intent details = nextStarted();
        assertEquals(OrderDetailsAct.class.getName(), details.getComponent().getClassName());
        assertEquals(o.getString("id"), details.getStringExtra("orderId"));
        OrderPaySuccessAct done = start(OrderPaySuccessAct.class, success);
        click(done, R.id.btnHome);
        assertTrue(done.isFinishing());
        // The home button must finish the success screen and select the first tab of the tab
        // screen that was left at index 1.
        assertTrue(((ClientTabAdapter) tabs.tabBinding.tabBar.getAdapter()).getItem(0).optBoolean("isSelect"));
    }

    @Test
    public void listByTabAndSearchMyOrders() throws Exception {
        String token = newClient("13920000002").getString("token");
        // One unpaid and one delivered order give each filter something to include and something
        // to exclude.
        String unpaid = order(token, 0).getString("order_sn"), delivered = order(token, 4).getString("order_sn");
        ClientTabAct tabs = start(ClientTabAct.class);
        // Row 1 of the tab bar is the orders tab.
        click(row(tabs.tabBinding.tabBar, 1, R.id.itemTab));
        String all = shown(tabs);
        assertTrue(all.contains(unpaid) && all.contains(delivered) && all.contains("待支付"));
        com.androidkun.xtablayout.XTabLayout bar = tabs.findViewById(R.id.xTabLayout);
        // The filter at index 4 must list only the delivered order, with its confirm-receipt
        // action.
        bar.getTabAt(4).select();
        settle();
        String sent = shown(tabs);
        assertTrue(sent.contains(delivered) && sent.contains("确认收货") && !sent.contains(unpaid));

        bar.getTabAt(0).select();
        settle();
        EditText keyword = tabs.findViewById(R.id.editKeyword);
        keyword.setText(unpaid);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(shown(tabs).contains(unpaid) && !shown(tabs).contains(delivered));
        // Clearing the keyword is expected to reload the full list without another search action.
        keyword.setText("");
        settle();
        assertTrue(shown(tabs).contains(delivered));
    }

    @Test
    public void detailsShowTheCourierCopyTheNumberAndContactOpensChat() throws Exception {
        JSONObject o = order(newClient("13920000003").getString("token"), 3);
        OrderDetailsAct details = start(OrderDetailsAct.class, with(OrderDetailsAct.class, "orderId", o.getString("id")));
        String s = shown(details);
        // At status 3 the details show the courier's name and number side by side, and the
        // tracking number set by order.
        assertTrue(s, s.contains("配送员正在配送中，请保持电话畅通") && s.contains("李师傅|13800000003") && s.contains("H3" + o.getString("order_sn")));
        click(details, R.id.imgCopy);
        assertEquals("订单编号已复制到粘贴板", toast());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(o.getString("order_sn"), clip.getPrimaryClip().getItemAt(0).getText().toString());
        click(details, R.id.btnContact);
        Intent chat = nextStarted();
        assertEquals(ChatAct.class.getName(), chat.getComponent().getClassName());
        // The chat is keyed by the order number, not the order id.
        assertEquals(o.getString("order_sn"), chat.getStringExtra("chatId"));
    }

    @Test
    public void confirmReceiptFromTheListThenComplainByPhone() throws Exception {
        String token = newClient("13920000004").getString("token");
        String id = order(token, 4).getString("id");
        ClientTabAct tabs = start(ClientTabAct.class);
        tabs.setCurrentItemIndex(1);
        settle();
        // Fragment 1 of the tab screen holds the orders list, and row 0 is the only order.
        click(row(tabs.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.recyclerView), 0, R.id.btnConfirm));
        click(dialogSays("是否确认收货？").findViewById(R.id.btnConfirm));
        assertEquals("确认收货成功", toast());
        assertTrue(shown(tabs).contains("去评价"));
        // Confirming receipt moves the order to status 5 on the server.
        assertEquals(5, api(token, 1, "order/order_details", new JSONObject().put("order_id", id)).getJSONObject("data").getInt("status"));

        Shadows.shadowOf(app()).grantPermissions("android.permission.CALL_PHONE");
        OrderDetailsAct details = start(OrderDetailsAct.class, with(OrderDetailsAct.class, "orderId", id));
        click(details, R.id.btnComplaint);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getData().toString());
        click(details, R.id.btnAddComment);
        assertEquals(OrderCommentAct.class.getName(), started());
    }

    @Test
    public void commentWithTypeStarsTextAndAGalleryPhoto() throws Exception {
        String token = newClient("13920000005").getString("token");
        String id = order(token, 4).getString("id");
        // Receipt is confirmed through the API first, because the server refuses comments on
        // unconfirmed orders (see the last comment test).
        api(token, 1, "order/confirm_receipt", new JSONObject().put("order_id", id));
        gallery();
        try {
            OrderCommentAct comment = start(OrderCommentAct.class, with(OrderCommentAct.class, "orderId", id));
            assertTrue(shown(comment).contains("李师傅"));
            // Row 1 of the comment types is selected, and the server must return exactly that one
            // type.
            click(row(comment.findViewById(R.id.recyclerView), 1, R.id.textTitle)); // 态度好
            ((AndRatingBar) comment.findViewById(R.id.ratingBar)).setRating(4f);
            ((EditText) comment.findViewById(R.id.editRemark)).setText("  放在门口了，很好  ");
            // Position 0 of the photo grid is the add cell while it holds no photos.
            click(row(comment.findViewById(R.id.snplPhotos), 0, View.NO_ID)); // the "+" cell
            click(shownDialog().findViewById(R.id.btnFun1)); // 从相册中选
            pickPhoto(comment);
            click(comment, R.id.btnSubmit);
            assertEquals("评价成功", toast());
        } finally {
            System.clearProperty("smart_village.gallery");
        }
        JSONObject c = api(token, 1, "comment/view_comments", new JSONObject().put("order_id", id)).getJSONObject("data");
        assertEquals(4, c.getInt("star"));
        // The spaces around the remark are expected to be trimmed before saving.
        assertEquals("放在门口了，很好", c.getString("content"));
        assertEquals("[\"态度好\"]", c.getJSONArray("comment_type_text").toString());
        assertTrue(c.getJSONArray("imgarr").length() == 1 && c.getJSONArray("imgarr").getString(0).contains("/uploads/"));
    }

    @Test
    public void viewTheCommentOfAnOrderAndDeleteIt() throws Exception {
        String token = newClient("13920000006").getString("token");
        String id = commented(token, "送到家门口");
        OrderCommentInfoAct info = start(OrderCommentInfoAct.class, with(OrderCommentInfoAct.class, "orderId", id));
        assertTrue(shown(info).contains("李师傅") && shown(info).contains("送货快|送到家门口|删除评价"));
        click(info, R.id.deleteLayout);
        click(dialogSays("确定要删除该评价吗？").findViewById(R.id.btnConfirm));
        assertEquals("删除成功", toast());
        assertTrue(info.isFinishing());
        // Deleting the comment returns the order from the commented status 6 to 5.
        assertEquals(5, api(token, 1, "order/order_details", new JSONObject().put("order_id", id)).getJSONObject("data").getInt("status"));
    }

    @Test
    public void myCommentsPagedAndDelete() throws Exception {
        String token = newClient("13920000007").getString("token");
        // Twenty-one commented orders are created, one more than a page, so loading more is needed
        // for the oldest.
        for (int i = 1; i <= 21; i++) commented(token, "评价" + i);
        CommentListAct list = start(CommentListAct.class);
        String s = shown(list);
        // Newest first: 评价21 must come before 评价20, so after one more page, position 20 holds 评价1.
        assertTrue(s, s.contains("李师傅|13800000003|") && s.indexOf("评价21") < s.indexOf("评价20"));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        SmartRefreshLayout srl = list.findViewById(R.id.refreshLayout);
        srl.autoLoadMore();
        settle(Duration.ofSeconds(2));
        rv.scrollToPosition(20);
        assertTrue(texts(row(rv, 20, View.NO_ID)).contains("评价1"));

        rv.scrollToPosition(0);
        // Row 0 is the newest comment, 评价21, and it is the one deleted.
        click(row(rv, 0, R.id.textDelete));
        click(dialogSays("确定要删除该评价吗？").findViewById(R.id.btnConfirm));
        assertEquals("删除成功", toast());
        assertTrue(shown(list).contains("评价20") && !shown(list).contains("评价21"));
        assertEquals(20, api(token, 1, "comment/comment_list", new JSONObject()).getJSONObject("data").getInt("total"));
    }

    @Test
    public void commentChecksInOrderThenTheServersRefusal() throws Exception {
        String id = order(newClient("13920000008").getString("token"), 4).getString("id");
        OrderCommentAct comment = start(OrderCommentAct.class, with(OrderCommentAct.class, "orderId", id));
        // Checks run in a fixed order: type, then a score (0.5 is rejected), then non-blank
        // content. Only then does the request reach the server.
        click(comment, R.id.btnSubmit);
        assertEquals("请选择评价类型", toast());
        click(row(comment.findViewById(R.id.recyclerView), 0, R.id.textTitle));
        AndRatingBar stars = comment.findViewById(R.id.ratingBar);
        stars.setRating(0.5f);
        click(comment, R.id.btnSubmit);
        assertEquals("请选择服务评分", toast());
        stars.setRating(5f);
        ((EditText) comment.findViewById(R.id.editRemark)).setText("   ");
        click(comment, R.id.btnSubmit);
        assertEquals("请输入评价内容", toast());
        ((EditText) comment.findViewById(R.id.editRemark)).setText("好"); // not received yet
        click(comment, R.id.btnSubmit);
        // The order is at status 4, not yet received, so the server refuses and the screen stays
        // open.
        assertEquals("当前订单不能评价", toast());
        assertFalse(comment.isFinishing());
    }

    @Test
    public void payPageAsksBeforeLeavingAndClosesWhenTimeRunsOut() throws Exception {
        JSONObject o = order(newClient("13920000009").getString("token"), 0);
        // endTime 3 makes the countdown short enough to run out within the five seconds settled
        // below.
        JSONObject info = new JSONObject().put("orderId", o.getString("id")).put("orderPrice", "2.00")
                .put("endTime", 3).put("orderSn", o.getString("order_sn"));
        OrderPayAct pay = start(OrderPayAct.class, with(OrderPayAct.class, "orderInfo", info.toString()));
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(dialogSays("是否放弃本次付款").findViewById(R.id.btnConfirm)); // 继续付款
        assertFalse(pay.isFinishing());
        // The countdown keeps running while the page waits, and at zero it shows the timeout toast
        // and finishes.
        settle(Duration.ofSeconds(5));
        assertEquals("订单支付超时！", toast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void contactNeedsACourier() throws Exception {
        JSONObject o = order(newClient("13920000010").getString("token"), 1);
        String store = token("13800000002", 2);
        // Sorting without a courier accepting leaves the order waiting for a courier.
        api(store, 2, "merchant/sorting", new JSONObject().put("order_id", o.getString("id")).put("package",
                new JSONArray().put(new JSONObject().put("tracking_number", "H3" + o.getString("order_sn")).put("package_image", "/img/H3.png"))));
        OrderDetailsAct details = start(OrderDetailsAct.class, with(OrderDetailsAct.class, "orderId", o.getString("id")));
        assertTrue(shown(details).contains("等待配送人员接单..."));
        click(details, R.id.btnContact);
        assertEquals("等待配送人员接单...", toast());
        // Without a courier, contact only shows a toast and starts no chat.
        assertNull(nextStarted());
        api(store, 2, "merchant/order_cancellation", new JSONObject().put("order_id", o.getString("id"))); // leaves no open order to others
    }
}

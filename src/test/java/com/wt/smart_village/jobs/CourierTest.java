/*
 * Robolectric UI tests drive the courier's screens against the test server, using the api and
 * token helpers from ClientOrdersTest. Each test logs the courier in first. It then uses order()
 * to put a fresh order into the wanted server state through API calls, starts CourierTabAct, and
 * reaches the order fragment's binding to tap rows, dialogs and the scanner. scan() passes the
 * text the scanner should read through the system property "smart_village.scan", and noScan()
 * clears that property after each test. Assertions compare the visible texts joined with "|"
 * against expected sequences.
 */
package com.wt.smart_village.jobs;

import static com.wt.smart_village.jobs.ClientOrdersTest.api;
import static com.wt.smart_village.jobs.ClientOrdersTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.wt.smart_village.AppCase;
import com.wt.smart_village.R;
import com.wt.smart_village.databinding.FragmentTabCourierOrderBinding;
import com.wt.smart_village.ui.courier.member.MemberCourierFragment;
import com.wt.smart_village.ui.courier.order.OrderCourierFragment;
import com.wt.smart_village.ui.courier.order.act.CourierOrderDetailsAct;
import com.wt.smart_village.ui.courier.tab.CourierTabAct;
import com.wt.smart_village.ui.store.member.act.StoreBankInfoAct;
import com.wt.smart_village.ui.store.member.act.StoreRecordAct;
import com.wt.smart_village.ui.store.order.act.StoreScanAct;
import com.wt.smart_village.utils.dialog.QrCodeDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

/** Jobs 46–52: the courier's orders (browse, take, pick up, deliver, details, identify a waybill) and member page. */
public class CourierTest extends AppCase {

    /**
     * Counter appended to each tracking number, pre-incremented so the first is 1. It is static
     * because JUnit makes a new instance per test, so numbers stay distinct across the whole run:
     * the first two parcels of order "X" become "CRX1" and "CRX2".
     */
    private static int next;
    /**
     * Courier token from courierSession(), sent with role 3 on every courier API call.
     */
    private String courier;

    /**
     * Runs before every test, so each test works with a fresh courier token.
     */
    @Before
    public void courierSession() throws Exception {
        courier = loggedIn(3, "13800000003", "12345678").getString("token");
        // Granting these permissions up front lets the scanner and the phone-call paths run
        // without a permission prompt stopping the flow.
        Shadows.shadowOf(app()).grantPermissions("android.permission.CAMERA", "android.permission.CALL_PHONE");
    }

    /**
     * Clears the scan text so a value set in one test cannot feed the scanner in the next.
     */
    @After
    public void noScan() {
        System.clearProperty("smart_village.scan");
    }

    // ------------------------------------------------------------------ data through the server's API

    /**
     * A paid order of the seed client (one small parcel booked) that the store 13800000002 sorts with
     * the given parcels (two parcels: the extra one is still owed), walked by the courier up to status
     * 0 (open), 2 (taken) or 3 (in delivery). Returns the courier's order details.
     */
    JSONObject order(int status, int parcels) throws Exception {
        // Orders are booked as the seed client, role 1.
        String client = token("13800000001", 1);
        // Only the first page of up to 20 addresses is searched.
        JSONArray mine = api(client, 1, "personal/AddressList", new JSONObject().put("page", 1).put("limit", 20))
                .getJSONObject("data").getJSONArray("lists");
        // The booking address is the client's address in group 111; if several match, the last one
        // wins, and if none match the id stays 0.
        long address = 0;
        for (int i = 0; i < mine.length(); i++) {
            if (mine.getJSONObject(i).optLong("group_id") == 111) address = mine.getJSONObject(i).getLong("id");
        }
        JSONObject made = api(client, 1, "order/add_order", new JSONObject().put("merchant_id", 1).put("address_id", address)
                .put("pickup_method", 1).put("express_company_id", 1).put("remarks", "")
                .put("package", new JSONArray().put(new JSONObject().put("delivery_size", "1").put("mobile", "1234"))))
                .getJSONObject("data");
        // The order must be paid before the store can sort it.
        assertTrue(server.paid(made.getString("order_sn")));
        // Later payloads are built from copies made with new JSONObject(id.toString()), so adding
        // fields never changes id, which is sent unchanged to receiving_orders.
        JSONObject id = new JSONObject().put("order_id", made.getLong("order_id"));
        JSONArray pkgs = new JSONArray();
        // With parcels = 2, the store registers one parcel more than the single booked one, which
        // leaves the extra parcel owed.
        for (int i = 0; i < parcels; i++) {
            pkgs.put(new JSONObject().put("tracking_number", "CR" + made.getString("order_sn") + (++next))
                    .put("package_image", "/img/CR.png").put("delivery_size", "1"));
        }
        // The store (role 2) sorts the order with these parcels, which opens it to couriers
        // (status 0).
        api(token("13800000002", 2), 2, "merchant/sorting", new JSONObject(id.toString()).put("package", pkgs));
        // Each status step builds on the ones before it: 2 means taken by this courier.
        if (status >= 2) api(courier, 3, "delivery_personnel/receiving_orders", id);
        if (status >= 3) {
            // Every parcel is scanned before the state change, because pickup cannot complete
            // while parcels remain unscanned (see job48).
            for (int i = 0; i < parcels; i++) api(courier, 3, "delivery_personnel/scan", new JSONObject(id.toString())
                    .put("tracking_number", pkgs.getJSONObject(i).getString("tracking_number")));
            // type 1 moves a fully picked-up order into delivery, status 3.
            api(courier, 3, "delivery_personnel/modify_state", new JSONObject(id.toString()).put("type", 1));
        }
        // Returns the order as the courier sees it, including package_list, address and
        // merchant_info, which the tests read.
        return details(made.getLong("order_id"));
    }

    JSONObject details(long id) throws Exception {
        // Fetches the courier's view of an order; tests call it again after UI actions to check
        // the server state.
        return api(courier, 3, "delivery_personnel/order_details", new JSONObject().put("order_id", id)).getJSONObject("data");
    }

    static String number(JSONObject order, int i) throws Exception {
        // Tracking number of the i-th parcel in the order details.
        return order.getJSONArray("package_list").getJSONObject(i).getString("tracking_number");
    }

    // ------------------------------------------------------------------ walk helpers

    private FragmentTabCourierOrderBinding orders(CourierTabAct tabs) {
        // Assumes the order fragment is the first fragment the tab activity holds.
        return ((OrderCourierFragment) tabs.getSupportFragmentManager().getFragments().get(0)).homeBinding;
    }

    /** Picks a status tab (0 待接单, 1 待取订单, 2 配送中, 3 已配送) and searches for the order number. */
    private void show(FragmentTabCourierOrderBinding b, int tab, String keyword) {
        // Clicks the status tab first, so the keyword search runs within that tab.
        click(row(b.rvTab, tab, R.id.itemLayout));
        b.editKeyword.setText(keyword);
        // The search runs on the IME search action, so setting the text alone does not filter the
        // list.
        b.editKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /**
     * The RecyclerView has no real layout under the test runner, so it is measured 720 px wide and
     * up to 4000 px tall and then laid out, which creates view holders. A position beyond what
     * fits in that height has no holder, and reading its itemView then throws a
     * NullPointerException.
     */
    static View row(RecyclerView rv, int position, int id) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        // View.NO_ID returns the whole row; any other id returns that child of the row.
        return id == View.NO_ID ? item : item.findViewById(id);
    }

    private static String shown(View v) {
        // The "|" separator is the format the assertions match, for example "待接单|3|待取订单|".
        return String.join("|", texts(v));
    }

    private static String shown(Dialog d) {
        return shown(d.getWindow().getDecorView());
    }

    /** Clicks the tab of the tab bar, as a user does. */
    private void tab(CourierTabAct tabs, int i) {
        click(row(tabs.tabBinding.tabBar, i, R.id.itemTab));
    }

    /** Turns the wheel of the shown list dialog to a row and confirms it. */
    private void pick(int index) throws Exception {
        // The wheel is turned through WheelView's declared settleTo(int), called reflectively with
        // setAccessible. If that method is renamed, this throws NoSuchMethodException.
        Dialog d = shownDialog();
        WheelView wheel = d.findViewById(R.id.wheelView);
        java.lang.reflect.Method settleTo = WheelView.class.getDeclaredMethod("settleTo", int.class);
        settleTo.setAccessible(true);
        settleTo.invoke(wheel, index);
        settle();
        click(d.findViewById(R.id.btnConfirm));
    }

    private void confirm(String tips) {
        Dialog d = shownDialog();
        assertNotNull(d);
        // The full dialog text is the failure message, so a wrong prompt is visible in the report.
        assertTrue(shown(d), shown(d).contains(tips));
        click(d.findViewById(R.id.btnConfirm));
    }

    /** Starts a scanner the app asked for, with the camera reading text. */
    private StoreScanAct scan(Intent asked, String text) {
        // Checks that the app asked for StoreScanAct before starting it.
        assertEquals(StoreScanAct.class.getName(), asked.getComponent().getClassName());
        // The property is set before the activity starts, so the scanner has its text when it is
        // created.
        System.setProperty("smart_village.scan", text);
        return start(StoreScanAct.class, asked);
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void job46_browseAndFilterOrders() throws Exception {
        JSONObject o = order(0, 1);
        // The open-order count from the server must match the badge on the first status tab.
        long open = api(courier, 3, "delivery_personnel/statistics", new JSONObject()).getJSONObject("data").getLong("open_orders");
        CourierTabAct tabs = start(CourierTabAct.class);
        FragmentTabCourierOrderBinding b = orders(tabs);
        assertTrue(shown(b.rvTab), shown(b.rvTab).startsWith("待接单|" + open + "|待取订单|"));
        show(b, 0, o.getString("order_sn"));
        assertEquals(1, b.recyclerView.getAdapter().getItemCount());
        assertTrue(shown(row(b.recyclerView, 0, View.NO_ID)).contains(o.getString("order_sn") + "|待接单|青山镇快递驿站|"));
        // textCount shows the number of orders in the filtered list.
        assertEquals("1", b.textCount.getText().toString());

        click(b.townLayout);
        assertTrue(shown(shownDialog()).contains("选择镇"));
        // Wheel row 0 is 全部; row 1 is the town of the seed address.
        pick(1);
        assertEquals("青山镇", b.textTown.getText().toString());
        click(b.villageLayout);
        assertTrue(shown(shownDialog()).contains("选择村"));
        // Row 2 is a village other than the order's, so the list must come up empty.
        pick(2);
        assertEquals("红星村", b.textVillage.getText().toString());
        assertEquals(View.VISIBLE, b.emptyLayout.emptyLayout.getVisibility());
        click(b.villageLayout);
        // Switching back to row 1, the order's village, is needed before a group can be chosen.
        pick(1);
        click(b.groupLayout);
        assertTrue(shown(shownDialog()).contains("选择组"));
        pick(1);
        assertEquals("东风村|一组", b.textVillage.getText() + "|" + b.textGroup.getText());
        assertEquals(1, b.recyclerView.getAdapter().getItemCount());

        click(b.brandLayout);
        assertTrue(shown(shownDialog()).contains("快递品牌"));
        // A brand other than the order's express company (id 1) also empties the list; row 1
        // restores it.
        pick(2);
        assertEquals("圆通速递", b.textBrand.getText().toString());
        assertEquals(View.VISIBLE, b.emptyLayout.emptyLayout.getVisibility());
        click(b.brandLayout);
        pick(1);
        assertEquals(1, b.recyclerView.getAdapter().getItemCount());

        click(row(b.recyclerView, 0, R.id.itemLayout));
        // Tapping an open order's row must start no activity.
        assertNull("an open order has no details", nextStarted());
    }

    @Test
    public void regionFiltersNeedTheLevelAbove() throws Exception {
        FragmentTabCourierOrderBinding b = orders(start(CourierTabAct.class));
        click(b.villageLayout);
        // Each region level needs the level above it; the toast names the missing one.
        assertEquals("请先选择镇", toast());
        click(b.groupLayout);
        assertEquals("请先选择村", toast());
        click(b.townLayout);
        // Picking row 0, 全部, counts as no town, so the village still asks for a town.
        pick(0);
        assertEquals("全部", b.textTown.getText().toString());
        click(b.villageLayout);
        assertEquals("请先选择镇", toast());
    }

    @Test
    public void job47_takeOneOrderThenAllShown() throws Exception {
        // Two open orders: one is taken by itself, the other by the batch button.
        JSONObject one = order(0, 1), other = order(0, 1);
        FragmentTabCourierOrderBinding b = orders(start(CourierTabAct.class));
        show(b, 0, one.getString("order_sn"));
        assertEquals(View.VISIBLE, b.btnBatch.getVisibility());
        click(row(b.recyclerView, 0, R.id.btnReceive));
        confirm("确定要接取该订单吗？");
        assertEquals("接单成功", toast());
        assertEquals("配送员正在前往驿站取货", details(one.getLong("id")).getString("status_prompt"));
        // After it is taken, the searched order leaves the open tab, so the filtered list is
        // empty.
        assertEquals(View.VISIBLE, b.emptyLayout.emptyLayout.getVisibility());

        // Clearing the keyword reloads the open tab, which brings back the batch button for the
        // other order.
        b.editKeyword.setText("");
        settle();
        assertEquals(View.VISIBLE, b.btnBatch.getVisibility());
        click(b.btnBatch);
        confirm("确定要接取全部订单吗？");
        // A batch over a single order may report either wording.
        assertTrue(toast(), toast().startsWith("已接取") || toast().equals("接单成功"));
        assertEquals(2, details(other.getLong("id")).getInt("status"));
        assertEquals(View.GONE, b.btnBatch.getVisibility());
        // With no open orders left, the batch button hides and the badge reads 0.
        assertTrue(shown(b.rvTab).startsWith("待接单|0|"));
    }

    @Test
    public void job48_pickUpParcelsByScanning() throws Exception {
        // A taken order with two parcels, so one scan cannot finish pickup.
        JSONObject o = order(2, 2);
        FragmentTabCourierOrderBinding b = orders(start(CourierTabAct.class));
        show(b, 1, o.getString("order_sn"));
        click(row(b.recyclerView, 0, R.id.btnScan));
        scan(nextStarted(), number(o, 0));
        Intent toDetails = nextStarted();
        // Scanning from the list row opens the details with the scanned parcel number.
        assertEquals(number(o, 0), toDetails.getStringExtra("packageNumber"));
        CourierOrderDetailsAct d = start(CourierOrderDetailsAct.class, toDetails);
        // That first scan is already marked on the server (is_scan 1).
        assertEquals(1, details(o.getLong("id")).getJSONArray("package_list").getJSONObject(0).getInt("is_scan"));

        click(d, R.id.btnPickUpComplete);
        // Completing with one of two parcels scanned is refused with a dialog.
        assertTrue(shown(shownDialog()).contains("当前订单包裹未全部取出，无法完成取货"));
        shownDialog().dismiss();
        click(d, R.id.btnPickUpScan);
        // An unknown number and a number scanned again each get their own dialog, and neither
        // changes the order.
        scan(nextStarted(), "CR-NOT-MINE");
        assertTrue(shown(shownDialog()).contains("扫描包裹不属于您的订单，请重新扫描"));
        click(shownDialog().findViewById(R.id.btnConfirm));
        scan(nextStarted(), number(o, 0));
        assertTrue(shown(shownDialog()).contains("包裹已扫描，请扫描其它待取包裹"));
        shownDialog().dismiss();
        click(d, R.id.btnPickUpScan);
        scan(nextStarted(), number(o, 1));
        click(d, R.id.btnPickUpComplete);
        // After both parcels are scanned, pickup completes and the details switch to delivery with
        // the completion scan button.
        assertEquals("取货完成", toast());
        assertEquals("配送中", d.detailsBinding.textStatus.getText().toString());
        assertEquals(View.VISIBLE, d.detailsBinding.btnCompleteScan.getVisibility());
    }

    @Test
    public void job49_deliverOrShowPaymentCode() throws Exception {
        // paid has only its booked parcel; owed has one extra parcel still to be paid for.
        JSONObject paid = order(3, 1), owed = order(3, 2);
        FragmentTabCourierOrderBinding b = orders(start(CourierTabAct.class));
        show(b, 2, paid.getString("order_sn"));
        click(row(b.recyclerView, 0, R.id.btnNavigation));
        assertTrue(shown(shownDialog()).contains("导航至快递站|导航至收货地址"));
        click(shownDialog().findViewById(R.id.btnFun2));
        // btnFun2 routes to the address; with no map app installed, only a toast appears.
        assertEquals("未安装高德地图APP", toast());
        click(row(b.recyclerView, 0, R.id.btnCall));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Call opens the dialer with the receiver's number, not a direct call.
        assertEquals("tel:" + paid.getJSONObject("address").getString("mobile"), dial.getDataString());
        click(row(b.recyclerView, 0, R.id.btnDelivery));
        confirm("所有包裹确定已经送达了吗？");
        assertEquals("订单已送达", toast());
        // Delivering moves the order to status 4.
        assertEquals(4, details(paid.getLong("id")).getInt("status"));

        show(b, 2, owed.getString("order_sn"));
        // An order with an owed parcel cannot be marked delivered from the list. It shows a
        // payment QR code dialog instead, with a notice about the extra charge.
        assertEquals(View.GONE, row(b.recyclerView, 0, R.id.btnDelivery).getVisibility());
        click(row(b.recyclerView, 0, R.id.btnCompleteScan));
        Dialog qr = shownDialog();
        assertTrue(qr instanceof QrCodeDialog);
        assertEquals("温馨提示|超出订单预约数量的包裹需单独收费", shown(qr));
    }

    @Test
    public void navigationHandsTheRouteToTheMapApp() throws Exception {
        JSONObject o = order(3, 1);
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registering this package name makes the app see the map app as installed.
        Shadows.shadowOf(app().getPackageManager()).installPackage(amap);
        CourierOrderDetailsAct d = start(CourierOrderDetailsAct.class,
                new Intent(app(), CourierOrderDetailsAct.class).putExtra("orderId", o.getString("id")));
        click(d, R.id.btnNavigation);
        click(shownDialog().findViewById(R.id.btnFun1));
        Intent route = nextStarted();
        JSONObject station = o.getJSONObject("merchant_info");
        assertEquals("com.autonavi.minimap", route.getPackage());
        // btnFun1 routes to the station, so the destination coordinates must be the station's
        // latitude and longitude from merchant_info.
        assertTrue(route.getDataString(), route.getDataString().startsWith("amapuri://route/plan/?sourceApplication=com.wt.smart_village&dlat="
                + station.getDouble("latitude") + "&dlon=" + station.getDouble("longitude")));
    }

    @Test
    public void job50_orderDetails() throws Exception {
        JSONObject o = order(3, 1);
        FragmentTabCourierOrderBinding b = orders(start(CourierTabAct.class));
        show(b, 2, o.getString("order_sn"));
        click(row(b.recyclerView, 0, R.id.itemLayout));
        CourierOrderDetailsAct d = start(CourierOrderDetailsAct.class, nextStarted());
        String all = shown(d.getWindow().getDecorView());
        // The texts run: status, its prompt, station name, then village+group of the address.
        assertTrue(all, all.contains("配送中|配送员正在配送中，请保持电话畅通|青山镇快递驿站|东风村+一组+"));
        assertTrue(all, all.contains(number(o, 0)) && all.contains(o.getString("order_sn")));
        click(d, R.id.imgCopy);
        assertEquals("订单编号已复制到粘贴板", toast());
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the order number on the clipboard.
        assertEquals(o.getString("order_sn"), cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void job51_identifyScannedWaybill() throws Exception {
        JSONObject o = order(2, 1);
        CourierTabAct tabs = start(CourierTabAct.class);
        // Tab 2 of the tab bar does not switch fragments; it asks for the scanner in courier order
        // mode.
        tab(tabs, 2);
        Intent asked = nextStarted();
        assertTrue(asked.getBooleanExtra("isCourierOrderScan", false));
        scan(asked, number(o, 0));
        Intent toDetails = nextStarted();
        assertEquals(CourierOrderDetailsAct.class.getName(), toDetails.getComponent().getClassName());
        // A parcel scanned from that tab resolves to its order and opens the details with both
        // ids.
        assertEquals(o.getString("id"), toDetails.getStringExtra("orderId"));
        assertEquals(number(o, 0), toDetails.getStringExtra("packageNumber"));

        // A number matching no order starts nothing and closes the scanner.
        StoreScanAct unknown = scan(asked, "CR-UNKNOWN");
        assertNull(nextStarted());
        assertTrue(unknown.isFinishing());

        // Without scan text, the scanner is reused for manual entry.
        System.clearProperty("smart_village.scan");
        click(start(StoreScanAct.class, asked), R.id.btnNumber);
        Activity input = start(com.wt.smart_village.ui.store.order.act.InputNumberAct.class, nextStarted());
        click(input, R.id.btnConfirm);
        // An empty barcode is refused before any lookup.
        assertEquals("请输入条码", toast());
        ((android.widget.EditText) input.findViewById(R.id.editNumber)).setText(number(o, 0));
        click(input, R.id.btnConfirm);
        assertEquals(o.getString("id"), nextStarted().getStringExtra("orderId"));
    }

    @Test
    public void job52_memberPageAndWithdrawal() throws Exception {
        // Changes the state of a fresh delivery order with type 2 before the profile is read, so
        // the page is compared with the balance after that change.
        api(courier, 3, "delivery_personnel/modify_state", new JSONObject().put("order_id", order(3, 1).getLong("id")).put("type", 2));
        JSONObject me = api(courier, 3, "personal", new JSONObject()).getJSONObject("data").getJSONObject("userinfo");
        CourierTabAct tabs = start(CourierTabAct.class);
        tab(tabs, 3);
        // The member fragment is the second fragment once its tab is shown.
        Fragment member = tabs.getSupportFragmentManager().getFragments().get(1);
        assertTrue(member instanceof MemberCourierFragment);
        String page = shown(member.requireView());
        assertTrue(page, page.startsWith("李师傅|13800000003|修改密码|账户余额（元）|" + me.getString("money") + "|明细|提现|今日收入|"
                + me.getString("current_day_income") + "|本月收入|" + me.getString("current_month_income") + "|收入明细"));
        click(member.requireView().findViewById(R.id.textPriceDetail));
        // The income detail link opens the record list with loadType 1; the 明细 button uses
        // loadType 2.
        assertEquals(1, nextStarted().getIntExtra("loadType", 0));
        click(member.requireView().findViewById(R.id.btnRecord));
        Intent records = nextStarted();
        assertEquals(StoreRecordAct.class.getName(), records.getComponent().getClassName());
        assertEquals(2, records.getIntExtra("loadType", 0));

        click(member.requireView().findViewById(R.id.btnApply));
        Intent bank = nextStarted();
        assertEquals(StoreBankInfoAct.class.getName(), bank.getComponent().getClassName());
        Activity withdraw = start(StoreBankInfoAct.class, bank);
        click(withdraw, R.id.btnApply);
        // Withdrawal takes the whole balance after a confirm dialog.
        confirm("确认要全部提现吗？");
        assertEquals("0.00", api(courier, 3, "personal", new JSONObject()).getJSONObject("data").getJSONObject("userinfo").getString("money"));
        // The member page must show the new balance without being reopened.
        assertEquals("0.00", ((android.widget.TextView) member.requireView().findViewById(R.id.textBalance)).getText().toString());
        click(member.requireView().findViewById(R.id.btnApply));
        // With a zero balance, the withdraw button only shows a toast.
        assertEquals("账户余额为：0.00，不能申请提现", toast());
    }
}

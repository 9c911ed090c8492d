/*
 * Tests the store's order screens against orders created through the server API: dashboard, order
 * list, details, sorting, returns and walk-in orders. Before each test the seeded store logs in. A
 * test builds orders with paidOrder or deliveringOrder, drives the screens, and then reads the
 * outcome back through details or other store endpoints. StoreCase, declared at the end, holds the
 * shared server calls and screen helpers and prepares permissions and a gallery before each test.
 * Scanned numbers are fed in through the smart_village.scan system property, which noScan clears
 * afterward.
 */
package com.wt.smart_village.jobs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.wt.smart_village.AppCase;
import com.wt.smart_village.R;
import com.wt.smart_village.databinding.FragmentTabStoreOrderBinding;
import com.wt.smart_village.ui.store.home.HomeStoreFragment;
import com.wt.smart_village.ui.store.order.OrderStoreFragment;
import com.wt.smart_village.ui.store.order.act.*;
import com.wt.smart_village.ui.store.tab.StoreTabAct;
import com.wt.smart_village.utils.bga.BGAPhotoPickerActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Consumer;

/** Jobs 36–41: store dashboard, all orders, order details, sorting, returns, walk-in orders. */
public class StoreOrdersTest extends StoreCase {

    /**
     * Token of the seeded store, set before each test and used for role-2 server calls.
     */
    private String store;

    @Before
    public void storeSession() throws Exception {
        store = loggedIn(2, "13800000005", "12345678").getString("token");
    }

    @After
    public void noScan() {
        // System properties live for the whole JVM, so a scan value left behind would reach the
        // next test's scanner.
        System.clearProperty("smart_village.scan");
    }

    /** A new client orders n parcels (phone tail 1234) at the store of storeToken and pays. */
    static JSONObject paidOrder(String storeToken, int n) throws Exception {
        // Each order comes from a freshly registered client, so tests never share orders or
        // addresses.
        String mobile = newMobile();
        data(null, 1, "sms/send", "mobile", mobile, "event", "register");
        String client = data(null, 1, "user/register", "mobile", mobile, "code", server.lastCode(mobile), "device_unique", "")
                .getJSONObject("userinfo").getString("token");
        // The new address is saved as default, and its id goes into the order.
        long address = data(client, 1, "personal/AddressRenew", "name", "赵六", "mobile", mobile, "town_id", 1,
                "village_id", 11, "group_id", 111, "address", "东风村一组6号", "is_default", 1).getLong("id");
        JSONObject st = data(storeToken, 2, "merchant/merchantDetails").getJSONObject("details");
        JSONArray parcels = new JSONArray();
        // Every parcel has size 1 and the phone tail 1234.
        for (int i = 0; i < n; i++) parcels.put(new JSONObject().put("delivery_size", 1).put("mobile", "1234"));
        // The order uses the first id of the store's comma-separated express list, so "1,3" gives
        // 1. server.paid must confirm payment before the screens see the order.
        JSONObject o = data(client, 1, "order/add_order", "merchant_id", st.get("id"), "address_id", address, "pickup_method", 1,
                "package", parcels, "remarks", "", "express_company_id", st.getString("express_company_ids").split(",")[0]);
        assertTrue(server.paid(o.getString("order_sn")));
        // The client mobile is added so tests can check the number dialed.
        return o.put("mobile", mobile);
    }

    /** A paid order of one parcel ("number"), sorted and taken out by the courier. */
    static JSONObject deliveringOrder(String storeToken) throws Exception {
        JSONObject o = paidOrder(storeToken, 1);
        Object id = o.get("order_id");
        // The tracking number is RT plus the order number, which keeps it distinct per order. The
        // courier token is for the seeded courier with role 3.
        String number = "RT" + o.getString("order_sn"), courier = token("13800000003", 3);
        // Each step builds on the one before. The store sorts the single parcel with a photo, then
        // the courier accepts, scans the same number and sets type 1, so a courier is assigned.
        data(storeToken, 2, "merchant/sorting", "order_id", id, "package", new JSONArray()
                .put(new JSONObject().put("tracking_number", number).put("package_image", "/img/P.png")));
        data(courier, 3, "delivery_personnel/receiving_orders", "order_id", id);
        data(courier, 3, "delivery_personnel/scan", "order_id", id, "tracking_number", number);
        data(courier, 3, "delivery_personnel/modify_state", "order_id", id, "type", 1);
        return o.put("number", number);
    }

    static JSONObject details(String storeToken, JSONObject o) throws Exception {
        return data(storeToken, 2, "merchant/order_details", "order_id", o.get("order_id"));
    }

    static Intent order(Context c, Class<?> cls, JSONObject o) {
        // optString gives order_id as text, because the screens read orderId as a String extra.
        return new Intent(c, cls).putExtra("orderId", o.optString("order_id"));
    }

    void typeNumber(String number) {
        // Starts manual entry with isSortScan, the extra the sorting and return screens start it
        // with, then types the number and confirms.
        InputNumberAct input = start(InputNumberAct.class, new Intent(app(), InputNumberAct.class).putExtra("isSortScan", true));
        ((EditText) input.findViewById(R.id.editNumber)).setText(number);
        click(input, R.id.btnConfirm);
    }

    @Test
    public void job36_dashboardCountsCancelAndAllOrders() throws Exception {
        // merchant/statistics is fetched after the paid order, so both it and the dashboard
        // include that order.
        JSONObject o = paidOrder(store, 1);
        StoreTabAct tab = start(StoreTabAct.class);
        View home = fragment(tab, HomeStoreFragment.class).requireView();
        JSONObject counts = data(store, 2, "merchant/statistics");
        assertEquals(counts.getString("unsorted"), text(home, R.id.textDFJCount));
        assertEquals(counts.getString("open_orders"), text(home, R.id.textDJDCount));
        assertEquals(counts.getString("pending_items"), text(home, R.id.textDQJCount));

        // row finds the order by its number among the laid-out rows. Calling must dial the
        // client's mobile, and cancelling must set status 7 and lower the unsorted count by one.
        View row = row(home.findViewById(R.id.recyclerView), o.getString("order_sn"));
        click(row.findViewById(R.id.btnCall));
        assertEquals("tel:" + o.getString("mobile"), nextStarted().getDataString());
        click(row.findViewById(R.id.btnCancel));
        confirmDialog();
        assertEquals("订单已取消", toast());
        assertEquals(7, details(store, o).getInt("status"));
        assertEquals(String.valueOf(counts.getInt("unsorted") - 1), text(home, R.id.textDFJCount));
        // textOrder must switch to the order tab.
        click(home.findViewById(R.id.textOrder));
        assertTrue(fragment(tab, OrderStoreFragment.class).isVisible());
    }

    @Test
    public void job37_allOrdersByStatusAndKeyword() throws Exception {
        JSONObject o = paidOrder(store, 1);
        StoreTabAct tab = start(StoreTabAct.class);
        // Index 3 is the order tab. orderBinding is read straight from the fragment to reach its
        // search field, tabs and list.
        tab.setCurrentItemIndex(3);
        settle();
        FragmentTabStoreOrderBinding b = fragment(tab, OrderStoreFragment.class).orderBinding;
        RecyclerView rv = b.includeView.recyclerView;
        b.editKeyword.setText(o.getString("order_sn"));
        // Searching by order number must narrow the list to that one order, whose row offers 扫码分拣.
        b.editKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(1, rv.getAdapter().getItemCount());
        row(rv, "扫码分拣");
        // Tab 4 must list none of this order's kind while the keyword is still set. Clearing the
        // keyword must reload all status 7 orders, capped at 30 rows.
        b.xTabLayout.getTabAt(4).select();
        settle();
        assertEquals(View.VISIBLE, b.includeView.emptyLayout.emptyLayout.getVisibility());
        b.editKeyword.setText("");
        settle();
        assertEquals(Math.min(30, data(store, 2, "merchant/order_list", "status", 7).getInt("total")), rv.getAdapter().getItemCount());
    }

    @Test
    public void job38_orderDetailsCopyCallPickCancel() throws Exception {
        JSONObject o = paidOrder(store, 1);
        StoreOrderDetailsAct d = start(StoreOrderDetailsAct.class, order(app(), StoreOrderDetailsAct.class, o));
        assertTrue(shown(d).contains("未分拣"));
        // Copy puts the order number on the clipboard. Until a courier accepts, the call link only
        // toasts a wait message.
        clickAndToast(d.findViewById(R.id.imgCopy), "订单编号已复制到粘贴板");
        assertEquals(o.getString("order_sn"), ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());
        clickAndToast(d.findViewById(R.id.textCall), "等待配送人员接单...");
        // btnPicking starts sorting for the same orderId.
        click(d, R.id.btnPicking);
        assertEquals(o.getString("order_id"), nextStarted().getStringExtra("orderId"));
        click(d, R.id.btnCancel);
        confirmDialog();
        assertTrue(shown(d).contains("已取消"));

        // On a delivering order, the call link dials the seeded courier.
        d = start(StoreOrderDetailsAct.class, order(app(), StoreOrderDetailsAct.class, deliveringOrder(store)));
        click(d, R.id.textCall);
        assertEquals("tel:13800000003", nextStarted().getDataString());
    }

    @Test
    public void job39_sortScanSizesPhotosConfirm() throws Exception {
        JSONObject o = paidOrder(store, 2);
        // The two parcels get S1 and S2 plus the order number. The scan property gives
        // StoreScanAct the first number, after which it must open StoreSortingAct.
        String first = "S1" + o.getString("order_sn"), second = "S2" + o.getString("order_sn");
        System.setProperty("smart_village.scan", first);
        StoreScanAct scan = start(StoreScanAct.class, order(app(), StoreScanAct.class, o));
        StoreSortingAct sort = next(StoreSortingAct.class);
        click(scan, R.id.flashlightLayout);
        assertEquals("关闭", text(scan.getWindow().getDecorView(), R.id.textFlashlight));

        RecyclerView rv = sort.findViewById(R.id.recyclerView);
        // Deleting the only scanned row leaves none, so confirm asks for a scan. Blank input is
        // refused with a toast.
        click(row(rv, first).findViewById(R.id.imgDelete));
        clickAndToast(sort.findViewById(R.id.btnConfirm), "请扫码添加包裹信息");
        typeNumber("  ");
        assertEquals("请输入条码", toast());
        typeNumber(first);
        // Child 2 of rvStandard is the third size option, which the server must later report as
        // 大件.
        click(((RecyclerView) row(rv, first).findViewById(R.id.rvStandard)).getChildAt(2));
        clickAndToast(sort.findViewById(R.id.btnConfirm), "请上传包裹照片");
        click(row(rv, first).findViewById(R.id.textPhoto));
        photo(sort);
        assertEquals("查看照片", text(row(rv, first), R.id.textPhoto));
        // With one of two parcels ready, confirm reports one left. Entering first again must be
        // called a duplicate, and second then fills the list.
        clickAndToast(sort.findViewById(R.id.btnConfirm), "还有1个包裹未拣货");
        click(sort, R.id.btnScan);
        assertTrue(nextStarted().getBooleanExtra("isSortScan", false));
        typeNumber(first);
        assertEquals("包裹已添加！", toast());
        typeNumber(second);
        click(row(rv, second).findViewById(R.id.textPhoto));
        photo(sort);
        click(sort, R.id.btnConfirm);
        assertTrue(dialogShows("拣货成功"));
        JSONObject sorted = details(store, o);
        // Status 2 after sorting, and the parcels keep their scan order.
        assertEquals(2, sorted.getInt("status"));
        assertEquals("大件", sorted.getJSONArray("package_list").getJSONObject(0).getString("delivery_size_text"));
        assertEquals(second, sorted.getJSONArray("package_list").getJSONObject(1).getString("tracking_number"));
    }

    @Test
    public void job40_returnParcels() throws Exception {
        JSONObject o = deliveringOrder(store);
        StoreReturnAct ret = start(StoreReturnAct.class, order(app(), StoreReturnAct.class, o));
        // Returning with nothing scanned is refused. A foreign number gives a dialog, the order's
        // own number marks its row, and scanning it again gives a duplicate dialog.
        clickAndToast(ret.findViewById(R.id.btnReturn), "请扫描需要退还的包裹");
        click(ret, R.id.btnScan);
        assertTrue(nextStarted().getBooleanExtra("isSortScan", false));
        typeNumber("NOPE");
        assertTrue(dialogShows("扫描包裹不属于您的订单，请重新扫描"));
        typeNumber(o.getString("number"));
        assertEquals(View.VISIBLE, row(ret.findViewById(R.id.recyclerView), o.getString("number")).findViewById(R.id.imgSelect).getVisibility());
        typeNumber(o.getString("number"));
        assertTrue(dialogShows("包裹已扫描，请扫描其它退还包裹"));
        clickAndToast(ret.findViewById(R.id.btnReturn), "退还成功");
        // A successful return must set is_recovery to 1 on the parcel.
        assertEquals(1, details(store, o).getJSONArray("package_list").getJSONObject(0).getInt("is_recovery"));
    }

    @Test
    public void job41_walkInOrder() throws Exception {
        // nanoTime gives a number no earlier order used, so the scan must lead to creating a new
        // order.
        String number = "W" + System.nanoTime();
        // imgScan must start the scanner with isCreateOrder. The intent is kept so the same scan
        // can be started twice.
        click(start(StoreTabAct.class), R.id.imgScan);
        Intent scanIntent = nextStarted();
        assertTrue(scanIntent.getBooleanExtra("isCreateOrder", false));
        System.setProperty("smart_village.scan", number);
        start(StoreScanAct.class, scanIntent);
        StoreCreateOrderAct create = next(StoreCreateOrderAct.class);
        // The create screen must show the first brand of merchant/express_delivery.
        assertTrue(shown(create).contains(data(store, 2, "merchant/express_delivery").getJSONArray("brand_list").getJSONObject(0).getString("title")));
        clickAndToast(create.findViewById(R.id.btnCreateOrder), "请选择收件地址");
        click(create, R.id.addressLayout);
        // In the chooser, a mobile search runs first. btnAdd must open an editor with
        // isShowDefault false, and then the row with that mobile is picked.
        forResult(create, StoreChooseAddressAct.class, choose -> {
            EditText keyword = choose.findViewById(R.id.editKeyword);
            keyword.setText("13800000001");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            settle();
            click(choose, R.id.btnAdd);
            assertFalse(nextStarted().getBooleanExtra("isShowDefault", true));
            click(row(choose.findViewById(R.id.recyclerView), "13800000001").findViewById(R.id.itemLayout));
        });
        // The chosen address shows a tab before the mobile.
        assertTrue(shown(create).contains("\t13800000001"));
        clickAndToast(create.findViewById(R.id.btnCreateOrder), "请上传包裹照片");
        click(row(create.findViewById(R.id.recyclerView), number).findViewById(R.id.textPhoto));
        photo(create);
        clickAndToast(create.findViewById(R.id.btnCreateOrder), "创建成功");
        // After creation, the server must know the number through scan_identify, with is_exist 1
        // and the new order under orderInfo.
        JSONObject known = data(store, 2, "merchant/scan_identify", "tracking_number", number);
        assertEquals(1, known.getInt("is_exist"));

        // A number the store already has opens that order instead.
        start(StoreScanAct.class, scanIntent);
        // A second scan with the same intent must open details for that order rather than the
        // create screen.
        assertEquals(known.getJSONObject("orderInfo").getString("id"), next(StoreOrderDetailsAct.class).getIntent().getStringExtra("orderId"));
    }
}

/** Server calls and walking helpers shared by the store tests. */
abstract class StoreCase extends AppCase {

    /**
     * kv alternates keys and values: ("order_id", 5, "type", 1) becomes {"order_id":5,"type":1},
     * and each key must be a String. Returns the reply's data object, or null when there is none.
     */
    static JSONObject data(String token, int role, String path, Object... kv) throws Exception {
        JSONObject body = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) body.put((String) kv[i], kv[i + 1]);
        return ClientOrdersTest.api(token, role, path, body).optJSONObject("data");
    }

    /**
     * Logs in through ClientOrdersTest.token for the given role.
     */
    static String token(String mobile, int role) throws Exception {
        return ClientOrdersTest.token(mobile, role);
    }

    /** A mobile 1393000xxxx not used before in this JVM. */
    static String newMobile() {
        // The counter lives in the h4.seq system property, so every test class in the JVM shares
        // it. Reading 6 stores 7 and gives 13930000007.
        int n = Integer.getInteger("h4.seq", 0) + 1;
        System.setProperty("h4.seq", String.valueOf(n));
        return String.format("1393000%04d", n);
    }

    /** Camera, phone and location allowed; the gallery (and so the camera stand-in) holds one picture. */
    @Before
    public void devices() throws Exception {
        // Granted before every test, so the screens' permission checks pass.
        Shadows.shadowOf(app()).grantPermissions("android.permission.CAMERA", "android.permission.CALL_PHONE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES");
        // Each test gets a new temp directory holding one file, p.png, written from fixed bytes.
        // Its path goes into smart_village.gallery.
        File gallery = Files.createTempDirectory("gallery").toFile();
        Files.write(new File(gallery, "p.png").toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="));
        System.setProperty("smart_village.gallery", gallery.getPath());
    }

    /** Starts the activity the app started last, after checking its class. */
    <T extends Activity> T next(Class<T> cls) {
        Intent i = nextStarted();
        // The class is checked first, then the same intent is started so that its extras reach the
        // screen.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return start(cls, i);
    }

    /** Runs the screen the host started for a result through the step and hands its result back. */
    <T extends Activity> void forResult(Activity host, Class<T> cls, Consumer<T> step) {
        Intent i = nextStarted();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        T act = start(cls, i);
        step.accept(act);
        // After the step, the screen's result code and intent are handed to host as its result,
        // and settle lets host act on them.
        Shadows.shadowOf(host).receiveResult(i, Shadows.shadowOf(act).getResultCode(), Shadows.shadowOf(act).getResultIntent());
        settle();
    }

    /** The camera stand-in shoots the gallery picture for the picker the host started. */
    void photo(Activity host) {
        // The empty step leaves the picker's own result to be delivered to the host.
        forResult(host, BGAPhotoPickerActivity.class, picker -> { });
    }

    void clickAndToast(View v, String message) {
        click(v);
        // The message must be the toast that the click produced.
        assertEquals(message, toast());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    boolean dialogShows(String text) {
        // Searches the texts of the dialog currently shown.
        return texts(shownDialog().getWindow().getDecorView()).contains(text);
    }

    void confirmDialog() {
        click(shownDialog().findViewById(R.id.btnConfirm));
    }

    static String shown(Activity a) {
        return texts(a.getWindow().getDecorView()).toString();
    }

    static void assertShows(Activity a, String... parts) {
        // shown is rebuilt for each part, and a failing part reports the whole screen text.
        for (String part : parts) assertTrue(part + " not in " + shown(a), shown(a).contains(part));
    }

    static View row(RecyclerView rv, String text) {
        // Only children laid out in the list are searched, and the first row containing the text
        // wins.
        for (int i = 0; i < rv.getChildCount(); i++)
            if (texts(rv.getChildAt(i)).toString().contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row shows " + text + " in " + texts(rv));
    }

    static <F extends Fragment> F fragment(StoreTabAct act, Class<F> cls) {
        // The first fragment of the class in the manager's list wins, and none found fails the
        // test.
        for (Fragment f : act.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }
}

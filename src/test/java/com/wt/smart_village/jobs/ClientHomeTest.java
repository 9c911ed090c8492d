/*
 * Walks the client home tab. It follows banners and info categories to listings and detail pages,
 * then fills the parcel form from location, station and package codes through to payment. It also
 * checks the form's rules in the order the app applies them. Server state such as the default
 * address is set through the API before a screen starts, so the shown texts are known beforehand.
 * Tapping by text, following the next screen and reading dialogs are borrowed from a
 * ClientMemberTest instance.
 */
package com.wt.smart_village.jobs;

import static com.wt.smart_village.jobs.ClientMemberTest.api;
import static com.wt.smart_village.jobs.ClientMemberTest.firstOf;
import static com.wt.smart_village.jobs.ClientMemberTest.newClient;
import static com.wt.smart_village.jobs.ClientMemberTest.root;
import static com.wt.smart_village.jobs.ClientMemberTest.text;
import static com.wt.smart_village.jobs.ClientMemberTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtavia.library.utils.SPUtils;
import com.wt.smart_village.AppCase;
import com.wt.smart_village.R;
import com.wt.smart_village.config.Configs;
import com.wt.smart_village.ui.client.home.act.ChooseAddressAct;
import com.wt.smart_village.ui.client.home.act.ChooseExpressAct;
import com.wt.smart_village.ui.client.home.act.ChooseExpressStationAct;
import com.wt.smart_village.ui.client.home.act.InfoAct;
import com.wt.smart_village.ui.client.home.act.InfoDetailsAct;
import com.wt.smart_village.ui.client.order.act.OrderPayAct;
import com.wt.smart_village.ui.client.tab.ClientTabAct;
import com.wt.smart_village.utils.dialog.CustomKeyboardDialog;
import com.wt.smart_village.utils.dialog.TipsDialog;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 17–19: home banners and info categories, info listings, creating a parcel order. */
public class ClientHomeTest extends AppCase {

    /** The member tests' walk helpers (tap a text, start the next screen). */
    final ClientMemberTest ui = new ClientMemberTest();

    View row(Activity a, int i) {
        // getChildAt counts only laid-out rows, so the index works while every package row is on
        // screen.
        return ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(i);
    }

    /** Types a code on the custom keyboard of a package row. */
    void code(Activity a, int row, String... keys) {
        // Opens the keyboard dialog for that row, taps each key by its label, then confirms.
        click(row(a, row).findViewById(R.id.textCode));
        assertTrue(shownDialog() instanceof CustomKeyboardDialog);
        for (String k : keys) ui.tap(ui.dialogRoot(), k);
        click(shownDialog().findViewById(R.id.btnConfirm));
    }

    /**
     * A default address for the order tests; is_default 1 makes it the address the form fills in.
     */
    static JSONObject address() throws Exception {
        return new JSONObject().put("name", "赵六").put("mobile", "13910000109").put("town_id", 1).put("village_id", 11)
                .put("group_id", 112).put("address", "东风村二组5号").put("is_default", 1).put("longitude", 112.94).put("latitude", 28.23);
    }

    @Test
    public void bannersAndCategoriesOpenListingsAndDetails() {
        chosenRole(1);
        SPUtils.put(Configs.Keys.isShowGuideVideo, true);
        ClientTabAct tab = start(ClientTabAct.class);
        ViewPager banner = (ViewPager) firstOf(tab.findViewById(R.id.xBanner), ViewPager.class);
        // At least two pages are needed for the click loop to reach the second banner.
        assertTrue(banner.getChildCount() > 1);
        // the second banner (link_type 2) opens its info; the first (an outside web link) opens nothing here
        for (int i = 0; i < banner.getChildCount(); i++) banner.getChildAt(i).performClick();
        Intent details = nextStarted();
        assertEquals(InfoDetailsAct.class.getName(), details.getComponent().getClassName());
        // The second banner points at info 6.
        assertEquals("6", details.getStringExtra("infoId"));
        nextStarted(); // a second page of the same banner, if laid out

        ui.tap(tab.findViewById(R.id.infoBrandLayout), "农资供应");
        InfoAct list = ui.next(InfoAct.class);
        assertNotNull(withText(root(list), "农资供应"));
        assertNotNull(withText(root(list), "复合肥、尿素现货供应，可送货到村。"));
        ui.tap(root(list), "优质稻种推荐");
        InfoDetailsAct info = ui.next(InfoDetailsAct.class);
        assertEquals("优质稻种推荐", text(info, R.id.textTitle));
        // The detail body is loaded into the WebView as data, so its content is read back from the
        // shadow's last loadDataWithBaseURL.
        assertTrue(shadowOf((android.webkit.WebView) info.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data
                .contains("本地试种高产稻种，欢迎咨询。"));
    }

    @Test
    public void parcelOrderGoesFromStationAndCodesToTheCashier() throws Exception {
        newClient("13910000101");
        // The address is stored on the server before the tab loads.
        api("personal/AddressRenew", address());
        ClientTabAct tab = start(ClientTabAct.class);
        // Before locating, the street label shows its placeholder.
        assertEquals("定位", text(tab, R.id.textCurtStreet));
        click(tab, R.id.locationLayout);
        // The app states its reason before asking; confirming launches the permission request.
        assertNotNull(withText(ui.dialogRoot(), "需要获取您的位置信息，用于显示您所在的位置和附近的快递站点"));
        click(shownDialog().findViewById(R.id.btnConfirm));
        String[] location = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        // Robolectric does not answer runtime permission requests. The test grants both
        // permissions and feeds the request back as a result with the ActivityResult contract's
        // extras, 0 meaning granted for each.
        shadowOf(app()).grantPermissions(location);
        shadowOf(tab).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", location)
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{0, 0}));
        settle();
        assertEquals("东风村村委会", text(tab, R.id.textCurtStreet));
        // After the grant the tab shows the located place and the default address.
        assertEquals("东风村二组5号", text(tab, R.id.textAddress));

        click(tab, R.id.textStation);
        ChooseExpressAct brands = ui.next(ChooseExpressAct.class);
        ui.tap(root(brands), "中通快递");
        ChooseExpressStationAct stations = ui.next(ChooseExpressStationAct.class);
        // distances from the device position (28.2301,112.941) that ClientTabAct located
        assertNotNull(withText(root(stations), "30.00m"));
        ui.tap(root(stations), "青山镇快递驿站");
        // Choosing a station closes both pickers and returns to the tab.
        assertTrue(stations.isFinishing() && brands.isFinishing());
        assertEquals("青山镇快递驿站（青山镇东风村村委会旁）", text(tab, R.id.textStation));

        code(tab, 0, "1", "2", "3", "4");
        // One package with tail 1234 totals 2.00.
        assertEquals("2.00", text(tab, R.id.textTotalPrice));
        ui.tap(row(tab, 0), "添加");
        // Adding on row 0 creates a second row whose button reads 移除, to remove it.
        assertEquals("移除", ((TextView) row(tab, 1).findViewById(R.id.btnAdd)).getText().toString());
        code(tab, 1, "5", "6", "7", "8");
        ui.tap(row(tab, 1), "大件");
        assertEquals("共2件包裹", text(tab, R.id.textPackageCount));
        // Two packages, one of them large, total 7.00.
        assertEquals("7.00", text(tab, R.id.textTotalPrice));
        ((EditText) tab.findViewById(R.id.editRemark)).setText(" 放门口 ");
        click(tab, R.id.btnSubmitOrder);

        Intent pay = nextStarted();
        assertEquals(OrderPayAct.class.getName(), pay.getComponent().getClassName());
        JSONObject orderInfo = new JSONObject(pay.getStringExtra("orderInfo"));
        assertEquals("7.00", orderInfo.getString("orderPrice"));
        JSONObject order = api("order/order_details", new JSONObject().put("order_id", orderInfo.getString("orderId"))).getJSONObject("data");
        assertEquals(orderInfo.getString("orderSn"), order.getString("order_sn"));
        // The remark was typed with spaces around it and is stored trimmed, with pickup_method 1
        // and two packages.
        assertEquals("放门口|1|2", order.getString("remarks") + "|" + order.getInt("pickup_method") + "|" + order.getInt("package_list_count"));
        OrderPayAct cashier = start(OrderPayAct.class, pay);
        assertEquals("7.00", text(cashier, R.id.textPayPrice));
        click(cashier, R.id.aliPayLayout);
        // The test hook sets the status the pay call reports; finally resets it so no other test
        // sees a paid result.
        com.alipay.sdk.app.PayTask.testResultStatus = "9000";
        try {
            click(cashier, R.id.btnPay);
        } finally {
            com.alipay.sdk.app.PayTask.testResultStatus = null;
        }
        // paid: the home form starts over with the default address
        assertEquals("||共0件包裹|东风村二组5号", text(tab, R.id.textStation) + "|" + text(tab, R.id.editRemark) + "|"
                + text(tab, R.id.textPackageCount) + "|" + text(tab, R.id.textAddress));
    }

    @Test
    public void orderFormRulesAndChecksInOrder() throws Exception {
        chosenRole(1);
        SPUtils.put(Configs.Keys.isShowGuideVideo, true);
        ClientTabAct out = start(ClientTabAct.class);
        // While logged out, each of the three entry points shows the login prompt instead of
        // acting. Each dialog is dismissed before the next click.
        for (int id : new int[]{R.id.textStation, R.id.addressLayout, R.id.btnSubmitOrder}) {
            click(out, id);
            assertTrue(shownDialog() instanceof TipsDialog);
            assertNotNull(withText(ui.dialogRoot(), "您还未登录，是否前往登录？"));
            shownDialog().dismiss();
        }
        // phone tails: the "-" key is a blank that types nothing; rows are added, removed, and dropped on a type switch
        click(row(out, 0).findViewById(R.id.textCode));
        RecyclerView keys = (RecyclerView) firstOf(ui.dialogRoot(), RecyclerView.class);
        click(keys.getChildAt(0));
        click(keys.getChildAt(9));
        click(shownDialog().findViewById(R.id.btnConfirm));
        // Key 0 typed 1 and key 9, the blank, typed nothing, so the code reads just 1.
        assertEquals("1", ((TextView) row(out, 0).findViewById(R.id.textCode)).getText().toString());
        ui.tap(row(out, 0), "添加");
        ui.tap(row(out, 0), "添加");
        ui.tap(row(out, 1), "移除");
        // Two adds and one remove leave two rows.
        assertEquals(2, ((RecyclerView) out.findViewById(R.id.recyclerView)).getChildCount());
        click(out, R.id.btnTypeCode);
        // Switching the code type drops the extra rows, leaving one empty row and no counted
        // package.
        assertEquals(1, ((RecyclerView) out.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals("共0件包裹", text(out, R.id.textPackageCount));

        newClient("13910000102");
        ClientTabAct tab = start(ClientTabAct.class);
        click(tab, R.id.btnSubmitOrder);
        // Logged in, the submit checks run in order: station, address, phone tail, then receipt
        // code.
        assertEquals("请选择快递品牌/快递站", toast());
        // The station picker is started directly, with a chosen brand passed as a JSON extra.
        Intent toStations = new Intent(app(), ChooseExpressStationAct.class)
                .putExtra("selectExpress", new JSONObject().put("id", "3").put("title", "韵达快递").toString());
        ChooseExpressStationAct stations = start(ChooseExpressStationAct.class, toStations);
        ui.tap(root(stations), "红星村便民驿站");
        click(tab, R.id.btnSubmitOrder);
        assertEquals("选择收件地址", toast());

        api("personal/AddressRenew", address());
        click(tab, R.id.addressLayout);
        ChooseAddressAct choose = ui.next(ChooseAddressAct.class);
        ui.tap(root(choose), "赵六\t13910000109");
        // The address row text is name, tab and mobile; back returns to the tab with it chosen.
        ui.back(tab, choose);
        assertEquals("赵六\t13910000109", text(tab, R.id.textUserName));
        click(tab, R.id.btnSubmitOrder);
        assertEquals("选择填写手机尾号", toast());
        click(tab, R.id.btnTypeCode);
        click(tab, R.id.btnSubmitOrder);
        // After switching to receipt-code mode the empty row is rejected with that mode's own
        // toast.
        assertEquals("选择填写收件码", toast());
        code(tab, 0, "1", "-", "2");
        // In receipt-code mode the dash key types a dash, so 1, -, 2 reads 1-2, and one package
        // totals 2.00 again.
        assertEquals("1-2", ((TextView) row(tab, 0).findViewById(R.id.textCode)).getText().toString());
        assertEquals("2.00", text(tab, R.id.textTotalPrice));
    }
}

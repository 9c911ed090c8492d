/*
 * Walks a store owner's account flows through the app's screens, then checks what the server
 * stored by calling the same API the app uses. StoreCase supplies the server calls (data, token,
 * newMobile) and the screen helpers (next, forResult, photo, row). The local helpers fill fields,
 * answer the photo dialog and pick express brands. Stores created by newStore start under review
 * with a never-used mobile, while the other tests log into seeded accounts whose state already
 * exists on the test server.
 */
package com.wt.smart_village.jobs;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.valtavia.library.R.id;
import com.wt.smart_village.R;
import com.wt.smart_village.ui.client.home.act.ChooseExpressAct;
import com.wt.smart_village.ui.client.member.act.AddressLocationAct;
import com.wt.smart_village.ui.login.LoginAct;
import com.wt.smart_village.ui.store.member.MemberStoreFragment;
import com.wt.smart_village.ui.store.member.act.*;
import com.wt.smart_village.ui.store.tab.StoreTabAct;

import org.json.JSONObject;
import org.junit.Test;

/** Jobs 8, 9, 42–45: store registration, review and resubmission, member page, bank card, withdrawal, records. */
public class StoreAccountTest extends StoreCase {

    /** A store applied for through the server's API (under review), with password 12345678. */
    static String newStore(String mobile) throws Exception {
        // The SMS code must be sent and checked before apply_for. server.lastCode reads back the
        // code the test server issued to that mobile.
        data(null, 2, "sms/send", "mobile", mobile, "event", "register");
        data(null, 2, "sms/check", "mobile", mobile, "event", "register", "captcha", server.lastCode(mobile));
        // The title ends with characters 7 onward of the mobile, its last four digits: 13930000007
        // gives 新驿站0007, which job9 looks for. Callers here ignore the returned token and log in
        // through the app instead.
        return data(null, 2, "merchant/apply_for", "title", "新驿站" + mobile.substring(7), "express_company_ids", "1,2",
                "aptitude", "/img/L.png", "door_header", "/img/D.png", "longitude", "112.94", "latitude", "28.23",
                "town_id", 1, "address", "路口", "mobile", mobile, "password", "12345678", "device_unique", "")
                .getJSONObject("userinfo").getString("token");
    }

    /** The store tabs on 我的: the member page's view. */
    View memberPage() {
        // Index 4 selects the member tab. settle lets the fragment attach first, because
        // requireView throws while the fragment has no view.
        StoreTabAct tab = start(StoreTabAct.class);
        tab.setCurrentItemIndex(4);
        settle();
        return fragment(tab, MemberStoreFragment.class).requireView();
    }

    /** Opens the photo dialog's camera for the host. */
    void takePhoto(Activity host) {
        // Relies on the host having just opened its photo dialog. After btnFun2 the host must have
        // started the picker for a result, and photo completes that picker.
        click(shownDialog().findViewById(R.id.btnFun2));
        photo(host);
    }

    /**
     * Casting to TextView lets the same helper fill EditText fields.
     */
    void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Uses StoreCase's View version, which clicks and then requires exactly this message as the
     * next toast.
     */
    void clickAndToast(Activity a, int id, String message) {
        clickAndToast(a.findViewById(id), message);
    }

    /**
     * Opens ChooseExpressAct from textBrand. Each brand is ticked by clicking the itemLayout of
     * the row showing its name, then right_layout (from the library's R, imported as id) closes
     * the screen. forResult delivers its result to host.
     */
    void pickBrands(Activity host, String... brands) {
        click(host, R.id.textBrand);
        forResult(host, ChooseExpressAct.class, act -> {
            for (String b : brands) click(row(act.findViewById(R.id.recyclerView), b).findViewById(R.id.itemLayout));
            click(act, id.right_layout);
        });
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void job8_registerStoreTwoPages() throws Exception {
        // A mobile not used before in this JVM, so registration does not hit an existing account.
        String mobile = newMobile();
        RegisterStoreAct one = start(RegisterStoreAct.class);
        type(one, R.id.editPhone, mobile);
        click(one, R.id.btnSendCode);
        type(one, R.id.editCode, server.lastCode(mobile));
        type(one, R.id.editPwd, "12345678");
        type(one, R.id.editPwdAgain, "12345678");
        // checkBox is the agreement box. Without it, registration stops at the agreement toast, as
        // registrationChecksInOrder shows.
        click(one, R.id.checkBox);
        click(one, R.id.btnRegister);
        RegisterStorePage2Act two = next(RegisterStorePage2Act.class);

        type(two, R.id.editStoreTitle, "测试驿站");
        pickBrands(two, "中通快递", "韵达快递");
        // Each layout opens a picker dialog, and confirming takes whatever is preselected. The
        // assertShows below expects that to be 青山镇, 东风村 and 一组.
        for (int layout : new int[] {R.id.townLayout, R.id.villageLayout, R.id.groupLayout}) {
            click(two, layout);
            confirmDialog();
        }
        click(two, R.id.addressLayout);
        forResult(two, AddressLocationAct.class, act -> click(act, R.id.btnConfirm));
        type(two, R.id.editAddress, "路口东");
        click(two, R.id.imgLicense);
        takePhoto(two);
        // Clicking the first cell of snplPhotos opens the photo dialog again, this time for the
        // door photo.
        click(((RecyclerView) two.findViewById(R.id.snplPhotos)).getChildAt(0));
        takePhoto(two);
        assertShows(two, "中通快递，韵达快递", "青山镇", "东风村", "一组");
        click(two, R.id.btnSubmit);
        assertEquals("提交成功，请等待审核", toast());
        click(next(RegisterStoreSuccessAct.class), R.id.btnKnow);
        assertEquals(LoginAct.class.getName(), nextStarted().getComponent().getClassName());

        // The server must hold company ids 1,3 for the two brands picked, the edited address and
        // one door photo. is_verify stays 0 right after submission.
        JSONObject store = data(token(mobile, 2), 2, "merchant/merchantDetails");
        assertEquals(0, store.getJSONObject("userInfo").getInt("is_verify"));
        JSONObject details = store.getJSONObject("details");
        assertEquals("1,3", details.getString("express_company_ids"));
        assertEquals("路口东", details.getString("address"));
        assertEquals(1, details.getJSONArray("door_header_url").length());
    }

    @Test
    public void registrationChecksInOrder() throws Exception {
        // Clicking register after each fix proves that the checks run in this order and stop at
        // the first failure: phone present, phone format, code, password, length of at least 8,
        // confirmation, match, agreement.
        RegisterStoreAct one = start(RegisterStoreAct.class);
        clickAndToast(one, R.id.btnRegister, "请输入手机号码");
        // A 7-digit phone must fail the format check on both register and send-code.
        type(one, R.id.editPhone, "1393000");
        clickAndToast(one, R.id.btnRegister, "手机号码有误");
        clickAndToast(one, R.id.btnSendCode, "手机号码有误");
        type(one, R.id.editPhone, "13930001111");
        clickAndToast(one, R.id.btnRegister, "请输入验证码");
        type(one, R.id.editCode, "123456");
        clickAndToast(one, R.id.btnRegister, "请输入登录密码");
        type(one, R.id.editPwd, "abc1234");
        clickAndToast(one, R.id.btnRegister, "登录密码至少8位字母或数字");
        type(one, R.id.editPwd, "abc12345");
        clickAndToast(one, R.id.btnRegister, "请确认登录密码");
        type(one, R.id.editPwdAgain, "abc1");
        clickAndToast(one, R.id.btnRegister, "密码不一致，请重新输入！");
        type(one, R.id.editPwdAgain, "abc12345");
        clickAndToast(one, R.id.btnRegister, "请阅读并同意《用户协议》与《隐私政策》");

        // Page two is started directly with the extras page one passes, so its checks can be
        // walked without registering.
        RegisterStorePage2Act two = start(RegisterStorePage2Act.class,
                new Intent(app(), RegisterStorePage2Act.class).putExtra("mobile", "13930001111").putExtra("password", "abc12345"));
        clickAndToast(two, R.id.btnSubmit, "请输入门店名称");
        type(two, R.id.editStoreTitle, "店");
        clickAndToast(two, R.id.btnSubmit, "请选择快递品牌");
        pickBrands(two, "圆通速递");
        clickAndToast(two, R.id.btnSubmit, "请选择镇");
        // Village and group refuse to open before a town is chosen, and group also refuses before
        // a village is chosen.
        clickAndToast(two, R.id.villageLayout, "请先选择镇");
        clickAndToast(two, R.id.groupLayout, "请先选择镇");
        click(two, R.id.townLayout);
        confirmDialog();
        clickAndToast(two, R.id.groupLayout, "请先选择村");
        clickAndToast(two, R.id.btnSubmit, "请选择定位");
        click(two, R.id.addressLayout);
        forResult(two, AddressLocationAct.class, act -> click(act, R.id.btnConfirm));
        clickAndToast(two, R.id.btnSubmit, "请上传营业执照");
        click(two, R.id.imgLicense);
        takePhoto(two);
        clickAndToast(two, R.id.btnSubmit, "请上传门头照");
    }

    @Test
    public void job9_reviewStatusAndResubmission() throws Exception {
        // This seeded store is expected to hold a refused application. Resubmitting opens page two
        // filled with its saved title, brands and town.
        loggedIn(2, "13800000004", "12345678");
        StoreExamineAct refused = start(StoreExamineAct.class);
        assertShows(refused, "审核拒绝", "拒绝原因：营业执照照片不清晰，请重新上传");
        click(refused, R.id.btnSubmitAgain);
        RegisterStorePage2Act edit = next(RegisterStorePage2Act.class);
        assertShows(edit, "白水镇驿站", "中通快递、邮政EMS", "白水镇");

        String mobile = newMobile();
        newStore(mobile);
        loggedIn(2, mobile, "12345678");
        StoreExamineAct review = start(StoreExamineAct.class);
        assertShows(review, "审核中");
        // While under review, the resubmit button is hidden.
        assertEquals(View.GONE, review.findViewById(R.id.btnSubmitAgain).getVisibility());
        // isEdit loads the logged-in store's own application, showing the location as
        // latitude,longitude (28.23,112.94 from newStore).
        edit = start(RegisterStorePage2Act.class, new Intent(app(), RegisterStorePage2Act.class).putExtra("isEdit", true));
        assertShows(edit, "新驿站" + mobile.substring(7), "中通快递、圆通速递", "28.23,112.94");
        type(edit, R.id.editStoreTitle, "改名驿站");
        click(edit, R.id.btnSubmit);
        assertEquals("资料已重新提交，请等待审核", toast());
        next(RegisterStoreSuccessAct.class);
        // The title is read back from the server to prove the resubmission saved it.
        assertEquals("改名驿站", data(token(mobile, 2), 2, "merchant/merchantDetails").getJSONObject("details").getString("title"));
    }

    @Test
    public void job42_memberPage() throws Exception {
        // Balance and income are compared as the server's strings, so the member page must show
        // them exactly as returned.
        String token = loggedIn(2, "13800000005", "12345678").getString("token");
        View page = memberPage();
        JSONObject store = data(token, 2, "merchant/merchantDetails");
        JSONObject user = store.getJSONObject("userInfo");
        assertEquals(store.getJSONObject("details").getString("title"), text(page, R.id.textStoreTitle));
        assertEquals(user.getString("money"), text(page, R.id.textBalance));
        assertEquals(user.getString("current_day_income"), text(page, R.id.textTodayPrice));
        assertEquals(user.getString("current_month_income"), text(page, R.id.textMonthPrice));
    }

    @Test
    public void job43_bindAndEditBankCard() throws Exception {
        String mobile = newMobile();
        newStore(mobile);
        String token = loggedIn(2, mobile, "12345678").getString("token");
        StoreBankInfoAct none = start(StoreBankInfoAct.class);
        // A new store has no card, so bank info toasts an error and finishes at once.
        assertEquals("银行卡信息有误！", toast());
        assertTrue(none.isFinishing());

        View page = memberPage();
        // With no card, the apply button offers to bind one, and confirming opens the card editor.
        click(page.findViewById(R.id.btnApply));
        assertTrue(dialogShows("去绑卡"));
        confirmDialog();
        StoreBankCardEditAct add = next(StoreBankCardEditAct.class);
        // The editor checks the holder name, then the number, then the bank. The bank picker's
        // confirm takes the preselected bank, which is then shown as 中国工商银行.
        clickAndToast(add, R.id.btnConfirm, "输入持卡人姓名");
        type(add, R.id.editUserName, "王五");
        clickAndToast(add, R.id.btnConfirm, "请输入卡号");
        type(add, R.id.editNumber, "6222000011112222");
        clickAndToast(add, R.id.btnConfirm, "请选择开户行");
        click(add, R.id.textBankTitle);
        confirmDialog();
        clickAndToast(add, R.id.btnConfirm, "保存成功");

        click(next(StoreBankCardAddSuccessAct.class), R.id.btnWithdrawal);
        StoreBankInfoAct info = next(StoreBankInfoAct.class);
        // The card number shows in groups of four, each followed by two tab characters.
        assertShows(info, "中国工商银行", "6222\t\t0000\t\t1111\t\t2222\t\t");
        click(info, R.id.btnEditBank);
        StoreBankCardEditAct edit = next(StoreBankCardEditAct.class);
        assertShows(edit, "修改银行卡", "王五", "中国工商银行");
        type(edit, R.id.editNumber, "6222000033334444");
        clickAndToast(edit, R.id.btnConfirm, "保存成功");
        next(StoreBankInfoAct.class);
        assertEquals("6222000033334444", data(token, 2, "personal/bank_list")
                .getJSONArray("rows").getJSONObject(0).getString("card_number"));
    }

    @Test
    public void job44_45_withdrawWholeBalanceAndRecords() throws Exception {
        // BankRenew binds a card for the seeded store before login, so btnApply on the member page
        // opens bank info instead of the bind dialog. The balance must be positive for a
        // withdrawal.
        data(token("13800000002", 2), 2, "personal/BankRenew", "name", "李四", "card_number", "6222000055556666", "opening_bank", 2);
        String token = loggedIn(2, "13800000002", "12345678").getString("token");
        String money = data(token, 2, "merchant/merchantDetails").getJSONObject("userInfo").getString("money");
        assertTrue(Double.parseDouble(money) > 0);

        View page = memberPage();
        click(page.findViewById(R.id.btnApply));
        StoreBankInfoAct info = next(StoreBankInfoAct.class);
        click(info, R.id.btnApply);
        // The whole balance is withdrawn at once, and the dialog quotes money exactly as the
        // server returned it.
        assertTrue(dialogShows("当前可提现金额：￥" + money + "\n确认要全部提现吗？"));
        confirmDialog();
        assertEquals("提现申请已提交", toast());
        StoreRecordAct records = next(StoreRecordAct.class);
        assertShows(records, "收入明细", "提现记录", "-" + money);
        ((XTabLayout) records.findViewById(R.id.xTabLayout)).getTabAt(0).select();
        settle();
        assertEquals(data(token, 2, "personal/money_details").getInt("total"),
                ((RecyclerView) records.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals("0.00", data(token, 2, "merchant/merchantDetails").getJSONObject("userInfo").getString("money"));

        // With the balance at 0.00, both apply buttons must refuse with the same toast.
        clickAndToast(page.findViewById(R.id.btnApply), "账户余额为：0.00，不能申请提现");
        clickAndToast(info, R.id.btnApply, "账户余额为：0.00，不能申请提现");
    }
}

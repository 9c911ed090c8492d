/*
 * Checks the messaging screens against the test server. A fresh client places an order, the
 * courier writes into that order's conversation through the API, and the tests read what the
 * client's and store's screens show. say and records call the API directly, to seed messages and
 * to check what the app sent. until polls the screen for changes that arrive over the push socket.
 * Account, order, row and screen-text helpers come from ClientOrdersTest.
 */
package com.wt.smart_village.jobs;

import static com.wt.smart_village.jobs.ClientOrdersTest.api;
import static com.wt.smart_village.jobs.ClientOrdersTest.gallery;
import static com.wt.smart_village.jobs.ClientOrdersTest.newClient;
import static com.wt.smart_village.jobs.ClientOrdersTest.order;
import static com.wt.smart_village.jobs.ClientOrdersTest.row;
import static com.wt.smart_village.jobs.ClientOrdersTest.shown;
import static com.wt.smart_village.jobs.ClientOrdersTest.token;
import static com.wt.smart_village.jobs.ClientOrdersTest.with;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.smart_village.AppCase;
import com.wt.smart_village.R;
import com.wt.smart_village.ui.client.order.act.OrderDetailsAct;
import com.wt.smart_village.ui.client.tab.ClientTabAct;
import com.wt.smart_village.ui.client.tab.ClientTabAdapter;
import com.wt.smart_village.ui.message.act.ChatAct;
import com.wt.smart_village.ui.message.act.MessageListAct;
import com.wt.smart_village.ui.message.act.MsgAct;
import com.wt.smart_village.ui.store.order.act.StoreOrderDetailsAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Jobs 33–35: conversations, system messages, chat (with the pushes of the websocket). */
public class ChatTest extends AppCase {

    private static JSONArray records(String token, String sn) throws Exception {
        JSONArray out = new JSONArray();
        // The server returns groups, each with a message_content array. These are joined in order
        // into one list, so index 1 is the second message overall whatever the grouping. Only page
        // 1 with limit 30 is read.
        JSONArray groups = api(token, 1, "message/chat_record", new JSONObject().put("group_number", sn).put("page", 1).put("limit", 30))
                .getJSONObject("data").getJSONArray("list");
        for (int i = 0; i < groups.length(); i++) {
            JSONArray m = groups.getJSONObject(i).getJSONArray("message_content");
            for (int j = 0; j < m.length(); j++) out.put(m.getJSONObject(j));
        }
        return out;
    }

    private static void say(String courier, String sn, String text) throws Exception {
        // Sends as role 3 with type 0; the picture check expects type 1 instead.
        api(courier, 3, "message/send_message", new JSONObject().put("group_number", sn).put("type", 0).put("content", text));
    }

    /** Settles until the condition holds: pushes come over the websocket in real time. */
    private void until(BooleanSupplier condition) {
        // At most 40 rounds of 100 ms, four seconds of settled time, then the assert fails if the
        // condition is still false.
        for (int i = 0; i < 40 && !condition.getAsBoolean(); i++) settle(Duration.ofMillis(100));
        assertTrue(condition.getAsBoolean());
    }

    private static int tabNum(ClientTabAct tabs, int index) {
        // Reads the badge from the adapter's item data for that tab index, not from the drawn
        // view; optInt gives 0 when num is absent.
        return ((ClientTabAdapter) tabs.tabBinding.tabBar.getAdapter()).getItem(index).optInt("num");
    }

    @Test
    public void conversationsLiveUpdatesBadgeAndMarkAllRead() throws Exception {
        JSONObject user = newClient("13920001001");
        String sn = order(user.getString("token"), 2).getString("order_sn");
        String courier = token("13800000003", 3);
        // The courier's message is sent before the tabs start, so it is part of the first load.
        say(courier, sn, "我来取件了");
        ClientTabAct tabs = start(ClientTabAct.class);
        click(row(tabs.tabBinding.tabBar, 2, R.id.itemTab));
        String s = shown(tabs);
        assertTrue(s, s.contains("系统消息|配送员李师傅（13800000003）已接单，订单" + sn + "。"));
        assertTrue(s, s.contains("全部已读 (3)|青山镇快递驿站、李师傅|") && s.contains("我来取件了"));
        // The tab badge agrees with the count in the mark-all-read label.
        assertEquals(3, tabNum(tabs, 2));

        // the courier writes again: the socket's push reloads the list and the badge
        say(courier, sn, "到门口了");
        // The new message comes by push, so the test waits until both the list and the badge show
        // it, the count rising from 3 to 4.
        until(() -> shown(tabs).contains("到门口了") && tabNum(tabs, 2) == 4);
        assertTrue(shown(tabs).contains("全部已读 (4)"));

        click(tabs.findViewById(R.id.textUnreadCount));
        assertTrue(shown(tabs).contains("全部已读 (0)"));
        // Marking all read zeroes both the label and the badge.
        assertEquals(0, tabNum(tabs, 2));

        // The second fragment holds the conversation list. Its first row opens the chat keyed by
        // the order number.
        View conversation = row(tabs.getSupportFragmentManager().getFragments().get(1).requireView()
                .findViewById(R.id.recyclerView), 0, R.id.itemLayout);
        click(conversation);
        Intent chat = nextStarted();
        assertEquals(ChatAct.class.getName(), chat.getComponent().getClassName());
        assertEquals(sn, chat.getStringExtra("chatId"));

        // the store sees the same conversation through MsgAct, which has a back button
        loggedIn(2, "13800000002", "12345678");
        MsgAct msg = start(MsgAct.class);
        assertTrue(shown(msg).contains("用户1001、李师傅|") && shown(msg).contains("到门口了"));
        // a restore (process death, a configuration change) builds the fragment again without arguments
        msg = Robolectric.buildActivity(MsgAct.class).setup().recreate().get();
        settle();
        click(msg, R.id.imgBack);
        assertTrue(msg.isFinishing());
    }

    @Test
    public void systemMessagesOpenTheOrderAndAreMarkedRead() throws Exception {
        JSONObject user = newClient("13920001002");
        JSONObject o = order(user.getString("token"), 3);
        // msgType 1 selects system messages; msgType 2 below selects service notifications.
        MessageListAct list = start(MessageListAct.class, new Intent(app(), MessageListAct.class).putExtra("msgType", 1));
        String s = shown(list);
        assertTrue(s, s.contains("系统消息|全部已读（3）|订单配送中|"));
        assertTrue(s.contains("配送员已接单") && s.contains("订单已分拣"));
        // the service notifications are a list of their own
        s = shown(start(MessageListAct.class, new Intent(app(), MessageListAct.class).putExtra("msgType", 2)));
        // The service list starts with its own title and holds no order text.
        assertTrue(s, s.startsWith("服务通知|") && !s.contains("订单"));

        click(row(list.findViewById(R.id.recyclerView), 0, R.id.itemLayout));
        Intent details = nextStarted();
        assertEquals(OrderDetailsAct.class.getName(), details.getComponent().getClassName());
        assertEquals(o.getString("id"), details.getStringExtra("orderId"));
        // Opening a message also marks that one read, so the count drops from 3 to 2.
        assertTrue(shown(list).contains("全部已读（2）"));

        click(list, com.valtavia.library.R.id.right_layout);
        assertTrue(shown(list).contains("全部已读（0）"));
        // The server's unread count confirms the mark-all-read, not just the label.
        assertEquals(0, api(user.getString("token"), 1, "message/unread_count", new JSONObject())
                .getJSONObject("data").getInt("unread_count"));

        // the store's order messages open its own order details
        loggedIn(2, "13800000002", "12345678");
        list = start(MessageListAct.class);
        click(row(list.findViewById(R.id.recyclerView), 0, R.id.itemLayout));
        details = nextStarted();
        assertEquals(StoreOrderDetailsAct.class.getName(), details.getComponent().getClassName());
        // For the store the same order message opens the store's own details screen with the same
        // order id.
        assertEquals(o.getString("id"), details.getStringExtra("orderId"));
    }

    @Test
    public void chatShowsRecordsSendsTextAndPictureAndReceivesPushes() throws Exception {
        JSONObject user = newClient("13920001003");
        String token = user.getString("token");
        String sn = order(token, 2).getString("order_sn");
        String courier = token("13800000003", 3);
        say(courier, sn, "你好，我是配送员");
        // The finally block clears the smart_village.gallery system property whatever the outcome,
        // so it does not leak into later tests.
        gallery();
        try {
            start(ClientTabAct.class); // holds the push socket
            ChatAct chat = start(ChatAct.class, with(ChatAct.class, "chatId", sn));
            assertTrue(shown(chat).contains("李师傅|你好，我是配送员"));

            ((EditText) chat.findViewById(R.id.editContent)).setText("请放门口");
            click(chat, R.id.btnSend);
            assertTrue(shown(chat).contains("你好，我是配送员|请放门口"));
            // The sent text follows the courier's message on screen and is record 1 on the server,
            // after the courier's at 0.
            assertEquals("请放门口", records(token, sn).getJSONObject(1).getString("content"));

            click(chat, R.id.imgMore);
            click(chat, R.id.photoLayout);
            new ClientOrdersTest().pickPhoto(chat);
            // The photo picked through the more panel is stored as record 2 with type 1 and an
            // uploads path.
            JSONObject picture = records(token, sn).getJSONObject(2);
            assertEquals(1, picture.getInt("type"));
            assertTrue(picture.getString("content").contains("/uploads/"));

            say(courier, sn, "马上到");
            // The courier's next message reaches the open chat by push.
            until(() -> shown(chat).contains("马上到"));
        } finally {
            System.clearProperty("smart_village.gallery");
        }
    }

    @Test
    public void olderRecordsOnPullCallDialogAndMention() throws Exception {
        JSONObject user = newClient("13920001004");
        String sn = order(user.getString("token"), 2).getString("order_sn");
        String courier = token("13800000003", 3);
        // Thirty-two messages, more than the first load shows.
        for (int i = 1; i <= 32; i++) say(courier, sn, "消息" + i);
        ChatAct chat = start(ChatAct.class, with(ChatAct.class, "chatId", sn));
        String s = shown(chat);
        // The trailing bar separates message 2 from messages 20 to 29, since the screen texts are
        // joined with bars.
        assertTrue(s.contains("消息32") && !s.contains("消息2|"));
        ((SmartRefreshLayout) chat.findViewById(R.id.refreshLayout)).autoRefresh();
        settle(Duration.ofSeconds(2));
        RecyclerView rv = chat.findViewById(R.id.recyclerView);
        // The pull loads the older page into row 0, where messages 1 and 2 appear.
        assertTrue(String.join("|", texts(row(rv, 0, View.NO_ID))).contains("消息1|李师傅|消息2"));

        // a long press on the courier's head mentions him
        RecyclerView first = (RecyclerView) row(rv, 0, R.id.recyclerView);
        // Rows hold a nested list; a long press on the avatar of its first message puts @name and
        // a tab into the input.
        row(first, 0, R.id.imgAvatar).performLongClick();
        assertEquals("@李师傅\t", ((EditText) chat.findViewById(R.id.editContent)).getText().toString());

        // CALL_PHONE is granted first, so the call layout goes on to the number dialog.
        Shadows.shadowOf(app()).grantPermissions("android.permission.CALL_PHONE");
        click(chat, R.id.callLayout);
        Dialog call = shownDialog();
        assertTrue(texts(call.getWindow().getDecorView()).contains("李师傅：13800000003"));
        click(call.findViewById(R.id.btnFun1));
        Intent dial = nextStarted();
        // The first dialog button starts a dial intent with the courier's number, not a direct
        // call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getData().toString());
    }
}

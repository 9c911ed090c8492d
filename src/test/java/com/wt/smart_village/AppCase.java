/*
 * Base class for the app's Robolectric tests. It starts one local server per loaded class, points
 * the app at it through system properties, and gives helpers to set up a user, start activities
 * and read the screen. settle is the common wait: it idles the paused main looper until no work
 * arrives for a while, then moves virtual time forward. click and start call it, so each returns
 * only once the screen has caught up.
 */
package com.wt.smart_village;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtavia.library.utils.SPUtils;
import com.wt.smart_village.config.Configs;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** Base of the app's tests: the stand-in server in-process, the app pointed at it, and small walk helpers. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppCase {
    /**
     * Shared by every test of the loaded class; the static block sets it once.
     */
    protected static StandInServer server;

    static {
        // The server starts before any test runs, and its addresses go into system properties the
        // app reads for its host and socket.
        try {
            server = StandInServer.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("smart_village.host", server.httpUrl());
        System.setProperty("smart_village.socket", server.socketUrl());
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The state a user has after choosing a role and agreeing on a first start. */
    protected void chosenRole(int role) {
        // A stored role, first launch done and the agreement accepted together skip the
        // first-start role and agreement flow.
        SPUtils.put(Configs.Keys.USER_ROLE, role);
        SPUtils.put(Configs.Keys.isFirstLaunch, false);
        SPUtils.put(Configs.Keys.isAgreement, true);
        // As RoleDialog does: the role travels in the platform header.
        com.lzy.okgo.OkGo.getInstance().addCommonHeaders(new com.lzy.okgo.model.HttpHeaders("platform", String.valueOf(role)));
    }

    /** Logs in through the server's password login and stores the session as LoginAct does. */
    protected JSONObject loggedIn(int role, String mobile, String password) throws Exception {
        chosenRole(role);
        // The login is posted with a plain OkHttp client, so it does not depend on the app's own
        // request setup.
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.httpUrl() + "/api/user/login")
                .header("platform", String.valueOf(role)).header("port", "1")
                .post(new okhttp3.FormBody.Builder().add("account", mobile).add("password", password).add("device_unique", "").build()).build();
        // try-with-resources closes the response once its body has been read.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            JSONObject body = new JSONObject(response.body().string());
            // getJSONObject throws if data or userinfo is missing, so a failed login fails the
            // test here.
            JSONObject user = body.getJSONObject("data").getJSONObject("userinfo");
            SPUtils.put(Configs.Keys.isLogin, true);
            // optString gives an empty string when the user has no id.
            SPUtils.put(Configs.Keys.UID, user.optString("id"));
            SPUtils.put(Configs.Keys.TOKEN, user.getString("token"));
            SPUtils.put(Configs.Keys.USER_INFO, user.toString());
            // Later app requests carry the token as a common header.
            com.lzy.okgo.OkGo.getInstance().addCommonHeaders(new com.lzy.okgo.model.HttpHeaders("token", user.getString("token")));
            return user;
        }
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app(), cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start, resume and making it visible; settle
        // then lets its first server calls come back.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return c.get();
    }

    /** Runs the main looper, lets virtual time pass and waits for the server's answers to be posted back. */
    protected void settle() {
        settle(Duration.ofMillis(600));
    }

    protected void settle(Duration virtual) {
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        long quietSince = System.currentTimeMillis();
        long end = System.currentTimeMillis() + 8000;
        // Loops until 400 ms of real time pass with no new work, stopping after 8 s in all.
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 400) {
            // Busy is checked before idling, because idle empties the queue.
            boolean busy = !looper.isIdle();
            looper.idle();
            if (busy) quietSince = System.currentTimeMillis();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Virtual time then moves on by the given amount, 600 ms by default, and a final idle runs
        // anything that came due.
        looper.idleFor(virtual);
        looper.idle();
    }

    protected void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        settle();
    }

    protected void click(View v) {
        v.performClick();
        settle();
    }

    protected Intent nextStarted() {
        // Reads the application's started activities.
        return Shadows.shadowOf(app()).getNextStartedActivity();
    }

    /** The latest toast's text (ToastManager shows it in its own layout). */
    protected String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast without its own view is read from the shadow, otherwise from the first text in
        // its view.
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        List<String> l = texts(t.getView());
        return l.isEmpty() ? null : l.get(0);
    }

    protected Dialog shownDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog counts, and only while it is still showing.
        return d != null && d.isShowing() ? d : null;
    }

    /** Every text shown under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Views that are not VISIBLE are skipped with their subtrees. Empty texts are skipped too,
        // and repeated texts are kept in layout order.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}

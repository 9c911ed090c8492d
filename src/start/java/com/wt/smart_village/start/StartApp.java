/*
 * Runs the app as a scripted session inside Robolectric. Runner starts a local server and
 * publishes its addresses before the test class loads. start() then checks the steps, grants
 * permissions, pushes the first activity, and repeats perform, settle and show. A list of Entry
 * objects mirrors the back stack: push adds and sets up an activity, and follow pushes what the
 * current one started, drops what finished, hands results down and resumes the new top. settle
 * keeps idling the looper and calling follow until a fingerprint of the screen stops changing, so
 * each show prints a steady screen.
 */
package com.wt.smart_village.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.function.Predicate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.server.StandInServer;

/**
 * The start command: starts the app as its host does (App, then SplashAct or the activity named by
 * -Dstart) against the stand-in server, follows every activity it starts, walks the user steps of
 * -Dsteps ("tap:idName", "tap:text=Text", "type:idName=Text", "sms:idName=Mobile", "ime:idName", "back",
 * "relaunch", "wait:seconds", ';'-separated) and prints each screen reached (activity, texts, dialogs, toast)
 * with a PNG under target/start/. A tap lands as a finger's: on the middle of the view as it shows (or at
 * "@fraction" of its width), on whatever takes clicks under that point.
 */
@RunWith(StartApp.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

  /** Starts the stand-in server and points the app at it before Robolectric loads any app class. */
  public static class Runner extends RobolectricTestRunner {
    public Runner(Class<?> testClass) throws InitializationError { super(testClass); }

    @Override public void run(RunNotifier notifier) {
      StandInServer server;
      try { server = StandInServer.start(0); } catch (java.io.IOException e) { throw new IllegalStateException(e); }
      System.setProperty("smart_village.host", server.httpUrl());
      System.setProperty("smart_village.socket", server.socketUrl());
      // The server lives outside Robolectric's sandbox: the sms step reaches its texted codes through a JDK type.
      System.getProperties().put(SMS_CODES, (java.util.function.Function<String, String>) server::lastCode);
      // The finally block stops the server and removes the code lookup even when the run throws,
      // so neither outlives this run.
      try { super.run(notifier); } finally { server.stop(); System.getProperties().remove(SMS_CODES); }
    }
  }

  /**
   * System-property key under which Runner stores a Function from a mobile number to the last code
   * texted to it; the sms step of perform reads it back.
   */
  private static final String SMS_CODES = "smart_village.start.sms_codes";
  /**
   * Default for -Dstart, and the activity relaunch starts again; both are resolved through the
   * manifest by activityClass.
   */
  private static final String LAUNCHER = "com.wt.smart_village.ui.SplashAct";

  /** One activity of the back stack, with the intent and request code that started it. */
  private static class Entry {
    /**
     * requestCode is -1 for an activity not started for a result. resumed records whether the
     * controller is now resumed, so pause().stop() is never run on an entry that is already
     * stopped.
     */
    ActivityController<? extends Activity> controller; Intent intent; int requestCode; boolean resumed;
    Entry result; // a finished activity this one started for a result
    Activity act() { return controller.get(); }
  }

  /**
   * Index 0 is the bottom of the back stack and the last element is the top.
   */
  private final List<Entry> stack = new ArrayList<>();
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * The activity whose started-for-result intents follow reads; it is set to each pushed activity
   * and to each top that gets resumed again.
   */
  private Activity last;
  /**
   * The toast already printed, so show prints each toast once.
   */
  private Toast lastToast;
  /**
   * Counts every show call and numbers both the printed screens and the PNG names.
   */
  private int screen;

  @Test public void start() throws Exception {
    String stepsArg = System.getProperty("steps", "").trim();
    List<String> steps = new ArrayList<>();
    // Example: "tap:login ; back;" splits into "tap:login" and "back", and the empty last piece is
    // dropped.
    for (String s : stepsArg.split(";")) if (!s.trim().isEmpty()) steps.add(s.trim());
    // Every step is checked before the app starts, so a bad step fails at once. For example,
    // "type:phone" without '=' does not match and throws here.
    for (String s : steps) if (!s.matches("back|relaunch|tap:.+|ime:.+|(type|sms):[^=]+=.*|wait:\\d+(\\.\\d+)?"))
      throw new IllegalArgumentException("unknown step \"" + s + "\": use tap:idName[@fraction], tap:text=Text, "
          + "type:idName=Text, sms:idName=Mobile, ime:idName, back, relaunch or wait:seconds, separated by ';'");
    Class<?> cls = activityClass(System.getProperty("start", LAUNCHER));
    File dir = new File(System.getProperty("buildDir", "target"), "start");
    dir.mkdirs();
    // Old PNGs are deleted so the folder holds only this run's screens.
    for (File f : dir.listFiles()) if (f.getName().endsWith(".png")) f.delete();
    System.out.println("server " + System.getProperty("smart_village.host"));
    // The user allows every permission the app asks for (camera, location, phone, storage).
    String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
    // requestedPermissions is null when the manifest asks for none.
    if (permissions != null) shadowOf(app).grantPermissions(permissions);
    // -1 marks the launch as not for a result, so follow never hands its result to anything.
    push(new Intent(app, cls), -1);
    settle();
    show(dir);
    for (String step : steps) {
      System.out.println("> " + step);
      // A failing step is printed and the run goes on, so the screens after it are still settled
      // and shown.
      try { perform(step); } catch (Throwable t) { report(t); }
      settle();
      show(dir);
    }
  }

  private Class<?> activityClass(String name) throws Exception {
    PackageManager pm = app.getPackageManager();
    for (ActivityInfo info : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities)
      if (info.name.equals(name) || info.name.endsWith("." + name)) return Class.forName(info.name);
    throw new IllegalArgumentException("no activity " + name + " in the manifest (-Dstart)");
  }

  private void report(Throwable t) {
    System.out.println("!! " + t);
    StackTraceElement[] trace = t.getStackTrace();
    for (int i = 0; i < trace.length; i++)
      if (i == 0 || trace[i].getClassName().matches("com\\.(wt|valtavia)\\..*")) System.out.println("     at " + trace[i]);
    if (t.getCause() != null && t.getCause() != t) report(t.getCause());
  }

  // ---- following activities ----

  private void push(Intent intent, int requestCode) {
    ComponentName c = intent.getComponent();
    Class<?> cls = null;
    try { if (c != null && c.getPackageName().equals(app.getPackageName())) cls = Class.forName(c.getClassName()); }
    catch (ClassNotFoundException e) { cls = null; }
    // Only explicit intents naming an Activity class of this package are followed. Intents with no
    // component, other packages and unknown classes are printed and dropped.
    if (cls == null || !Activity.class.isAssignableFrom(cls)) {
      System.out.println("-> outside the app: " + intent);
      return;
    }
    if (!stack.isEmpty() && top().resumed) {
      // The covered activity is paused and stopped before the new one is set up, in the order the
      // platform uses when one activity starts over another.
      try { top().controller.pause().stop(); } catch (Throwable t) { report(t); }
      top().resumed = false;
    }
    System.out.println("-> " + cls.getSimpleName());
    Entry e = new Entry();
    e.intent = intent; e.requestCode = requestCode;
    try {
      e.controller = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent);
      // The entry is added and last is set before setup. If onCreate throws, the activity stays on
      // the stack with resumed false, and follow can still drop it or resume it.
      stack.add(e);
      last = e.act();
      e.controller.setup();
      e.resumed = true;
    } catch (Throwable t) { report(t); }
  }

  /**
   * Throws on an empty stack; every caller checks isEmpty first.
   */
  private Entry top() { return stack.get(stack.size() - 1); }

  /** Starts what was started, drops what finished (handing results down), resumes the top. */
  private void follow() {
    if (last == null) return;
    List<IntentForResult> started = new ArrayList<>();
    // Drains every intent last started for a result, inserting each one at the front so the pushes
    // below run in the reverse of the order the shadow hands them out.
    for (IntentForResult r; (r = shadowOf(last).getNextStartedActivityForResult()) != null; ) started.add(0, r);
    for (IntentForResult r : started) push(r.intent, r.requestCode);
    // Walks from the top down, so removing index i never shifts an entry not yet visited.
    for (int i = stack.size() - 1; i >= 0; i--) {
      Entry e = stack.get(i);
      if (!e.act().isFinishing() && !e.act().isDestroyed()) continue;
      System.out.println("<- " + e.act().getClass().getSimpleName());
      // Pause and stop run only on a resumed entry, and destroy only on one not yet destroyed.
      try { if (e.resumed) e.controller.pause().stop(); if (!e.act().isDestroyed()) e.controller.destroy(); }
      catch (Throwable t) { report(t); }
      stack.remove(i);
      // A result is handed down only if the removed entry was then the top and was started for a
      // result. Example: with stack [A, B] and B finishing with request code 5, i is 1, the size
      // after removal is 1, and A.result becomes B.
      if (i > 0 && i == stack.size() && e.requestCode >= 0) stack.get(i - 1).result = e;
    }
    if (!stack.isEmpty() && !top().resumed) {
      Entry t = top();
      t.resumed = true;
      last = t.act();
      try {
        // The result is delivered after restart and before resume, so onActivityResult runs before
        // onResume, as on a device. It carries the finished entry's starting intent, its result
        // code and its result data.
        t.controller.restart();
        if (t.result != null) shadowOf(t.act()).receiveResult(t.result.intent,
            shadowOf(t.result.act()).getResultCode(), shadowOf(t.result.act()).getResultIntent());
        t.result = null;
        t.controller.resume();
      } catch (Throwable x) { report(x); }
    }
  }

  /** Runs the main looper, advancing the clock, until the screen stays the same for a second. */
  private void settle() throws InterruptedException {
    // The loop ends after 10 s of wall time at most; quiet holds the last time the screen changed.
    long end = System.currentTimeMillis() + 10_000, quiet = System.currentTimeMillis();
    String before = null;
    while (System.currentTimeMillis() < end) {
      // Each pass moves virtual time forward by 200 ms and runs what is due.
      try { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); } catch (Throwable t) { report(t); }
      follow();
      // A real pause lets server responses on other threads reach the looper.
      Thread.sleep(50);
      // Digits become '#' so a ticking countdown does not count as a change: "58" and "57" both
      // read "##". Stack size and toast count are part of the fingerprint, so a new activity or
      // toast does count.
      String now = stack.size() + " " + ShadowToast.shownToastCount() + " " + String.join("|", screenTexts()).replaceAll("\\d", "#");
      if (!now.equals(before)) { before = now; quiet = System.currentTimeMillis(); }
      else if (System.currentTimeMillis() - quiet >= 1000) break;
    }
  }

  // ---- what the screen shows ----

  private List<Dialog> dialogs() {
    List<Dialog> out = new ArrayList<>();
    if (stack.isEmpty()) return out;
    for (Dialog d : ShadowDialog.getShownDialogs()) {
      Context c = d.getContext();
      while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
      // Keeps showing dialogs, once each, that belong to the top activity or to no activity at
      // all.
      if (d.isShowing() && !out.contains(d) && (!(c instanceof Activity) || c == top().act())) out.add(d);
    }
    return out;
  }

  private List<String> screenTexts() {
    List<String> out = new ArrayList<>();
    if (stack.isEmpty()) return out;
    // The class name makes a change of activity change the fingerprint even when the texts match.
    out.add(top().act().getClass().getName());
    out.addAll(texts(top().act().getWindow().getDecorView()));
    for (Dialog d : dialogs()) { out.add(d.getClass().getName()); out.addAll(texts(d.getWindow().getDecorView())); }
    return out;
  }

  private static LinkedHashSet<String> texts(View root) {
    LinkedHashSet<String> out = new LinkedHashSet<>();
    collect(root, out);
    return out;
  }

  private static void collect(View v, LinkedHashSet<String> out) {
    // Setting -Ddbg prints each TextView's visibility and layout state, to show why a text is or
    // is not collected.
    if (System.getProperty("dbg") != null && v instanceof TextView) System.out.println("DBG " + v.getClass().getSimpleName() + " '" + ((TextView) v).getText() + "' vis=" + v.getVisibility() + " w=" + v.getWidth() + " shown=" + v.isShown() + " gvr=" + v.getGlobalVisibleRect(new Rect()) + " lr=" + v.isLayoutRequested());
    // A view that is not VISIBLE hides its whole subtree, so the walk stops here.
    if (v.getVisibility() != View.VISIBLE) return;
    // Only laid-out views with some part on screen count. An EditText with hint "Mobile" and text
    // "138" prints as "[Mobile|138]", and a checked CompoundButton as "(x) " plus its text.
    if (v instanceof TextView && v.getWidth() > 0 && v.getGlobalVisibleRect(new Rect())) {
      TextView t = (TextView) v;
      String s = t.getText() == null ? "" : t.getText().toString().trim();
      if (v instanceof EditText) s = "[" + (t.getHint() == null ? "" : t.getHint()) + "|" + s + "]";
      else if (v instanceof CompoundButton) s = (((CompoundButton) v).isChecked() ? "(x) " : "( ) ") + s;
      // Empty texts are dropped, and the LinkedHashSet keeps first-seen order while dropping
      // repeats.
      if (!s.isEmpty()) out.add(s);
    } else if (v instanceof android.widget.RatingBar && v.getWidth() > 0 && v.getGlobalVisibleRect(new Rect())) {
      android.widget.RatingBar r = (android.widget.RatingBar) v;
      // Example: a bar showing 3.5 of 5 stars prints "stars 3.5/5".
      out.add("stars " + r.getRating() + "/" + r.getNumStars());
    }
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
  }

  private void show(File dir) throws Exception {
    screen++;
    if (stack.isEmpty()) { System.out.println("== " + screen + " (no activity: the app closed)"); return; }
    Activity a = top().act();
    String name = screen + "-" + a.getClass().getSimpleName();
    System.out.println("== " + screen + " " + a.getClass().getName());
    for (String s : texts(a.getWindow().getDecorView())) System.out.println("   " + s);
    // The activity bitmap is the base that every dialog screenshot is drawn over.
    Bitmap base = draw(a.getWindow().getDecorView());
    System.out.println("   png " + save(base, new File(dir, name + ".png")));
    for (Dialog d : dialogs()) {
      System.out.println("-- dialog " + d.getClass().getName());
      View decor = d.getWindow().getDecorView();
      for (String s : texts(decor)) System.out.println("   " + s);
      // Each dialog is drawn on its own copy of the base, so one dialog's screenshot never shows
      // another.
      Bitmap shot = base.copy(Bitmap.Config.ARGB_8888, true);
      Canvas canvas = new Canvas(shot);
      WindowManager.LayoutParams lp = d.getWindow().getAttributes();
      // The dim is drawn as translucent black: a dimAmount of 0.6 gives alpha 153.
      if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawARGB((int) (lp.dimAmount * 255), 0, 0, 0);
      Bitmap dlg = draw(decor);
      int v = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK, h = lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
      // Horizontal and vertical placement follow the window gravity and centre otherwise. On the
      // 720 px wide screen a 600 px dialog gets x = (720 - 600) / 2 = 60.
      int x = h == Gravity.LEFT ? 0 : h == Gravity.RIGHT ? shot.getWidth() - dlg.getWidth() : (shot.getWidth() - dlg.getWidth()) / 2;
      int y = v == Gravity.TOP ? 0 : v == Gravity.BOTTOM ? shot.getHeight() - dlg.getHeight() : (shot.getHeight() - dlg.getHeight()) / 2;
      canvas.drawBitmap(dlg, x, y, null);
      System.out.println("   png " + save(shot, new File(dir, name + "-" + d.getClass().getSimpleName() + ".png")));
    }
    Toast toast = ShadowToast.getLatestToast();
    // Only a toast not printed before is reported.
    if (toast != null && toast != lastToast) {
      lastToast = toast;
      String s = ShadowToast.getTextOfLatestToast();
      // A toast with its own view and no plain text is read from all of its TextViews, joined by
      // spaces.
      if ((s == null || s.isEmpty()) && toast.getView() != null) {
        List<View> all = new ArrayList<>();
        walk(toast.getView(), all);
        StringBuilder b = new StringBuilder();
        for (View v : all) if (v instanceof TextView) b.append(((TextView) v).getText()).append(' ');
        s = b.toString().trim();
      }
      System.out.println("   toast " + s);
    }
  }

  /** Draws a view at its laid-out size, or measured against the 360x640dp screen if not laid out. */
  private Bitmap draw(View v) {
    // Screen size in pixels, 720 by 1280 for the configured w360dp-h640dp-xhdpi screen.
    int sw = app.getResources().getDisplayMetrics().widthPixels, sh = app.getResources().getDisplayMetrics().heightPixels;
    if (v.getWidth() == 0 || v.getHeight() == 0) {
      ViewGroup.LayoutParams lp = v.getLayoutParams();
      // WRAP_CONTENT measures at most the screen size; anything else is measured at exactly the
      // full screen. Laid-out views skip this block and keep their size.
      int w = lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
      int h = lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
      v.measure(View.MeasureSpec.makeMeasureSpec(sw, w), View.MeasureSpec.makeMeasureSpec(sh, h));
      v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }
    // At least 1x1, because Bitmap.createBitmap rejects a zero width or height.
    Bitmap bmp = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
    v.draw(new Canvas(bmp));
    return bmp;
  }

  private static String save(Bitmap bmp, File file) throws Exception {
    // try-with-resources closes the file even if compress throws.
    try (FileOutputStream out = new FileOutputStream(file)) { bmp.compress(Bitmap.CompressFormat.PNG, 100, out); }
    return file.getPath();
  }

  // ---- user steps ----

  private void perform(String step) throws Exception {
    if (step.equals("back")) {
      // Back goes to the topmost showing dialog if there is one, else to the top activity, as a
      // down event followed by an up event.
      List<Dialog> ds = dialogs();
      for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
        KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
        if (!ds.isEmpty()) ds.get(ds.size() - 1).dispatchKeyEvent(key);
        else if (!stack.isEmpty()) top().act().dispatchKeyEvent(key);
      }
    } else if (step.equals("relaunch")) {
      relaunch();
    } else if (step.startsWith("wait:")) {
      // Example: "wait:1.5" advances the main looper's virtual time by 1500 ms; the settle after
      // the step then runs.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(step.substring(5)) * 1000)));
    } else if (step.startsWith("tap:text=")) {
      String text = step.substring(9);
      // An exact trimmed match is tried first.
      View v = find(t -> t instanceof TextView && text.equals(((TextView) t).getText().toString().trim()));
      if (v == null || !v.isShown()) {
        View c = find(t -> t instanceof TextView && ((TextView) t).getText().toString().contains(text));
        // A text containing the step's text is used when there is no exact match, or when the
        // exact match is not shown and this one is. For "tap:text=Login", a hidden "Login" loses
        // to a shown "Login now".
        if (c != null && (v == null || c.isShown())) v = c;
      }
      if (v == null) throw new IllegalStateException("no view shows the text \"" + text + "\"");
      tap(v, 0.5f);
    } else if (step.startsWith("ime:")) {
      View v = view(step.substring(4));
      if (!(v instanceof TextView)) throw new IllegalStateException(step.substring(4) + " is no text field");
      ((TextView) v).onEditorAction(((TextView) v).getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
    } else if (step.startsWith("tap:")) {
      String[] at = step.substring(4).split("@", 2);
      tap(view(at[0]), at.length > 1 ? Float.parseFloat(at[1]) : 0.5f);
    } else {
      // For "type:phone=138", the id is "phone" and the text is "138". The step pattern keeps '='
      // out of the id, and the text may itself contain '='.
      int colon = step.indexOf(':'), eq = step.indexOf('=');
      View v = view(step.substring(colon + 1, eq));
      String text = step.substring(eq + 1);
      if (step.startsWith("sms:")) {
        Object codes = System.getProperties().get(SMS_CODES);
        // For sms, the text after '=' is a mobile number and is replaced by the last code the
        // server texted to it. The property holds a plain Object, hence the cast.
        text = codes == null ? null : ((java.util.function.Function<String, String>) codes).apply(text);
        if (text == null) throw new IllegalStateException("the stand-in server texted no code to " + step.substring(eq + 1));
      }
      if (!(v instanceof TextView)) throw new IllegalStateException(step.substring(colon + 1, eq) + " is no text field");
      // Focus is given before the text is set, so focus listeners run first, as when a user taps
      // into the field.
      v.requestFocus();
      ((TextView) v).setText(text);
    }
  }

  /**
   * A finger's tap at the middle of the view as it shows (at {@code fx} of its width): a down and an up event on
   * its window, so whatever takes clicks under that point gets it. A view that a list or scroll view holds out of
   * sight is scrolled to first; a view that isn't shown is not tapped.
   */
  private void tap(View v, float fx) {
    String name = v.getClass().getSimpleName();
    // The view's id name is used in messages; views without a resource id keep the class name.
    try { name = app.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException noName) { }
    if (!v.isShown()) { System.out.println("   no tap: " + name + " is not shown"); return; }
    Rect r = new Rect();
    // A shown view with no visible area is asked to scroll into view. 100 ms of idling lets the
    // scroll apply before the check is repeated.
    if (!v.getGlobalVisibleRect(r)) {
      v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      if (!v.getGlobalVisibleRect(r)) { System.out.println("   no tap: " + name + " is out of sight"); return; }
    }
    // fx is clamped to 0..1 across the visible rect. Example: left 40, width 201 and fx 0.5 give x
    // = 40 + 0.5 * 200 = 140. y is the vertical centre.
    float x = r.left + Math.max(0f, Math.min(1f, fx)) * (r.width() - 1), y = r.exactCenterY();
    View root = v.getRootView();
    List<Dialog> ds = dialogs();
    // While a dialog shows, only views inside the topmost dialog's window can be tapped.
    if (!ds.isEmpty() && ds.get(ds.size() - 1).getWindow().getDecorView() != root) {
      System.out.println("   no tap: a dialog lies over " + name); return;
    }
    long down = android.os.SystemClock.uptimeMillis();
    android.view.MotionEvent e = android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
    // The event is sent to the window's root, so the view under the point takes it, which need not
    // be v.
    root.dispatchTouchEvent(e);
    e.recycle();
    // 80 ms between down and up keeps this a tap, well short of a long press.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(80));
    // The up event reuses the down time, so both belong to one gesture.
    e = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0);
    root.dispatchTouchEvent(e);
    e.recycle();
  }

  /** Closes the app (every activity, every dialog) and starts its launcher again on the same installed data. */
  private void relaunch() throws Exception {
    // Activities are torn down from the top, as the system would close them.
    for (int i = stack.size() - 1; i >= 0; i--) {
      Entry e = stack.get(i);
      try { if (e.resumed) e.controller.pause().stop(); if (!e.act().isDestroyed()) e.controller.destroy(); }
      catch (Throwable t) { report(t); }
    }
    stack.clear();
    // Every showing dialog is dismissed, including dialogs of activities no longer on the stack.
    for (Dialog d : ShadowDialog.getShownDialogs()) try { if (d.isShowing()) d.dismiss(); } catch (Throwable t) { report(t); }
    // With last cleared, follow does nothing until push sets it to the new launcher.
    last = null;
    // A new process: the application starts again before the launcher.
    app.onCreate();
    push(new Intent(app, activityClass(LAUNCHER)), -1);
  }

  private View view(String idName) {
    // getIdentifier returns 0 when the package has no id of that name.
    int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
    if (id == 0) throw new IllegalStateException("no view id named " + idName);
    View v = find(t -> t.getId() == id);
    if (v == null) throw new IllegalStateException("no view " + idName + " on this screen");
    return v;
  }

  /** The first match in the showing dialogs (topmost first), then the activity; views on screen win, then shown ones. */
  private View find(Predicate<View> p) {
    List<View> roots = new ArrayList<>();
    List<Dialog> ds = dialogs();
    // The latest dialog is last in the list, so dialog roots are added topmost first, with the
    // activity after them.
    for (int i = ds.size() - 1; i >= 0; i--) roots.add(ds.get(i).getWindow().getDecorView());
    if (!stack.isEmpty()) roots.add(top().act().getWindow().getDecorView());
    View outOfSight = null, hidden = null;
    for (View root : roots) {
      List<View> all = new ArrayList<>();
      walk(root, all);
      for (View v : all) {
        if (!p.test(v)) continue;
        // A match that is shown and has visible area ends the search. Otherwise the first shown
        // match is kept, and failing that the first match at all.
        if (v.isShown() && v.getGlobalVisibleRect(new Rect())) return v;
        if (v.isShown() && outOfSight == null) outOfSight = v;
        if (hidden == null) hidden = v;
      }
    }
    return outOfSight != null ? outOfSight : hidden;
  }

  /**
   * Collects the view and all its descendants in pre-order.
   */
  private static void walk(View v, List<View> out) {
    out.add(v);
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), out);
  }
}

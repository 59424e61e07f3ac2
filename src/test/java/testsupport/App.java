package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torratix.dtcommon.rx.rxpage.RxPageActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app on Robolectric as a user would: starts it from its launcher activity, follows the
 * activities it starts (ARouter or plain startActivity), waits for its background work, and saves
 * a PNG and the visible text of a screen.
 */
public final class App {

    /** Where {@link #screen} writes its PNGs (system property screens.dir, else target/screens). */
    public static final String SCREENS_DIR = System.getProperty("screens.dir", "target/screens");

    private static final long STEP_MS = 20;
    private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    private static Activity current;

    private App() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's own preferences file, where it keeps its settings and first-run flags. */
    public static android.content.SharedPreferences prefs() {
        return app().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /** Stores the first-run agreement as accepted, as the splash does once the user agrees. */
    public static void acceptAgreement() {
        prefs().edit().putBoolean("show_agreement", true).commit();
    }

    /**
     * Puts the device at a GPS reading (WGS-84) with location allowed: stubshadow.ShadowGpsLocationManager
     * hands it to the app's location client (AMap's, which makes its GCJ-02 fix from it).
     */
    public static void gpsAt(double latitude, double longitude) {
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("location.latitude", String.valueOf(latitude));
        System.setProperty("location.longitude", String.valueOf(longitude));
        bindLocationService();
    }

    /** Robolectric binds no service by itself: hands the app's location service to its binder. */
    public static void bindLocationService() {
        com.torratix.dtcommon.service.LocationService service =
                Robolectric.setupService(com.torratix.dtcommon.service.LocationService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), com.torratix.dtcommon.service.LocationService.class), service.onBind(null));
    }

    /**
     * Has the app fetch its global settings (as every screen does) once its database session is
     * open: the session opens off the main thread, and a fetch that lands before it is dropped.
     */
    public static void fetchSettings() {
        org.junit.Assert.assertTrue(waitFor(
                () -> com.torratix.dtcommon.app.BaseApplication.getInstance().getDaoSession() != null, 10_000));
        new app.data.AppConfigManager().fetchConfig();
    }

    /** The user opens the ride code on its web page, for which the stub server's /qrcode/openCard stands. */
    public static void openRideCode(String userId) throws IOException {
        java.net.HttpURLConnection open = (java.net.HttpURLConnection) new java.net.URL(
                AppTest.server().baseUrl() + "qrcode/openCard?userId=" + userId).openConnection();
        org.junit.Assert.assertEquals(200, open.getResponseCode());
    }

    /** The text of the QR code an image view shows, read back with ZXing; null when none can be read. */
    public static String qrText(android.widget.ImageView view) {
        if (!(view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable)) {
            return null;
        }
        android.graphics.Bitmap bitmap = ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int i = 0; i < pixels.length; i++) {
            // the code is drawn on a transparent ground: read it as on white
            if ((pixels[i] >>> 24) == 0) {
                pixels[i] = 0xFFFFFFFF;
            }
        }
        try {
            return new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                    new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(
                            bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** The launcher activity's class name, read from the manifest. */
    public static String launcherClassName() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        return found.get(0).activityInfo.name;
    }

    /** Starts the launcher activity as Android does when the user taps the app's icon. */
    public static Activity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(app(), launcherClassName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return start(main);
    }

    /** Starts the launcher activity and follows the activities it opens until className is on top. */
    public static Activity launchTo(String className, long timeoutMs) {
        launch();
        return followTo(className, timeoutMs);
    }

    /** Starts one activity of the app. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Class<A> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(app(), type);
        }
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        current = controller.get();
        controller.setup();
        idle();
        return controller.get();
    }

    /** Starts the activity an intent names (explicitly or through the manifest's intent filters). */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        ComponentName component = intent.getComponent();
        String name;
        if (component != null) {
            name = component.getClassName();
        } else {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info == null) {
                throw new AssertionError("no activity for " + intent);
            }
            ActivityInfo a = info.activityInfo;
            name = a.name;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("activity class missing: " + name, e);
        }
    }

    /** The activity most recently started by this helper. */
    public static Activity current() {
        return current;
    }

    /** The controller of the current activity, or null when this helper did not start it. */
    private static ActivityController<? extends Activity> currentController() {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == current) {
                return c;
            }
        }
        return null;
    }

    /** Rebuilds the current activity from its saved state, as a configuration change does. */
    public static Activity recreate() {
        ActivityController<? extends Activity> c = currentController();
        if (c != null) {
            c.recreate();
            current = c.get();
        }
        idle();
        return current;
    }

    /** The user leaves the current screen (the home button) and comes back to it. */
    public static void leaveAndReturn() {
        ActivityController<? extends Activity> c = currentController();
        if (c != null) {
            c.pause().stop().restart().start().resume();
        }
        idle();
    }

    /** The next intent the app asked to start an activity with, or null when there is none. */
    public static Intent nextStartedIntent() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The last login page (RxPageActivity) the app asked to start since the last look, or null. */
    public static Intent loginAsked() {
        Intent login = null;
        for (Intent next; (next = nextStartedIntent()) != null; ) {
            if (next.getComponent() != null && RxPageActivity.class.getName().equals(next.getComponent().getClassName())) {
                login = next;
            }
        }
        return login;
    }

    /** Opens the login page the app asked for with login, and the user backs out of the login. */
    public static void backOutOfLogin(Intent login) {
        RxPageActivity page = Robolectric.buildActivity(RxPageActivity.class, login).setup().get();
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();
    }

    /** Waits for the app to start another activity, starts it, and returns it; null on timeout. */
    public static Activity next(long timeoutMs) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = nextStartedIntent()) != null, timeoutMs);
        if (found[0] == null) {
            return null;
        }
        closeFinished();
        return start(found[0]);
    }

    /** Follows the activities the app starts until one of class className is on top. */
    public static Activity followTo(String className, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (current == null || !current.getClass().getName().equals(className)) {
            long left = end - System.currentTimeMillis();
            if (left <= 0 || next(left) == null) {
                throw new AssertionError("did not reach " + className + "; on "
                        + (current == null ? "nothing" : current.getClass().getName()));
            }
        }
        return current;
    }

    /** Runs what is due on the main thread. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background threads run and the main thread's clock move on for about ms. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
        idle();
    }

    /** Runs the main thread and waits for background work until cond holds; false on timeout. */
    public static boolean waitFor(BooleanSupplier cond, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (cond.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() >= end) {
                return false;
            }
            step();
        }
    }

    private static void step() {
        try {
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
    }

    /** The dialogs now showing, oldest first. */
    public static List<Dialog> dialogs() {
        List<Dialog> showing = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && !showing.contains(d)) {
                showing.add(d);
            }
        }
        return showing;
    }

    /** The dialog on top, or null. */
    public static Dialog topDialog() {
        List<Dialog> showing = dialogs();
        return showing.isEmpty() ? null : showing.get(showing.size() - 1);
    }

    /** Clicks the shown view whose text is exactly text, in the top dialog or else the activity. */
    public static void clickText(Activity activity, String text) {
        Dialog dialog = topDialog();
        View found = null;
        if (dialog != null) {
            found = findText(laidOut(dialog.getWindow().getDecorView()), text);
        }
        if (found == null) {
            found = findText(laidOut(activity.getWindow().getDecorView()), text);
        }
        if (found == null) {
            throw new AssertionError("no view shows \"" + text + "\"; visible: " + visibleText(activity));
        }
        found.performClick();
        idle();
    }

    /** Taps the link (a clickable span) that reads exactly text, in the top dialog or else the activity. */
    public static void clickLink(Activity activity, String text) {
        Dialog dialog = topDialog();
        if ((dialog == null || !clickLink(laidOut(dialog.getWindow().getDecorView()), text))
                && !clickLink(laidOut(activity.getWindow().getDecorView()), text)) {
            throw new AssertionError("no link reads \"" + text + "\"; visible: " + visibleText(activity));
        }
        idle();
    }

    private static boolean clickLink(View view, String text) {
        if (!view.isShown()) {
            return false;
        }
        if (view instanceof TextView && onScreen(view) && ((TextView) view).getText() instanceof android.text.Spanned) {
            android.text.Spanned shown = (android.text.Spanned) ((TextView) view).getText();
            for (android.text.style.ClickableSpan link : shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class)) {
                if (text.contentEquals(shown.subSequence(shown.getSpanStart(link), shown.getSpanEnd(link)))) {
                    link.onClick(view);
                    return true;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickLink(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the shown view with the given id name (R.id.NAME) in the top dialog or else the activity. */
    public static void clickId(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        Dialog dialog = topDialog();
        View found = dialog == null ? null : findId(laidOut(dialog.getWindow().getDecorView()), id);
        if (found == null) {
            found = findId(laidOut(activity.getWindow().getDecorView()), id);
        }
        if (found == null) {
            throw new AssertionError("no shown view with id " + idName + " on " + activity.getClass().getName()
                    + "; visible: " + visibleText(activity));
        }
        found.performClick();
        idle();
    }

    /** Clicks a view as a user would: only when it is shown inside its window. */
    public static void click(View view) {
        laidOut(view.getRootView());
        if (!onScreen(view)) {
            throw new AssertionError("not shown on screen: " + view);
        }
        view.performClick();
        idle();
    }

    /** Scrolls the screen until the view shows, as the user's swipe does. */
    public static void scrollTo(View view) {
        laidOut(view.getRootView());
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
    }

    /** Lays the activity out at screen size; true once a shown view with the id name that takes clicks is in it. */
    public static boolean layout(Activity activity, String idName) {
        View root = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        View found = findId(root, activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
        return found != null && found.hasOnClickListeners();
    }

    /** A window's root, laid out at the screen's size when the window has not laid it out (yet). */
    private static View laidOut(View root) {
        idle();
        if (root.getWidth() == 0 || root.getHeight() == 0 || root.isLayoutRequested()) {
            android.util.DisplayMetrics m = root.getResources().getDisplayMetrics();
            ViewGroup.LayoutParams lp = root.getLayoutParams();
            boolean wrap = lp != null && lp.width == ViewGroup.LayoutParams.WRAP_CONTENT;
            root.measure(View.MeasureSpec.makeMeasureSpec(m.widthPixels, wrap ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(m.heightPixels, wrap ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getLeft() + root.getMeasuredWidth(),
                    root.getTop() + root.getMeasuredHeight());
        }
        return root;
    }

    /** The view with the id that reacts to clicks, else the first with the id. */
    private static View findId(View root, int id) {
        List<View> all = new ArrayList<>();
        collectId(root, id, all);
        all.removeIf(v -> !onScreen(v));
        for (View v : all) {
            if (v.hasOnClickListeners()) {
                return v;
            }
        }
        return all.isEmpty() ? null : all.get(0);
    }

    private static void collectId(View view, int id, List<View> into) {
        if (view.getId() == id) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectId(group.getChildAt(i), id, into);
            }
        }
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && onScreen(view)) {
            View v = view;
            while (v != null && !v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v != null && v.isClickable() ? v : view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View hit = findText(group.getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The wheels (NumberPickers) shown in a view tree, in view order: what a time picker turns. */
    public static List<android.widget.NumberPicker> pickerWheels(View root) {
        laidOut(root.getRootView());
        List<android.widget.NumberPicker> found = new ArrayList<>();
        collectWheels(root, found);
        return found;
    }

    private static void collectWheels(View view, List<android.widget.NumberPicker> into) {
        if (view instanceof android.widget.NumberPicker && onScreen(view)) {
            into.add((android.widget.NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectWheels(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The texts shown on an activity and on the dialogs over it, one per line, in view order. */
    public static String visibleText(Activity activity) {
        List<String> lines = new ArrayList<>();
        collectText(laidOut(activity.getWindow().getDecorView()), lines);
        for (Dialog d : dialogs()) {
            collectText(laidOut(d.getWindow().getDecorView()), lines);
        }
        return String.join("\n", lines);
    }

    /** The texts shown in one view tree. */
    public static List<String> texts(View root) {
        List<String> lines = new ArrayList<>();
        laidOut(root.getRootView());
        collectText(root, lines);
        return lines;
    }

    private static void collectText(View view, List<String> lines) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && onScreen(view)) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                lines.add(t.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), lines);
            }
        }
    }

    /**
     * Whether the view is shown and some of it, with a non-empty area, lies inside its window (views
     * a layout gives no room, pages a pager keeps off screen and rows pushed below it do not).
     */
    public static boolean onScreen(View view) {
        android.graphics.Rect r = new android.graphics.Rect();
        return view.isShown() && view.getGlobalVisibleRect(r) && r.width() > 0 && r.height() > 0;
    }

    /**
     * Saves the activity (with the dialogs over it) as SCREENS_DIR/name.png and prints its visible
     * text. Real pixels need @GraphicsMode(NATIVE) on the test.
     */
    public static File screen(Activity activity, String name) {
        idle();
        View root = activity.getWindow().getDecorView();
        int w = root.getWidth();
        int h = root.getHeight();
        if (w == 0 || h == 0) {
            w = activity.getResources().getDisplayMetrics().widthPixels;
            h = activity.getResources().getDisplayMetrics().heightPixels;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        for (Dialog d : dialogs()) {
            View dv = d.getWindow().getDecorView();
            if (dv.getWidth() > 0 && dv.getHeight() > 0) {
                canvas.drawColor(0x66000000);
                canvas.save();
                canvas.translate((w - dv.getWidth()) / 2f, (h - dv.getHeight()) / 2f);
                dv.draw(canvas);
                canvas.restore();
            }
        }
        File dir = new File(SCREENS_DIR);
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("== screen " + name + " (" + activity.getClass().getName() + ") -> " + out);
        System.out.println(visibleText(activity));
        return out;
    }

    private static void closeFinished() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(controllers)) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                try {
                    c.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // an activity that finished in onCreate has nothing more to take down
                }
                controllers.remove(c);
            }
        }
    }

    /** Takes down every activity this helper started (AppTest does it after each test). */
    public static void closeAll() {
        for (ActivityController<? extends Activity> c : controllers) {
            try {
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // already taken down by the app
            }
        }
        controllers.clear();
        current = null;
    }
}

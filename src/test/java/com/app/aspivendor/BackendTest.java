package com.app.aspivendor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.app.aspivendor.activity.LoginActivity;
import com.app.aspivendor.activity.MainActivity;
import com.app.aspivendor.model.DataModel;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app's screens under Robolectric against the replacement backend, started in-process
 * on the port of the app's base_url setting with its seeded data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {

    static {
        // a spinner selection fires its listener as on a device: once, when the spinner lays out
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    /** The backend's routes that this test took away, to put back when it ends. */
    private static final Map<String, Object> refused = new HashMap<>();

    @Before
    public void startBackend() throws Exception {
        BackendServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> routes() throws ReflectiveOperationException {
        Field routes = BackendServer.class.getDeclaredField("ROUTES");
        routes.setAccessible(true);
        return (Map<String, Object>) routes.get(null);
    }

    /** Until the test ends the backend answers this route with 404, as a server without it would. */
    public static void refuse(String route) throws ReflectiveOperationException {
        refused.put(route, routes().remove(route));
    }

    /** The device has no network: the app's connection check fails. */
    public static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** Takes the backend off the air: requests fail to connect until it is started again. */
    public static void backendDown() throws ReflectiveOperationException {
        Field server = BackendServer.class.getDeclaredField("server");
        server.setAccessible(true);
        ((HttpServer) server.get(null)).stop(0);
        server.set(null, null);
    }

    /**
     * Lets answers still on their way arrive in this test rather than in the next one: idles the
     * main looper until nothing has come for 200 ms.
     */
    @After
    public void settle() throws Exception {
        for (int quiet = 0, i = 0; quiet < 20 && i < 1000; i++) {
            quiet = shadowOf(getMainLooper()).isIdle() ? quiet + 1 : 0;
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        routes().putAll(refused);
        refused.clear();
    }

    /**
     * Lets the main looper run what the backend's answers posted to it until the condition
     * holds (at most about 10 s).
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The next screen of this app that the activity started (the permission requests skipped), or null.
     */
    public static Intent started(Activity from) {
        Intent intent;
        while ((intent = shadowOf(from).peekNextStartedActivity()) != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Opens the next screen that the activity started, as the system would.
     */
    public static Activity next(Activity from) throws ClassNotFoundException {
        started(from);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /**
     * A field of the screen, to wait for what it loaded.
     */
    public static Object field(Object screen, String name) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The message of the alert shown last, or null.
     */
    public static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence message = dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage();
        return message == null || message.length() == 0 ? null : message.toString();
    }

    /**
     * No progress dialog (an alert without a message) is showing: every request sent has been
     * answered.
     */
    public static boolean answered() {
        return ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d instanceof AlertDialog
                && (shadowOf((AlertDialog) d).getMessage() == null || shadowOf((AlertDialog) d).getMessage().length() == 0));
    }

    /**
     * Types the mobile (or e-mail) and the password into the sign-in screen and signs in.
     */
    public static void signIn(LoginActivity login, String mobile, String password) {
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_mobileNo, mobile);
        type(root, R.id.et_password, password);
        click(root, R.id.btn_submit);
    }

    /**
     * Signs in as the seeded vendor from the sign-in screen and opens the home screen, once it has
     * loaded.
     */
    public static MainActivity home() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        signIn(login, "9876543210", "asha123");
        await(() -> started(login) != null);
        MainActivity home = (MainActivity) next(login);
        await(BackendTest::answered);
        return home;
    }

    /**
     * Opens the screen that the home screen's drawer lists under this name.
     */
    public static Activity fromDrawer(MainActivity home, String name) throws ClassNotFoundException {
        ListView menu = home.findViewById(R.id.left_drawer);
        for (int i = 0; i < menu.getCount(); i++) {
            if (((DataModel) menu.getItemAtPosition(i)).name.equals(name)) {
                menu.performItemClick(null, i, i);
                return next(home);
            }
        }
        throw new AssertionError("no drawer entry " + name);
    }

    /**
     * A row of a list, laid out as the screen would show it.
     */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Selects an item of a spinner once its items have come.
     */
    public static void select(Activity screen, int spinner, int position) throws InterruptedException {
        Spinner list = screen.findViewById(spinner);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.setSelection(position);
        list.measure(0, 0);
        list.layout(0, 0, 500, 100);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Scrolls a list to its end, as a finger would, in a window that shows a few rows.
     */
    public static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        list.scrollBy(0, 100000);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Answers the dialog shown last with its positive button.
     */
    public static void confirm() {
        Object dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        shadowOf(getMainLooper()).idle();
    }
}

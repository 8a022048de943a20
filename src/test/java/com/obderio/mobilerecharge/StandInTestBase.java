package com.obderio.mobilerecharge;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obderio.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Runs each test against a fresh stand-in server that the app's host names reach by proxy, over TLS. */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTestBase {

    protected StandInServer server;
    private static final StringBuilder console = new StringBuilder();

    @Before
    public void startServer() throws Exception {
        if (!(System.out instanceof Console)) {
            System.setOut(new Console());
        }
        server = StandInServer.start(0);
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(StandInServer.tls().getSocketFactory());
        onUiThread.clear();
        final java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", server.port()));
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                    onUiThread.add(uri.toString());
                }
                return java.util.Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
            }
        });
    }

    /** Addresses that the app requested on the UI thread, which a slow network would freeze. */
    private static final java.util.List<String> onUiThread = java.util.Collections.synchronizedList(new java.util.ArrayList<>());

    protected static void assertNotRequestedOnUiThread(String... parts) {
        for (String part : parts) {
            assertTrue(part + " requested on the UI thread", !String.join(" ", onUiThread).contains(part));
        }
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Keeps what is printed, so a test can read the SMS that the stand-in prints. */
    private static class Console extends java.io.PrintStream {
        Console() {
            super(System.out, true);
        }

        @Override
        public void println(String x) {
            synchronized (console) {
                console.append(x).append('\n');
            }
            super.println(x);
        }
    }

    /** The last code of 4 digits that an SMS printed by the stand-in sent to the mobile. */
    protected static String lastSmsCode(String mobile) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("SMS to " + mobile + ": .*?(\\d{4})").matcher(console);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Lets the screen's background requests finish and their replies be shown. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = appThreadsBusy() || !shadowOf(Looper.getMainLooper()).isIdle() ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static boolean appThreadsBusy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            if (t.getKey() != Thread.currentThread()) {
                for (StackTraceElement frame : t.getValue()) {
                    if (frame.getClassName().startsWith("com.obderio.mobilerecharge")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Logs in through LoginActivity and opens the screen it starts. */
    protected HomeScreenActivity login(String mobile, String pin) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.et_un)).setText(mobile);
        ((TextView) login.findViewById(R.id.et_pw)).setText(pin);
        login.findViewById(R.id.btn_login).performClick();
        return next(login, HomeScreenActivity.class);
    }

    /** Builds the activity that the given one started last, checking its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return screen;
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** All text shown in the view tree, one view per line. */
    protected static String textOf(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(textOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    protected static String textOf(Dialog d) {
        return textOf(d.getWindow().getDecorView());
    }
}

package com.obderio.mobilerecharge;

import android.app.Activity;
import android.content.Intent;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user would: the stand-in server on a loopback port, then the activity that
 * the manifest marks MAIN/LAUNCHER, and prints what its screen shows. Run by the README's start
 * command; not part of the test run.
 */
public class StartApp extends StandInTestBase {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Stand-in server's proxy on 127.0.0.1:" + server.port());
        System.out.println("== " + launcher.getSimpleName() + " shows:");
        System.out.println(textOf(screen.getWindow().getDecorView()));
    }
}

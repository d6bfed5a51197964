/*
 * Runs the locator service as a separate Java process and lets a test wait until the app has
 * reacted to it. start and stop lock the system properties and keep the process there, so every
 * Robolectric sandbox shares one process and one port. Both check the port itself: start returns
 * only once it accepts connections, and stop only once it refuses them. awaitReady is separate: it
 * drives the main looper until the SiteProvider has reported and settled.
 */
package com.solbemex.cfnsitelocator;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.solbemex.cfnsitelocator.provider.SiteProvider;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts and stops the locator stand-in (stubs/locator) on the port that the build points the app
 * at, and waits for what the app does with its answers.
 */
public final class LocatorStandIn {
    /**
     * Taken from the locator.port system property, or 18765 when that is unset.
     */
    public static final int PORT = Integer.getInteger("locator.port", 18765);
    // Robolectric loads test classes once per sandbox, so the running process is kept where every
    // sandbox sees it: in the system properties.
    private static final String PROCESS_KEY = "locator.standin.process";

    private LocatorStandIn() {}

    public static void start() throws Exception {
        synchronized (System.getProperties()) {
            Process process = (Process) System.getProperties().get(PROCESS_KEY);
            // A live process from an earlier test is reused rather than started a second time on
            // the same port.
            if (process != null && process.isAlive()) {
                return;
            }
            // Waits for any earlier process to release the port before the new one binds it.
            waitForPort(false);
            // Runs the service from its source file with the same Java installation, using a path
            // relative to the working directory; its output is discarded.
            process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "stubs/locator/LocatorService.java", String.valueOf(PORT))
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            System.getProperties().put(PROCESS_KEY, process);
            // Destroys the process when the JVM exits, in case stop is never called.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            waitForPort(true);
        }
    }

    public static void stop() throws Exception {
        synchronized (System.getProperties()) {
            Process process = (Process) System.getProperties().remove(PROCESS_KEY);
            if (process != null) {
                process.destroy();
                process.waitFor();
            }
            waitForPort(false);
        }
    }

    private static void waitForPort(boolean listening) throws InterruptedException {
        // Up to 300 tries, each a connect with a 200 ms timeout followed by a 100 ms pause; a
        // connect that succeeds means something is listening.
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", PORT), 200);
                if (listening) return;
            } catch (IOException e) {
                if (!listening) return;
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("port " + PORT + (listening ? " never opened" : " stays in use"));
    }

    /** Runs the main looper until the provider is READY again; returns the broadcasts it sent. */
    public static List<String> awaitReady(Context context, SiteProvider provider) throws InterruptedException {
        final List<String> actions = new ArrayList<String>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                actions.add(intent.getAction());
            }
        };
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(context);
        lbm.registerReceiver(receiver, new IntentFilter(Broadcasts.SITES_UPDATE_SUCCESS));
        lbm.registerReceiver(receiver, new IntentFilter(Broadcasts.SITES_UPDATE_FAILURE));
        // Runs until at least one success or failure broadcast has arrived and the provider is
        // READY, or until 500 rounds pass. A timeout throws nothing and returns whatever arrived,
        // which may be an empty list.
        for (int i = 0; i < 500 && (actions.isEmpty() || provider.getSiteProviderState() != SiteProvider.SiteProviderState.READY); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        lbm.unregisterReceiver(receiver);
        return actions;
    }
}

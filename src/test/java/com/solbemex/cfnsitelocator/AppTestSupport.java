/*
 * Static helpers that reset process-wide state between tests and reach into private fields by
 * reflection. clearProviders empties ProviderFactory's static providers and the
 * LocalBroadcastManager singleton. freshProviders then sets the test's context and initializes the
 * factory again. The reflection helpers depend on the exact private field names of the classes
 * they read, and a renamed field fails with NoSuchFieldException.
 */
package com.solbemex.cfnsitelocator;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;

import com.google.android.gms.maps.GoogleMap;
import com.solbemex.cfnsitelocator.activity.utility.ContextHelper;
import com.solbemex.cfnsitelocator.provider.ProviderFactory;

import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What several tests need: fresh providers for each test, and a look inside the map stand-in. */
public final class AppTestSupport {
    private AppTestSupport() {}

    /** The providers live for the process; each test gets new ones made from its own application. */
    public static void freshProviders(Context context) throws Exception {
        // Clearing comes first; the context is then set before initialize, the same order
        // MainActivity.onCreate uses.
        clearProviders();
        ContextHelper.getInstance().setContext(context);
        ProviderFactory.initialize(context);
    }

    /**
     * As when the process starts anew: the app makes its providers again, and the local broadcasts
     * start with no receivers (their manager, like the providers, lives for the process).
     */
    public static void clearProviders() throws Exception {
        freshBroadcasts();
        // These names must match ProviderFactory's static fields; null serves as the owner because
        // static fields need no instance.
        for (String name : new String[] {"favoriteSiteProvider", "siteProvider", "locationSearchSuggestionProvider"}) {
            Field field = ProviderFactory.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static void freshBroadcasts() throws Exception {
        // mInstance is the singleton field of the support LocalBroadcastManager, so the next
        // getInstance makes a manager with no receivers.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper, its clock moving on, until the condition holds. */
    public static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds: up to 30 seconds of looper time, with about 6 seconds of real sleep
        // for worker threads.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition never held");
        }
    }

    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the owner's own class, not at its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** The icon resource of each marker on the map, in the order they were added. */
    public static List<Integer> markerIcons(GoogleMap map) throws Exception {
        List<Integer> icons = new ArrayList<Integer>();
        for (Object marker : (List<?>) field(map, "markers")) {
            icons.add((Integer) field(field(field(marker, "options"), "icon"), "resourceId"));
        }
        return icons;
    }

    /** Presses Yes on the dialog showing, and lets its answer run. */
    public static void answerYes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the work that the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}

/*
 * Gives every screen test the same footing. Before each test it puts the app's static fields and
 * the saved high scores back to a fresh start. Its static helpers launch MainActivity, tap
 * bottom-menu items, follow the activity a screen asked to start, type and pick a name from the
 * dropdown, and read texts, images and visibility. Helpers such as answerOf, id and fieldOf hide
 * that the Normal screen uses different view ids and answer fields from the Quote and Ability
 * screens.
 */
package com.calvenor.genshinwordle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;

import app.listeners.AdManager;

/** Starts the app at MainActivity and moves through it as a player does. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Background colours the tests expect for a matching and a non-matching cell.
     */
    static final int GREEN = 0xff279c1a, RED = 0xffad1313;

    @Before
    public void resetSharedState() {
        // The app's static state outlives a test: start each one as a fresh process would.
        MainActivity.randomMode = false;
        MainActivity.randomScore = 0;
        MainActivity.adsPending = true;
        AdManager.interstitialAd = null;
        // Setting the last show to now keeps interstitials from showing during a test unless the
        // test moves this time back by five minutes.
        AdManager.lastInterstitialTime = System.currentTimeMillis();
        // commit writes at once, so the next screen reads empty scores.
        RuntimeEnvironment.getApplication().getSharedPreferences("Highscores", 0).edit().clear().commit();
    }

    static MainActivity startApp() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a bottom menu item and returns the screen it started, or null if none. */
    static Activity tapMenu(Activity activity, int navigation, int item) {
        activity.findViewById(navigation).findViewById(item).performClick();
        return follow(activity);
    }

    /** Starts the screen that activity asked for, if any, as the system would. */
    static Activity follow(Activity activity) {
        // Takes the intent the screen recorded off the queue, so a second call sees the next one
        // or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            // setup runs the full create, start and resume path with the same intent the screen
            // sent.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types a name, waits for its suggestion, picks it from the dropdown and lets the row's reveal run. */
    static void pick(AutoCompleteTextView field, String name) {
        field.setText(name);
        // The adapter filters off the main thread. The loop therefore waits in real time and idles
        // the looper until the only suggestion is exactly this name, failing after 500 waits of 10
        // ms, about five seconds.
        for (int wait = 0; field.getAdapter().getCount() != 1 || !field.getAdapter().getItem(0).toString().equals(name); wait++) {
            if (wait == 500) {
                throw new AssertionError("no suggestion for " + name);
            }
            LockSupport.parkNanos(10_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
        }
        field.showDropDown();
        // Each idle step lets posted work and animations run before the next step.
        idle();
        field.setListSelection(0);
        field.performCompletion();
        idle();
    }

    static void idle() {
        // Moves the main looper's clock on by three seconds so delayed posts and animations run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    static GenshinCharacter character(String name) {
        return CharacterLoader.guess(name);
    }

    /** The five characters that are not the answer, in list order. */
    static List<GenshinCharacter> misses(GenshinCharacter answer) {
        List<GenshinCharacter> others = new ArrayList<>(CharacterLoader.characters);
        // Drops the answer by equality, leaving the other characters in their order.
        others.remove(answer);
        return others;
    }

    /** Misses the screen's answer five times. */
    static void lose(Activity screen) {
        for (GenshinCharacter miss : misses(answerOf(screen))) {
            pick(fieldOf(screen), miss.name);
        }
    }

    /** The answer of the screen's current round. */
    static GenshinCharacter answerOf(Activity screen) {
        return screen instanceof MainActivity ? ((MainActivity) screen).game.character
                : screen instanceof QuoteActivity ? ((QuoteActivity) screen).characterLoader.character
                : ((AbilityActivity) screen).session.character;
    }

    /** The Normal screen's id of a view, or the one the Quote and Ability screens share. */
    static int id(Activity screen, int onMain, int onOthers) {
        return screen instanceof MainActivity ? onMain : onOthers;
    }

    static AutoCompleteTextView fieldOf(Activity screen) {
        return screen.findViewById(id(screen, R.id.cSelection, R.id.cSelection2));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int image(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}

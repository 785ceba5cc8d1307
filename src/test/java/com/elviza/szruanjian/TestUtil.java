/*
 * Helpers for Robolectric screen tests. start builds and sets up an activity, gives its window a
 * fixed 1080×1920 layout and drains the main looper; next does the same for the intent an activity
 * last fired. fakeAudio swaps in a media provider that appends each data source given to a
 * MediaPlayer to the shared static list played, so it should run before the test gives a player
 * any audio. audio builds lists of expected sources to compare with played. The dialog helpers
 * press a button and idle the looper before returning.
 */
package com.elviza.szruanjian;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the screen tests.
 */
public class TestUtil {

    /**
     * The audio URLs given to a MediaPlayer, in order.
     */
    public static final List<DataSource> played = new ArrayList<>();

    /**
     * Every audio URL plays for one second from now on.
     */
    public static void fakeAudio() {
        // Cleared so sources recorded by an earlier test do not show up in this one.
        played.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Duration of 1000 ms and a preparation delay of 0.
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    public static List<DataSource> audio(String... urls) {
        List<DataSource> sources = new ArrayList<>();
        for (String url : urls) {
            sources.add(DataSource.toDataSource(url));
        }
        return sources;
    }

    public static void idle(long millis) {
        // Moves the looper's clock forward and runs every task that falls due within those
        // milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        layout(activity);
        return activity;
    }

    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        // Runs the tasks that setup and layout posted, so the screen's state is settled when the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the started activity that activity asked for, checking its class.
     */
    public static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A null intent means the activity started nothing. Otherwise the target class must match
        // type exactly; a subclass fails.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return start(type, intent);
    }

    public static View item(RecyclerView recyclerView, int position) {
        // AT_MOST 6000 lets the list grow tall enough that the items a test asks for are laid out
        // and bound.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        recyclerView.layout(0, 0, 1080, recyclerView.getMeasuredHeight());
        // Gives null for a position that was not laid out, so this line then throws a
        // NullPointerException.
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The latest confirm dialog's message, after pressing its confirm button.
     */
    public static String confirm() {
        return pressDialog(AlertDialog.BUTTON_POSITIVE);
    }

    public static String pressDialog(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the click, so the returned text belongs to this dialog.
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(button).performClick();
        // Idling lets work posted by the button's handler finish before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

/*
 * Robolectric test of the picture-book list and its reader. It checks the list entries, opens a
 * book after confirming, and steps next and last through confirmations. It then checks that the
 * book's sound repeats, that play_music stops and restarts it, and that nothing more plays after
 * the reader pauses.
 */
package com.elviza.szruanjian;

import static com.elviza.szruanjian.TestUtil.audio;
import static com.elviza.szruanjian.TestUtil.confirm;
import static com.elviza.szruanjian.TestUtil.idle;
import static com.elviza.szruanjian.TestUtil.item;
import static com.elviza.szruanjian.TestUtil.played;
import static com.elviza.szruanjian.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.elviza.szruanjian.activity.HuiBenStoryActivity;
import com.elviza.szruanjian.activity.HuiBenWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BooksTest {

    /**
     * Reads the HTML the reader last passed to loadDataWithBaseURL, through Robolectric's WebView
     * shadow.
     */
    static String page(HuiBenWebActivity reader) {
        return shadowOf((WebView) reader.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void listOpensTheReaderWhichStepsWithConfirmAndLoopsAudio() {
        TestUtil.fakeAudio();
        HuiBenStoryActivity list = TestUtil.start(HuiBenStoryActivity.class, null);
        RecyclerView rc_view = list.findViewById(R.id.rc_view);
        assertEquals(3, rc_view.getAdapter().getItemCount());
        assertEquals("乌鸦喝水", text(item(rc_view, 1), R.id.text));
        assertEquals("聪明的乌鸦想办法喝到了水。", text(item(rc_view, 1), R.id.text_desc));
        item(rc_view, 1).performClick();
        assertEquals("是否学习乌鸦喝水？", confirm());
        HuiBenWebActivity reader = TestUtil.next(list, HuiBenWebActivity.class);
        assertTrue(page(reader).contains("乌鸦把小石子一颗一颗地放进瓶子里。"));
        assertTrue(page(reader).contains("<img src=\"img/book.png\"/>"));

        reader.findViewById(R.id.tv_next).performClick();
        // Pressing the negative button leaves the current book in place.
        TestUtil.pressDialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(page(reader).contains("乌鸦"));
        reader.findViewById(R.id.tv_next).performClick();
        assertEquals("是否继续下一个？", confirm());
        assertTrue(page(reader).contains("小马要过河"));
        reader.findViewById(R.id.tv_next).performClick();
        confirm();
        assertTrue(page(reader).contains("池塘里有一群小蝌蚪"));
        reader.findViewById(R.id.tv_last).performClick();
        confirm();
        assertTrue(page(reader).contains("小马要过河"));

        String sound = "https://audio.example.com/huiben/xiaoma.mp3";
        played.clear();
        // Two plays of the same file after 2.5 s show that the sound repeats.
        idle(2500);
        assertEquals(audio(sound, sound), played);
        reader.findViewById(R.id.play_music).performClick();
        // No further play during 3 s shows that the first click stopped playback; the second click
        // adds one play.
        idle(3000);
        assertEquals(2, played.size());
        reader.findViewById(R.id.play_music).performClick();
        assertEquals(3, played.size());
        reader.finish();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(reader);
        // After finish and pause, waiting adds no play.
        idle(3000);
        assertEquals(3, played.size());

        // A restored reader, its static gone, shows the book of its nowIndex.
        reader = TestUtil.start(HuiBenWebActivity.class, new Intent(list, HuiBenWebActivity.class).putExtra("nowIndex", 2));
        // Shows the same book that next reached earlier.
        assertTrue(page(reader).contains("小马要过河"));
    }
}

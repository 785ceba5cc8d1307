/*
 * Checks XueTangList1Activity's two chapter lists and XueTangStudyHanZiActivity against a
 * MockWebServer that WordServer starts with four reply bodies. The test shows 日, 月, 山 and then 日
 * again, matching the order the replies are given in. After each character is shown,
 * WordServer.assertAsked is given that character, and the stroke grid is checked once that reply
 * is handled. The chapter's five characters are reached by last/next, which stop at either end
 * with a toast, or by tapping rc_word_view.
 */
package com.elviza.szruanjian;

import static com.elviza.szruanjian.TestUtil.audio;
import static com.elviza.szruanjian.TestUtil.confirm;
import static com.elviza.szruanjian.TestUtil.idle;
import static com.elviza.szruanjian.TestUtil.item;
import static com.elviza.szruanjian.TestUtil.played;
import static com.elviza.szruanjian.TestUtil.text;
import static com.elviza.szruanjian.TestUtil.toast;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elviza.szruanjian.activity.XueTangList1Activity;
import com.elviza.szruanjian.activity.XueTangStudyHanZiActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class StudyHallTest {

    @Test
    public void chaptersOpenTheWritingScreenWithItsCharacters() throws Exception {
        TestUtil.fakeAudio();
        // The second reply is JSON with only spell and no stroke lists, and the fourth is HTML;
        // neither carries stroke data.
        MockWebServer server = WordServer.start(WordServer.answer("日"), "{\"spell\":[\"yuè\"]}", WordServer.answer("山"), "<html>");
        XueTangList1Activity list = TestUtil.start(XueTangList1Activity.class, null);
        RecyclerView shangce = list.findViewById(R.id.rc_shangce);
        RecyclerView xiace = list.findViewById(R.id.rc_xiace);
        // Six characters make one chapter; the sixth is in none.
        assertEquals(1, shangce.getAdapter().getItemCount());
        assertEquals("第1章节   日、月、水、火、山", text(item(shangce, 0), R.id.tv_text));
        assertEquals("第1章节   春、冬、风、飞、入", text(item(xiace, 0), R.id.tv_text));
        item(shangce, 0).performClick();
        // The confirm message joins the chapter's characters with two spaces and ends in 吗?.
        assertEquals("是否要学习日  月  水  火  山  吗?", confirm());
        XueTangStudyHanZiActivity study = TestUtil.next(list, XueTangStudyHanZiActivity.class);
        View page = study.getWindow().getDecorView();
        assertEquals("rì", text(page, R.id.pinyin));
        assertEquals("日", text(page, R.id.bushou));
        assertEquals("日子  生日", text(page, R.id.cizu));
        // bihua is shown as text, so the stroke count is compared as the string 4.
        assertEquals("4", text(page, R.id.bihua));
        // rc_word_view lists the chapter's five characters for direct selection.
        assertEquals(5, ((RecyclerView) study.findViewById(R.id.rc_word_view)).getAdapter().getItemCount());

        WordServer.assertAsked(server, "日");
        RecyclerView strokes = study.findViewById(R.id.rc_view);
        // The grid gets its adapter only after the reply is handled, so the test waits for it
        // before checking the strokes.
        WordServer.waitUntil(() -> strokes.getAdapter() != null);
        WordServer.assertStrokes(study);
        // Idling 10 s shows the character's sound played three times.
        idle(10000);
        String sound = "https://audio.example.com/xuetang/ri.mp3";
        assertEquals(audio(sound, sound, sound), played);

        // An answer without stroke lists leaves the grid as it was.
        study.findViewById(R.id.tv_last).performClick();
        assertEquals("已经是第一个了", toast());
        study.findViewById(R.id.tv_next).performClick();
        assertEquals("是否进行下一个汉字书写？", confirm());
        assertEquals("yuè", text(page, R.id.pinyin));
        WordServer.assertAsked(server, "月");
        // This reply brings no change to wait for, so the wait is given a condition that stays
        // false, giving the reply time to be handled.
        WordServer.waitUntil(() -> false);
        WordServer.assertStrokes(study);
        // Tapping item 4 jumps to 山, the last character, so the next that follows hits the end
        // toast.
        item(study.findViewById(R.id.rc_word_view), 4).performClick();
        assertEquals("shān", text(page, R.id.pinyin));
        WordServer.assertAsked(server, "山");
        WordServer.waitUntil(() -> false);
        study.findViewById(R.id.tv_next).performClick();
        assertEquals("已经是最后一个了", toast());
        // Jumping back to 日 makes the fourth request and meets the HTML reply, after which
        // WordServer.assertDismissed is checked.
        item(study.findViewById(R.id.rc_word_view), 0).performClick();
        WordServer.assertAsked(server, "日");
        WordServer.assertDismissed();
        server.shutdown();
    }
}

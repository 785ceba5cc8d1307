/*
 * Robolectric tests of the card screens. They cover the category grid, the card detail's
 * three-round audio and auto-play switch, wrap-around of last and next, and opening the card's
 * word in the writing screen, whose details come from a MockWebServer. Each test compares the
 * played list with audio(...) built from AUDIO.
 */
package com.elviza.szruanjian;

import static com.elviza.szruanjian.TestUtil.audio;
import static com.elviza.szruanjian.TestUtil.confirm;
import static com.elviza.szruanjian.TestUtil.idle;
import static com.elviza.szruanjian.TestUtil.item;
import static com.elviza.szruanjian.TestUtil.played;
import static com.elviza.szruanjian.TestUtil.start;
import static com.elviza.szruanjian.TestUtil.text;
import static com.elviza.szruanjian.TestUtil.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.elviza.szruanjian.activity.ShiZiCardActivity;
import com.elviza.szruanjian.activity.ShiZiCardDetailActivity;
import com.elviza.szruanjian.activity.StudyHanZiActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class CardsTest {
    /**
     * Base of every card sound URL; zh/ holds the Chinese files and en/ the English ones.
     */
    static final String AUDIO = "https://audio.example.com/shizi/";

    @Before
    public void setUp() {
        // Runs before each test, as every test here checks played audio.
        TestUtil.fakeAudio();
    }

    /**
     * Opens the detail screen straight at category from, skipping the grid and its confirmation.
     */
    static ShiZiCardDetailActivity detail(int from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShiZiCardDetailActivity.class);
        return start(ShiZiCardDetailActivity.class, intent.putExtra("from", from));
    }

    @Test
    public void gridOpensTheChosenCategoryAfterConfirm() {
        ShiZiCardActivity grid = start(ShiZiCardActivity.class, null);
        RecyclerView rc_view = grid.findViewById(R.id.rc_view);
        // Twelve categories. Item 6 is 动物, whose detail has two pages and plays niu first.
        assertEquals(12, rc_view.getAdapter().getItemCount());
        assertEquals("动物", text(item(rc_view, 6), R.id.tv_text));
        item(rc_view, 6).performClick();
        assertEquals("确定要学习该卡片内容吗？", confirm());
        ShiZiCardDetailActivity detail = TestUtil.next(grid, ShiZiCardDetailActivity.class);
        assertEquals("动物", text(detail.getWindow().getDecorView(), R.id.title));
        assertEquals(2, ((Banner) detail.findViewById(R.id.banner)).getRealCount());
        assertEquals(audio(AUDIO + "zh/niu.mp3").get(0), played.get(0));
    }

    @Test
    public void eachCardPlaysThreeRoundsThenStopsOrMovesOn() {
        detail(0);
        // Twenty seconds give exactly six plays, Chinese then English three times. With auto-play
        // off, nothing follows.
        idle(20000);
        assertEquals(audio(AUDIO + "zh/san.mp3", AUDIO + "en/umbrella.mp3", AUDIO + "zh/san.mp3",
                AUDIO + "en/umbrella.mp3", AUDIO + "zh/san.mp3", AUDIO + "en/umbrella.mp3"), played);

        // Letters play only their English audio; with auto-play on, the next card follows.
        played.clear();
        ShiZiCardDetailActivity letters = detail(5);
        ((Switch) letters.findViewById(R.id.sw_play)).setChecked(true);
        idle(5000);
        // Three rounds of a, then b from the next card.
        assertEquals(audio(AUDIO + "en/a.mp3", AUDIO + "en/a.mp3", AUDIO + "en/a.mp3", AUDIO + "en/b.mp3"), played.subList(0, 4));
        // The switch's value is kept for the next start.
        assertTrue(((Switch) detail(0).findViewById(R.id.sw_play)).isChecked());
    }

    @Test
    public void lastAndNextWrapOnTheSecondClick() {
        // Category 1 starts at its first card, so the first last click only toasts, and the second
        // plays the last card, rou. At that card, next toasts first, then wraps to mi.
        ShiZiCardDetailActivity detail = detail(1);
        detail.findViewById(R.id.last).performClick();
        assertEquals("已经是第一个了,再次点击播放最后一个", toast());
        played.clear();
        detail.findViewById(R.id.last).performClick();
        idle(500);
        assertEquals(audio(AUDIO + "zh/rou.mp3").get(0), played.get(0));
        detail.findViewById(R.id.next).performClick();
        assertEquals("已经是最后一个了,再次点击播放第一个", toast());
        played.clear();
        detail.findViewById(R.id.next).performClick();
        idle(500);
        assertEquals(audio(AUDIO + "zh/mi.mp3").get(0), played.get(0));

        // After one button's wrap toast the other button moves one card from the card shown.
        detail = detail(8);
        // Category 8 opens at che, so this last click only toasts; the following next moves one
        // card to zhou.
        detail.findViewById(R.id.last).performClick();
        played.clear();
        detail.findViewById(R.id.next).performClick();
        idle(500);
        assertEquals(audio(AUDIO + "zh/zhou.mp3").get(0), played.get(0));
        // zhou is the last card, so this next only toasts, and last then goes one card back to
        // che.
        detail.findViewById(R.id.next).performClick();
        played.clear();
        detail.findViewById(R.id.last).performClick();
        idle(500);
        assertEquals(audio(AUDIO + "zh/che.mp3").get(0), played.get(0));
        // After a swipe the buttons count from the card shown.
        ((Banner) detail.findViewById(R.id.banner)).getViewPager2().setCurrentItem(2);
        played.clear();
        detail.findViewById(R.id.last).performClick();
        idle(500);
        assertEquals(audio(AUDIO + "zh/che.mp3").get(0), played.get(0));
    }

    @Test
    public void studyOpensTheCardsWordWithDetailsFromTheWordServer() throws Exception {
        // The server answers the requests for 洗 and 手 in turn. Category 2's card word gives the
        // writing screen these two characters.
        MockWebServer server = WordServer.start(WordServer.answer("洗"), WordServer.answer("手"), "<html>");
        ShiZiCardDetailActivity detail = detail(2);
        detail.findViewById(R.id.study).performClick();
        assertEquals("确定要学写汉字吗？", confirm());
        StudyHanZiActivity study = TestUtil.next(detail, StudyHanZiActivity.class);
        RecyclerView words = study.findViewById(R.id.rc_word_view);
        assertEquals(2, words.getAdapter().getItemCount());
        assertEquals("洗", text(item(words, 0), R.id.tv));
        assertShown(server, study, "洗");

        // At the first character last only toasts. next asks for confirmation, then shows 手; at
        // the last character next only toasts.
        study.findViewById(R.id.tv_last).performClick();
        assertEquals("已经是第一个了", toast());
        study.findViewById(R.id.tv_next).performClick();
        assertEquals("是否进行下一个汉字书写？", confirm());
        assertShown(server, study, "手");
        study.findViewById(R.id.tv_next).performClick();
        assertEquals("已经是最后一个了", toast());
        // Tapping a character in the list requests it from the server again.
        item(words, 0).performClick();
        WordServer.assertAsked(server, "洗");
        WordServer.assertDismissed();
        server.shutdown();
    }

    /**
     * Checks that the server was asked for word and that the screen shows the details
     * WordServer.answer(word) carries. The pinyin is awaited first, as the answer arrives after
     * the request.
     */
    static void assertShown(MockWebServer server, StudyHanZiActivity study, String word) throws Exception {
        WordServer.assertAsked(server, word);
        WordServer.waitUntil(() -> text(study.getWindow().getDecorView(), R.id.pinyin).equals("py_" + word));
        assertEquals("py_" + word, text(study.getWindow().getDecorView(), R.id.pinyin));
        assertEquals("rad_" + word, text(study.getWindow().getDecorView(), R.id.bushou));
        // Each related word is followed by four spaces.
        assertEquals(word + "一    " + word + "二    ", text(study.getWindow().getDecorView(), R.id.cizu));
        assertEquals("7", text(study.getWindow().getDecorView(), R.id.bihua));
        WordServer.assertStrokes(study);
    }
}

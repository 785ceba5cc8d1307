/*
 * Covers GuShiCiActivity's search and GuShiCiDetailActivity over a list of three poems. search()
 * types a query, fires the keyboard search action, lays out the screen and returns the row count;
 * title() joins the text of every cell in rc_title. A query matches author or title, and an empty
 * query or iv_clean brings back all three poems. The detail test checks the character-by-character
 * layout with pinyin, audio that loops with play/pause, and next/last across the whole list rather
 * than the search result. It ends by restoring a detail from nowIndex.
 */
package com.elviza.szruanjian;

import static com.elviza.szruanjian.TestUtil.audio;
import static com.elviza.szruanjian.TestUtil.idle;
import static com.elviza.szruanjian.TestUtil.item;
import static com.elviza.szruanjian.TestUtil.played;
import static com.elviza.szruanjian.TestUtil.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elviza.szruanjian.activity.GuShiCiActivity;
import com.elviza.szruanjian.activity.GuShiCiDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoemsTest {

    /**
     * The action is sent straight to the EditText, so the activity's editor-action listener runs
     * as it would for the keyboard's search key; the layout pass binds rows for later item()
     * reads.
     */
    static int search(GuShiCiActivity list, String query) {
        EditText et_search = list.findViewById(R.id.et_search);
        et_search.setText(query);
        et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestUtil.layout(list);
        return ((RecyclerView) list.findViewById(R.id.rc_view)).getAdapter().getItemCount();
    }

    @Test
    public void searchByAuthorOrTitleAndClear() {
        GuShiCiActivity list = TestUtil.start(GuShiCiActivity.class, null);
        assertEquals(1, search(list, "李白"));
        assertEquals("静夜思", text(item(list.findViewById(R.id.rc_view), 0), R.id.tv_title));
        assertEquals(1, search(list, "春晓"));
        // No poem matches 杜甫, so the list is empty; an empty query then restores all three.
        assertEquals(0, search(list, "杜甫"));
        assertEquals(3, search(list, ""));
        search(list, "李白");
        // iv_clean takes the list from the one filtered row back to three.
        list.findViewById(R.id.iv_clean).performClick();
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.rc_view)).getAdapter().getItemCount());
    }

    /**
     * The title has one cell per character, so it is rebuilt by appending each cell's text; 春晓
     * comes from two cells.
     */
    static String title(GuShiCiDetailActivity detail) {
        RecyclerView rc_title = detail.findViewById(R.id.rc_title);
        TestUtil.layout(detail);
        StringBuilder title = new StringBuilder();
        for (int i = 0; i < rc_title.getAdapter().getItemCount(); i++) {
            title.append(text(item(rc_title, i), R.id.text));
        }
        return title.toString();
    }

    @Test
    public void detailShowsThePoemStepsThroughTheWholeListAndLoopsItsAudio() {
        TestUtil.fakeAudio();
        GuShiCiActivity list = TestUtil.start(GuShiCiActivity.class, null);
        // Searching narrows the list so that row 0 is 春晓; the detail still steps through the full
        // list below.
        search(list, "孟浩然");
        item(list.findViewById(R.id.rc_view), 0).performClick();
        assertEquals("是否要学习春晓?", TestUtil.confirm());
        GuShiCiDetailActivity detail = TestUtil.next(list, GuShiCiDetailActivity.class);
        assertEquals("春晓", title(detail));
        assertEquals("chūn", text(item(detail.findViewById(R.id.rc_title), 0), R.id.pinyin));
        RecyclerView rc_name = detail.findViewById(R.id.rc_name);
        assertEquals("孟", text(item(rc_name, 0), R.id.text));
        assertEquals("rán", text(item(rc_name, 2), R.id.pinyin));
        LinearLayout ll_content = detail.findViewById(R.id.ll_content);
        // ll_content holds one RecyclerView per poem line, four here, with a cell for each
        // character and punctuation mark; cell 5 of the first line is the comma after five
        // characters.
        assertEquals(4, ll_content.getChildCount());
        View firstLine = item((RecyclerView) ll_content.getChildAt(0), 0);
        assertEquals("春", text(firstLine, R.id.text));
        assertEquals("chūn", text(firstLine, R.id.pinyin));
        assertEquals("，", text(item((RecyclerView) ll_content.getChildAt(0), 5), R.id.text));
        assertEquals(true, text(detail.getWindow().getDecorView(), R.id.yiwen).startsWith("春天睡得香甜"));
        assertEquals(true, text(detail.getWindow().getDecorView(), R.id.zhushi).startsWith("晓"));

        // The audio loops until paused, and plays again on play.
        idle(2500);
        String sound = "https://audio.example.com/gushi/chunxiao.mp3";
        assertEquals(audio(sound, sound, sound), played);
        detail.findViewById(R.id.play_music).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.play).getVisibility());
        idle(3000);
        assertEquals(3, played.size());
        detail.findViewById(R.id.play_music).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.pause).getVisibility());
        assertEquals(4, played.size());

        // The poem after 春晓 in the whole list, then around to the first and back.
        detail.findViewById(R.id.tv_next).performClick();
        assertEquals("咏鹅", title(detail));
        detail.findViewById(R.id.tv_next).performClick();
        assertEquals("静夜思", title(detail));
        detail.findViewById(R.id.tv_last).performClick();
        assertEquals("咏鹅", title(detail));

        // A restored detail, its static gone, shows the poem of its nowIndex.
        GuShiCiDetailActivity.dataBean = null;
        // nowIndex 1 is 春晓, the middle of the three poems.
        detail = TestUtil.start(GuShiCiDetailActivity.class, new Intent(list, GuShiCiDetailActivity.class).putExtra("nowIndex", 1));
        assertEquals("春晓", title(detail));
    }
}

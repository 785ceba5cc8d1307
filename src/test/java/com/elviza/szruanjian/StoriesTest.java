/*
 * Tests NewStoryListActivity's tabs, StoryListActivity and PlayDetailActivity, and provides
 * album() and play(), which MineTest also uses. setUp installs the fake audio before each test so
 * played records the URLs the player starts. The first album of tab 1 has three stories. Without
 * the is_vip flag only the first two play: the third gives a toast and plays nothing, and the
 * player's next stops at story 2. The last test checks the player's queue, play/pause label,
 * playlist dialog and the move to the next story when one ends.
 */
package com.elviza.szruanjian;

import static com.elviza.szruanjian.TestUtil.audio;
import static com.elviza.szruanjian.TestUtil.confirm;
import static com.elviza.szruanjian.TestUtil.item;
import static com.elviza.szruanjian.TestUtil.played;
import static com.elviza.szruanjian.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elviza.szruanjian.activity.NewStoryListActivity;
import com.elviza.szruanjian.activity.PlayDetailActivity;
import com.elviza.szruanjian.activity.StoryListActivity;
import com.galtefen.basemoudle.util.SPUtil;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
    /**
     * Base of every story URL; a story's file is gxwh_1_<n>.mp3 with n counted from 1, so position
     * 1 is gxwh_1_2.mp3.
     */
    static final String AUDIO = "https://audio.example.com/story/";

    @Before
    public void setUp() {
        TestUtil.fakeAudio();
    }

    /**
     * Same fragment lookup by pager tag as PinyinTest.tab, but returns the whole page, since a tab
     * can hold a banner as well as its list.
     */
    static View tab(NewStoryListActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(position, false);
        TestUtil.layout(activity);
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView();
    }

    /**
     * The stories of the first album of the 国学文化 tab.
     */
    static StoryListActivity album() {
        NewStoryListActivity tabs = TestUtil.start(NewStoryListActivity.class, null);
        item(tab(tabs, 1).findViewById(R.id.rc_view), 0).performClick();
        return TestUtil.next(tabs, StoryListActivity.class);
    }

    /**
     * Clicks a story and answers its confirm dialog. peekNextStartedActivity leaves the intent in
     * place for TestUtil.next to read; when nothing was started, as for a VIP-only story without
     * VIP, the method returns null instead.
     */
    static PlayDetailActivity play(StoryListActivity album, int position) {
        item(album.findViewById(R.id.rc_view), position).performClick();
        confirm();
        return shadowOf(album).peekNextStartedActivity() == null ? null : TestUtil.next(album, PlayDetailActivity.class);
    }

    @Test
    public void tabsShowTheirAlbumsAndAnAlbumItsStories() {
        NewStoryListActivity tabs = TestUtil.start(NewStoryListActivity.class, null);
        ViewPager view_pager = tabs.findViewById(R.id.view_pager);
        assertEquals(7, view_pager.getAdapter().getCount());
        assertEquals("奇幻冒险", view_pager.getAdapter().getPageTitle(6));
        View jingxuan = tab(tabs, 0);
        // Tab 0 has a banner of two items and album rows that show a title and a story count.
        assertEquals(2, ((Banner) jingxuan.findViewById(R.id.banner)).getRealCount());
        RecyclerView albums = jingxuan.findViewById(R.id.rc_view);
        assertEquals("寓言故事", text(item(albums, 0), R.id.tv_title));
        assertEquals("3个故事", text(item(albums, 0), R.id.tv_num));
        View qhmx = tab(tabs, 6);
        assertEquals("西游记故事", text(item(qhmx.findViewById(R.id.rc_view), 0), R.id.tv_title));
        item(qhmx.findViewById(R.id.rc_view), 1).performClick();
        StoryListActivity album = TestUtil.next(tabs, StoryListActivity.class);
        assertEquals("奇妙旅行", text(album.getWindow().getDecorView(), R.id.tv_name));
        RecyclerView stories = album.findViewById(R.id.rc_view);
        assertEquals(3, stories.getAdapter().getItemCount());
        assertEquals("绿野仙踪", text(item(stories, 1), R.id.tv_title));
        // The jiaobiao badge is hidden on the second story and shown on the third, the first story
        // that needs VIP.
        assertEquals(View.INVISIBLE, item(stories, 1).findViewById(R.id.jiaobiao).getVisibility());
        assertEquals(View.VISIBLE, item(stories, 2).findViewById(R.id.jiaobiao).getVisibility());
    }

    @Test
    public void storiesAfterTheSecondNeedVip() {
        StoryListActivity album = album();
        PlayDetailActivity player = play(album, 0);
        assertEquals(audio(AUDIO + "gxwh_1_1.mp3"), played);
        assertEquals("孔融让梨", text(player.getWindow().getDecorView(), R.id.tv_name));

        // played is cleared so the empty check shows that the blocked story started no audio.
        played.clear();
        assertNull(play(album, 2));
        assertEquals("开通VIP即可观看", TestUtil.toast());
        assertTrue(played.isEmpty());
        // Setting is_vip through SPUtil lets the same click open the third story.
        SPUtil.put("is_vip", true);
        player = play(album, 2);
        assertEquals("黄香温席", text(player.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(audio(AUDIO + "gxwh_1_3.mp3"), played);
    }

    @Test
    public void withoutVipThePlayerStopsAfterTheSecondStory() {
        PlayDetailActivity player = play(album(), 1);
        View page = player.getWindow().getDecorView();
        // From story 2 (position 1), next is blocked with the VIP toast and the name stays; after
        // 1.5 s the story has ended without moving on, and the label reads 播放.
        player.findViewById(R.id.tv_next).performClick();
        assertEquals("开通VIP即可观看", TestUtil.toast());
        assertEquals("孟母三迁", text(page, R.id.tv_name));
        TestUtil.idle(1500);
        assertEquals(audio(AUDIO + "gxwh_1_2.mp3"), played);
        assertEquals("播放", text(page, R.id.tv_play));
        // 播放 plays the story again, to its end.
        player.findViewById(R.id.tv_play).performClick();
        assertEquals("暂停", text(page, R.id.tv_play));
        TestUtil.idle(1500);
        assertEquals("播放", text(page, R.id.tv_play));
    }

    @Test
    public void playerStepsThroughTheQueueAndItsPlaylist() {
        PlayDetailActivity player = play(album(), 1);
        View page = player.getWindow().getDecorView();
        // last to story 1 and next back to story 2 each start a play, so played lists 2, 1, 2.
        player.findViewById(R.id.tv_last).performClick();
        assertEquals("孔融让梨", text(page, R.id.tv_name));
        player.findViewById(R.id.tv_next).performClick();
        assertEquals("孟母三迁", text(page, R.id.tv_name));
        assertEquals(audio(AUDIO + "gxwh_1_2.mp3", AUDIO + "gxwh_1_1.mp3", AUDIO + "gxwh_1_2.mp3"), played);
        // tv_play toggles its label: 播放 after the first click, 暂停 after the second.
        player.findViewById(R.id.tv_play).performClick();
        assertEquals("播放", text(page, R.id.tv_play));
        player.findViewById(R.id.tv_play).performClick();
        assertEquals("暂停", text(page, R.id.tv_play));

        player.findViewById(R.id.tv_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The playlist dialog shows the count of three and marks the playing row, row 1, with
        // tv_playing.
        assertEquals("（3首）", text(dialog.getWindow().getDecorView(), R.id.tv_num));
        RecyclerView rows = dialog.findViewById(R.id.rc_view);
        assertEquals(View.VISIBLE, item(rows, 1).findViewById(R.id.tv_playing).getVisibility());
        assertEquals(View.INVISIBLE, item(rows, 0).findViewById(R.id.tv_playing).getVisibility());
        // Picking row 0 asks for confirmation, then switches the player to that story and moves
        // the marker to row 0.
        item(rows, 0).performClick();
        assertEquals("确定继要播放吗？", confirm());
        assertEquals("孔融让梨", text(page, R.id.tv_name));
        assertEquals(View.VISIBLE, item(rows, 0).findViewById(R.id.tv_playing).getVisibility());
        assertEquals(View.INVISIBLE, item(rows, 1).findViewById(R.id.tv_playing).getVisibility());
        // At its end a story goes on to the next one.
        TestUtil.idle(1500);
        assertEquals("孟母三迁", text(page, R.id.tv_name));
    }
}

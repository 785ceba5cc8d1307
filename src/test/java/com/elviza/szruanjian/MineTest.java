/*
 * Drives the mine tab of MainActivity and the favourites screen under Robolectric, checking what
 * each row starts and that the setting switch and the card screen's switch share one value. The
 * first test clicks rows one after another on a single MainActivity, so it reads each click's
 * started intent, through TestUtil.next or getNextStartedActivity, before the next click;
 * otherwise a later check could read an older intent. The second test makes a favourite through
 * the StoriesTest helpers and reads it back through MyShouCangActivity.
 */
package com.elviza.szruanjian;

import static com.elviza.szruanjian.TestUtil.item;
import static com.elviza.szruanjian.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.elviza.szruanjian.activity.MainActivity;
import com.elviza.szruanjian.activity.MyShouCangActivity;
import com.elviza.szruanjian.activity.PlayDetailActivity;
import com.elviza.szruanjian.activity.SettingActivity;
import com.elviza.szruanjian.activity.ShiZiCardDetailActivity;
import com.galtefen.basemoudle.privacy.PrivacyPolicyActivity;
import com.galtefen.basemoudle.privacy.TermsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void rowsOpenTheirScreensAndTheSettingIsTheCardsSwitch() {
        MainActivity main = TestUtil.start(MainActivity.class, null);
        // Clicking tab_mine switches to the tab whose rows the following clicks use.
        main.findViewById(R.id.tab_mine).performClick();
        main.findViewById(R.id.user).performClick();
        // TestUtil.next is given the class the last click should have started; the returned
        // activity is used only where its content is checked.
        TestUtil.next(main, TermsActivity.class);
        main.findViewById(R.id.yingshi).performClick();
        assertTrue(text(TestUtil.next(main, PrivacyPolicyActivity.class).getWindow().getDecorView(), R.id.tv_content).contains("字词服务器"));
        main.findViewById(R.id.shoucang).performClick();
        TestUtil.next(main, MyShouCangActivity.class);
        main.findViewById(R.id.kefu).performClick();
        // Only the prefix of the kefu intent's data string is checked, so the value after url= may
        // vary.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));

        main.findViewById(R.id.haoping).performClick();
        // haoping opens a dialog rather than an activity, so the latest dialog is read instead of
        // the started-activity queue.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("前往评论鼓励", text(dialog.getWindow().getDecorView(), R.id.btn_enter));
        // btn_enter both closes the dialog and starts a market URI for this app's package id.
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=com.elviza.szruanjian", shadowOf(main).getNextStartedActivity().getDataString());
        // A second dialog checks the other button: btn_exit closes it and starts nothing, so the
        // queue yields null.
        main.findViewById(R.id.haoping).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        // sw_play turned on in SettingActivity must read checked in a fresh
        // ShiZiCardDetailActivity (from = 0), and turned off there must read unchecked in a new
        // SettingActivity, so the value outlives each activity instance and is shared by both
        // screens.
        main.findViewById(R.id.setting).performClick();
        ((Switch) TestUtil.next(main, SettingActivity.class).findViewById(R.id.sw_play)).setChecked(true);
        Intent card = new Intent(main, ShiZiCardDetailActivity.class).putExtra("from", 0);
        Switch cardSwitch = TestUtil.start(ShiZiCardDetailActivity.class, card).findViewById(R.id.sw_play);
        assertTrue(cardSwitch.isChecked());
        cardSwitch.setChecked(false);
        assertFalse(((Switch) TestUtil.start(SettingActivity.class, null).findViewById(R.id.sw_play)).isChecked());
    }

    @Test
    public void aFavouriteFromThePlayerIsListedPlayedAndRemoved() {
        // fakeAudio comes before any player so that TestUtil.played collects what is played, as
        // the checks below compare.
        TestUtil.fakeAudio();
        // Position 1 of the first album is 孟母三迁; clicking tv_shoucang changes its label to 取消收藏.
        PlayDetailActivity player = StoriesTest.play(StoriesTest.album(), 1);
        player.findViewById(R.id.tv_shoucang).performClick();
        assertEquals("取消收藏", text(player.getWindow().getDecorView(), R.id.tv_shoucang));

        // The controller is kept so the activity can be paused and resumed later, which refreshes
        // its list.
        ActivityController<MyShouCangActivity> controller = Robolectric.buildActivity(MyShouCangActivity.class).setup();
        MyShouCangActivity shoucang = controller.get();
        TestUtil.layout(shoucang);
        RecyclerView rc_view = shoucang.findViewById(R.id.rc_view);
        assertEquals(1, rc_view.getAdapter().getItemCount());
        assertEquals("孟母三迁", text(item(rc_view, 0), R.id.tv_name));
        item(rc_view, 0).performClick();
        player = TestUtil.next(shoucang, PlayDetailActivity.class);
        assertEquals("孟母三迁", text(player.getWindow().getDecorView(), R.id.tv_name));
        // played holds the same URL twice: once from the first play in this test and once from
        // opening the favourite.
        assertEquals(TestUtil.audio("https://audio.example.com/story/gxwh_1_2.mp3", "https://audio.example.com/story/gxwh_1_2.mp3"), TestUtil.played);
        player.findViewById(R.id.tv_shoucang).performClick();
        assertEquals("收藏", text(player.getWindow().getDecorView(), R.id.tv_shoucang));
        // The list is checked only after pause and resume; the favourite removed in the player
        // leaves 0 rows.
        controller.pause().resume();
        assertEquals(0, rc_view.getAdapter().getItemCount());
    }
}

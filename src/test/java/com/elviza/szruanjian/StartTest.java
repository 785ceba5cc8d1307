/*
 * Follows the launch path SplashActivity → SplashActivity1 → MainActivity. Each activity is built
 * by hand from the intent the one before started, since Robolectric only records started intents.
 * The privacy dialog decides the path: agreeing is remembered, so a later SplashActivity in the
 * same test shows no dialog and goes to MainActivity, while refusing finishes the splash with
 * nothing started. Home's banner and six tiles are also checked, each tile against the screen it
 * opens.
 */
package com.elviza.szruanjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elviza.szruanjian.activity.GuShiCiActivity;
import com.elviza.szruanjian.activity.HuiBenStoryActivity;
import com.elviza.szruanjian.activity.MainActivity;
import com.elviza.szruanjian.activity.NewStoryListActivity;
import com.elviza.szruanjian.activity.PinYinActivity;
import com.elviza.szruanjian.activity.ShiZiCardActivity;
import com.elviza.szruanjian.activity.SplashActivity;
import com.elviza.szruanjian.activity.SplashActivity1;
import com.elviza.szruanjian.activity.XueTangList1Activity;
import com.elviza.szruanjian.fragment.HomeFragment;
import com.galtefen.basemoudle.privacy.PrivacyDialog;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app at the manifest's launcher, as a fresh install, then as a later start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAgreeReachesHomeAndLaterStartsSkipTheDialog() {
        // setup runs the activity through create, start and resume, by which time the privacy
        // dialog is showing.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        dialog.findViewById(R.id.btn_enter).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity1.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting SplashActivity1.
        assertTrue(splash.isFinishing());

        Activity splash1 = Robolectric.buildActivity(SplashActivity1.class, next).setup().get();
        // SplashActivity1 starts MainActivity only after the main looper runs its queued tasks, so
        // the looper is idled before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent main = shadowOf(splash1).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // MainActivity's first fragment is the HomeFragment, and it must be visible with all six
        // tiles.
        HomeFragment home = (HomeFragment) mainActivity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(home.isVisible());
        for (int id : new int[]{R.id.shizi, R.id.gushi, R.id.pinyin, R.id.huiben, R.id.zaixian_xuetang, R.id.baobao_gushi}) {
            assertEquals(View.VISIBLE, mainActivity.findViewById(id).getVisibility());
        }
        assertEquals("我的", ((TextView) mainActivity.findViewById(R.id.tab_mine)).getText().toString());

        // reset clears the dialog record, so the null check below sees only dialogs from this
        // second start.
        ShadowDialog.reset();
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeShowsTheBannerAndEachTileOpensItsScreen() {
        MainActivity main = TestUtil.start(MainActivity.class, null);
        // The home banner has two real items.
        assertEquals(2, ((Banner) main.findViewById(R.id.banner)).getRealCount());
        // Each row pairs a tile id with the activity its click must start; tile[1] is cast without
        // a check because the array holds Object.
        Object[][] tiles = {{R.id.shizi, ShiZiCardActivity.class}, {R.id.gushi, GuShiCiActivity.class},
                {R.id.pinyin, PinYinActivity.class}, {R.id.huiben, HuiBenStoryActivity.class},
                {R.id.zaixian_xuetang, XueTangList1Activity.class}, {R.id.baobao_gushi, NewStoryListActivity.class}};
        for (Object[] tile : tiles) {
            main.findViewById((Integer) tile[0]).performClick();
            TestUtil.next(main, (Class<? extends Activity>) tile[1]);
        }
    }

    @Test
    public void disagreeClosesTheApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // btn_exit on the first-start dialog finishes the splash without starting any activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}

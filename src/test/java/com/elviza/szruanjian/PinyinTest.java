/*
 * Checks PinYinActivity's three tabs and PinDetailActivity. It covers each tab's first entry, the
 * background pattern of the third tab, and the confirm step before a detail opens. It then checks
 * the audio the detail plays and next/last stepping that wraps at the ends. A detail started
 * without its static data must rebuild its entry from the intent extras.
 */
package com.elviza.szruanjian;

import static com.elviza.szruanjian.TestUtil.audio;
import static com.elviza.szruanjian.TestUtil.item;
import static com.elviza.szruanjian.TestUtil.played;
import static com.elviza.szruanjian.TestUtil.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elviza.szruanjian.activity.PinDetailActivity;
import com.elviza.szruanjian.activity.PinYinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PinyinTest {

    /**
     * Finds a tab's list by the tag FragmentPagerAdapter gives its fragments,
     * android:switcher:<pager id>:<position>, so position 2 ends in :2. The jump is made without
     * smooth scrolling and is followed by a layout pass, so that fragment exists and has a view
     * before it is looked up.
     */
    static RecyclerView tab(PinYinActivity activity, int position) {
        ViewPager view_pager = activity.findViewById(R.id.view_pager);
        view_pager.setCurrentItem(position, false);
        TestUtil.layout(activity);
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView().findViewById(R.id.rc_view);
    }

    @Test
    public void tabsListTheirEntriesAndTheDetailPlaysAndWraps() {
        TestUtil.fakeAudio();
        PinYinActivity activity = TestUtil.start(PinYinActivity.class, null);
        ViewPager view_pager = activity.findViewById(R.id.view_pager);
        assertEquals("整体认读", view_pager.getAdapter().getPageTitle(2));
        assertEquals("b", text(item(tab(activity, 0), 0), R.id.text));
        assertEquals("a", text(item(tab(activity, 1), 0), R.id.text));
        RecyclerView zhengti = tab(activity, 2);
        assertEquals(4, zhengti.getAdapter().getItemCount());
        // Backgrounds cycle through three drawables and start over on the fourth item, so item 3
        // repeats item 0.
        int[] backgrounds = {R.drawable.xpy_ds, R.drawable.xpy_de, R.drawable.xpy_dy, R.drawable.xpy_ds};
        for (int i = 0; i < 4; i++) {
            assertEquals(backgrounds[i], shadowOf(item(zhengti, i).findViewById(R.id.ll_content).getBackground()).getCreatedFromResId());
        }
        item(zhengti, 3).performClick();
        // confirm returns the message of the dialog the click shows; the detail is looked for only
        // after it.
        assertEquals("是否要学习ri?", TestUtil.confirm());
        PinDetailActivity detail = TestUtil.next(activity, PinDetailActivity.class);
        assertEquals("ri", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("红日升起 ri ri ri", text(detail.getWindow().getDecorView(), R.id.tv_text));
        // Idling 10 s lets the detail play the entry's sound and then its two numbered takes in
        // order: .mp3, then _1, then _2.
        TestUtil.idle(10000);
        String url = "https://audio.example.com/pinyin/ri";
        assertEquals(audio(url + ".mp3", url + "_1.mp3", url + "_2.mp3"), played);

        // From ri, the fourth and last entry, next gives zhi at index 0, so stepping wraps; last
        // then returns to ri.
        detail.findViewById(R.id.tv_next).performClick();
        assertEquals("zhi", text(detail.getWindow().getDecorView(), R.id.tv_name));
        detail.findViewById(R.id.tv_last).performClick();
        assertEquals("ri", text(detail.getWindow().getDecorView(), R.id.tv_name));

        // A restored detail, its static gone, shows the entry of its nowSelect.
        PinDetailActivity.pinYinBean = null;
        // type 2 selects the third tab's list and nowSelect 1 selects its second entry, chi.
        detail = TestUtil.start(PinDetailActivity.class, new Intent(activity, PinDetailActivity.class).putExtra("type", 2).putExtra("nowSelect", 1));
        assertEquals("chi", text(detail.getWindow().getDecorView(), R.id.tv_name));
    }
}

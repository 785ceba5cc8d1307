/*
 * Shows the cards of one category, chosen by the "from" extra, as pages in a Banner. It plays
 * audio for the card on screen. The category's JSON is parsed into result, and result feeds both
 * the banner images and nowPlayBean. Playback runs three rounds per card, then may advance to the
 * next card. nowIndex, playNum and nowPlayBean are shared between the page listener, the prev/next
 * buttons and playmp3, and they must be changed together.
 */
package com.elviza.szruanjian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.util.MediaPlayerUtil;
import com.galtefen.basemoudle.util.SPUtil;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.ToastUtil;
import com.galtefen.basemoudle.util.UiUtil;
import com.google.gson.Gson;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.ShiZiBean;
import com.elviza.szruanjian.fragment.StoryFragment.adapter.BannerAdapter;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;
import java.util.List;

public class ShiZiCardDetailActivity extends FragmentActivity {

    Banner banner;
    Switch sw_play;
    TextView title;
    View play_zn;
    View play_en;
    View study;
    View last, next;
    /**
     * Category index from the intent, 0–11. Category 5 is treated differently: only the second
     * audio clip plays, and the study and Chinese play buttons are hidden.
     */
    int from;
    /**
     * Cards of the current category, in file order. Banner page positions index into this list.
     */
    List<ShiZiBean.ResultBean> result = new ArrayList<>();
    /**
     * 1-based index of the card on screen. It is passed straight to banner.setCurrentItem,
     * matching the position + 1 set in onPageSelected. It is briefly 0 or size + 1 while a wrap
     * toast is waiting for a second click.
     */
    int nowIndex = 1;
    /**
     * Rounds finished for the current card, from 0 to 3. playmp3 stops chaining when it reaches 3.
     */
    int playNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shizi_card_detail);
        Titlebar.initTitleBar(this);
        title = findViewById(R.id.title);
        banner = findViewById(R.id.banner);
        sw_play = findViewById(R.id.sw_play);
        play_zn = findViewById(R.id.play_zn);
        play_en = findViewById(R.id.play_en);
        last = findViewById(R.id.last);
        next = findViewById(R.id.next);
        study = findViewById(R.id.study);
        // Restores the saved auto-play choice. Changes are saved at once, and playmp3 reads the
        // saved value only when a card's three rounds end. So toggling the switch mid-card takes
        // effect at the end of that card.
        sw_play.setChecked((Boolean) SPUtil.get("auto_play_shizi_card", false));
        sw_play.setOnCheckedChangeListener((buttonView, isChecked) -> SPUtil.put("auto_play_shizi_card", isChecked));
        // Defaults to 0 (the first category) when the extra is missing.
        from = getIntent().getIntExtra("from", 0);
        // Loads the category's file into result. The title text and file name follow the same
        // index as the list screen.
        switch (from) {
            case 0:
                title.setText("生活物品");
                dealListFile("ShengHuoWuPin.json");
                break;
            case 1:
                title.setText("食物");
                dealListFile("ShiWu.json");
                break;
            case 2:
                title.setText("行为习惯");
                dealListFile("XingWeiXiGuan.json");
                break;
            case 3:
                title.setText("形状");
                dealListFile("XingZhuang.json");
                break;
            case 4:
                title.setText("颜色");
                dealListFile("YanSe.json");
                break;
            case 5:
                title.setText("英语字母");
                dealListFile("YinWenZiMu.json");
                break;
            case 6:
                title.setText("动物");
                dealListFile("DongWu.json");
                break;
            case 7:
                title.setText("大自然");
                dealListFile("DaZhiRan.json");
                break;
            case 8:
                title.setText("交通工具");
                dealListFile("JiaoTongGongJu.json");
                break;
            case 9:
                title.setText("建筑");
                dealListFile("JianZhuWu.json");
                break;
            case 10:
                title.setText("蔬菜");
                dealListFile("ShuCai.json");
                break;
            case 11:
                title.setText("水果");
                dealListFile("ShuiGuo.json");
                break;

        }
        // Category 5 cards have no Chinese clip or character to study, so both of those buttons
        // are hidden.
        UiUtil.setVisible(study, from != 5);
        UiUtil.setVisible(play_zn, from != 5);
        // Needs a value from 0 to 11 and a file with at least one card. With an empty result,
        // get(0) throws IndexOutOfBoundsException.
        nowPlayBean = result.get(0);

        // dealBannerFile builds the images from result in the same order, so banner position i
        // shows result.get(i).
        banner.setAdapter(new BannerAdapter(this, dealBannerFile())).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(this));//设置圆形指示点;
        banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(2)));
        // The dots indicator is set up but hidden; the prev/next buttons stand in for it.
        banner.getIndicator().getIndicatorView().setVisibility(View.GONE);
        // With auto loop off, pages change only by swipe or by the last/next buttons.
        banner.isAutoLoop(false);
        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Every page change restarts the new card at round 0. The previous clip is stopped
                // first so it does not keep playing over the new one. nowIndex follows the page, so
                // after a swipe the buttons count from the card shown.
                nowPlayBean = result.get(position);
                nowIndex = position + 1;
                playNum = 0;
                MediaPlayerUtil.getMediaPlayer().stopPlay();
                playmp3();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Plays the Chinese clip once for the card on screen. Its finish listener is empty, so it
        // does not count toward playNum.
        play_zn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerUtil.getMediaPlayer().stopPlay();
                MediaPlayerUtil.getMediaPlayer().player(nowPlayBean.getResource_url_1(), new MediaPlayerUtil.OnPlayFinishListener() {
                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        // Same as play_zn, but for the second clip, which is the only one category 5 uses.
        play_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MediaPlayerUtil.getMediaPlayer().stopPlay();
                MediaPlayerUtil.getMediaPlayer().player(nowPlayBean.getResource_url_2(), new MediaPlayerUtil.OnPlayFinishListener() {
                    @Override
                    public void onFinish() {

                    }
                });
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextWord();
            }
        });
        last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wrapping to the end takes two clicks. The first only shows the toast and sets
                // nowIndex to size + 1. The second decrements it to size and shows the last card.
                // With 10 cards: 1 → 11, then 10. After 下一个's wrap toast (nowIndex 0) the last
                // card is shown, so this moves to the one before it.
                if (nowIndex == 1) {
                    ToastUtil.toastLong("已经是第一个了,再次点击播放最后一个");
                    nowIndex = result.size() + 1;
                } else {
                    nowIndex = (nowIndex == 0 ? result.size() : nowIndex) - 1;
                    banner.setCurrentItem(nowIndex);
                }
            }
        });
        // Opens StudyHanZiActivity with the card's resource name as "ciyu". Audio is stopped here
        // because onPause stops it only when this activity is finishing.
        study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilDialog.showWarningDialog(ShiZiCardDetailActivity.this, "取消", "确定", "确定要学写汉字吗？", new OnDialogOnclikListener() {
                    @Override
                    protected void confirm() {
                        MediaPlayerUtil.getMediaPlayer().stopPlay();
                        Intent intent = new Intent(ShiZiCardDetailActivity.this, StudyHanZiActivity.class);
                        intent.putExtra("ciyu", nowPlayBean.getResource_name());
                        ShiZiCardDetailActivity.this.startActivity(intent);
                    }
                });
            }
        });
        // Starts the first card's rounds without waiting for a page-change event.
        playmp3();
    }

    /**
     * Card whose audio plays and whose name goes to the study screen. It is set to result.get(0)
     * at start and updated on every page change.
     */
    ShiZiBean.ResultBean nowPlayBean;

    private void nextWord() {
        // Wrapping to the start takes two clicks. With 10 cards, nowIndex 10 shows the toast and
        // becomes 0; the next click turns 0 into 1 and shows the first card.
        if (nowIndex == result.size()) {
            ToastUtil.toastLong("已经是最后一个了,再次点击播放第一个");
            nowIndex = 0;
        } else {
            // After 上一个's wrap toast (nowIndex size + 1) the first card is shown: go to the second.
            nowIndex = (nowIndex > result.size() ? 1 : nowIndex) + 1;
            banner.setCurrentItem(nowIndex);
        }
    }

    /**
     * Chains playback through finish callbacks. Each round plays clip 1 then clip 2 (only clip 2
     * for category 5) and then adds one to playNum. After the third round, playNum goes back to 0
     * and, if auto-play is saved as on, nextWord moves the banner. onPageSelected then restarts
     * this method for the new card. On the last card, nextWord only shows its toast, so playback
     * stops there.
     */
    private void playmp3() {
        if (playNum != 3) {
            if (from == 5) {
                MediaPlayerUtil.getMediaPlayer().player(nowPlayBean.getResource_url_2(), new MediaPlayerUtil.OnPlayFinishListener() {
                    @Override
                    public void onFinish() {
                        playNum = playNum + 1;
                        playmp3();
                    }
                });
            } else {
                MediaPlayerUtil.getMediaPlayer().player(nowPlayBean.getResource_url_1(), new MediaPlayerUtil.OnPlayFinishListener() {
                    @Override
                    public void onFinish() {
                        MediaPlayerUtil.getMediaPlayer().player(nowPlayBean.getResource_url_2(), new MediaPlayerUtil.OnPlayFinishListener() {
                            @Override
                            public void onFinish() {
                                playNum = playNum + 1;
                                playmp3();
                            }
                        });
                    }
                });
            }
        } else {
            // The saved preference is read here rather than from sw_play.
            if ((Boolean) SPUtil.get("auto_play_shizi_card", false)) {
                nextWord();
            }
            // Reset so that a later call, such as from onPageSelected, starts a fresh three
            // rounds.
            playNum = 0;
        }
    }

    /**
     * Gives one banner item per card: the card's image value, in result order.
     */
    public List<Object> dealBannerFile() {
        List<Object> images = new ArrayList<>();
        for (ShiZiBean.ResultBean card : result) {
            images.add(card.getResource_img());
        }
        return images;
    }

    /**
     * Reads "shizi/" + filename through SimulateNetAPI with the application instance and parses it
     * with Gson. clear() makes sure result holds only this file's cards, so indices line up with
     * the banner.
     */
    public ShiZiBean dealListFile(String filename) {
        result.clear();
        Gson gson = new Gson();
        ShiZiBean classEntity = gson.fromJson(SimulateNetAPI.getOriginalFundData(BaseApplication.Companion.getInstance(), "shizi/" + filename), ShiZiBean.class);
        result.addAll(classEntity.getResult());
        return classEntity;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Audio stops only when the activity is closing. A pause caused by another screen leaves
        // playback running.
        if (isFinishing()) {
            MediaPlayerUtil.getMediaPlayer().stopPlay();
        }
    }
}

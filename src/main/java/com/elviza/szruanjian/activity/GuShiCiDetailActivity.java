/*
 * Shows one poem with pinyin above each character, its translation and notes, and loops its audio;
 * last and next buttons wrap around the whole poem list. onCreate reloads the poem file and picks
 * the poem at the nowIndex extra, and initPage rebuilds every view from the static dataBean.
 * initGushiData splits the title, author and body into word and pinyin pairs: title and author
 * each become one grid row, and each body line ending in a punctuation mark becomes its own grid
 * under ll_content. Playback restarts itself on finish until the play button or leaving the screen
 * stops it.
 */
package com.elviza.szruanjian.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.util.MediaPlayerUtil;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.UiUtil;
import com.google.gson.Gson;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.TangshiBean;
import com.elviza.szruanjian.bean.WordPinBean;

import java.util.ArrayList;
import java.util.List;

public class GuShiCiDetailActivity extends FragmentActivity {
    /**
     * Set from nowIndex in onCreate, so a restored screen has its poem too, and cleared in onPause
     * when finishing. initPage reads it.
     */
    public static TangshiBean.DataBean dataBean;
    View back_btn;
    View play_music, play, pause;
    View tv_last, tv_next;
    /**
     * All poems in file order, the same order the list screen used to compute nowIndex.
     */
    List<TangshiBean.DataBean> showList = new ArrayList<>();
    TextView yiwen, zhushi;
    RecyclerView rc_title, rc_name;
    /**
     * Span counts for the title and author grids; initGushiData sets them to the character counts
     * so each name fits in one row.
     */
    int titleWordNum = 0;
    int nameWordNum = 0;
    List<WordPinBean> titleList = new ArrayList<>();
    List<WordPinBean> nameList = new ArrayList<>();
    /**
     * One inner list per body line, each ending with its punctuation entry.
     */
    List<List<WordPinBean>> contentList = new ArrayList<>();
    LinearLayout ll_content;
    int nowIndex = 0;
    /**
     * True while audio plays; it decides whether the play_music button stops or starts playback.
     */
    boolean isPlay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gushici_detail);
        Titlebar.initTitleBar(this);
        back_btn = findViewById(R.id.back_btn);
        rc_title = findViewById(R.id.rc_title);
        rc_name = findViewById(R.id.rc_name);

        ll_content = findViewById(R.id.ll_content);
        yiwen = findViewById(R.id.yiwen);
        zhushi = findViewById(R.id.zhushi);
        play_music = findViewById(R.id.play_music);
        play = findViewById(R.id.play);
        pause = findViewById(R.id.pause);
        tv_last = findViewById(R.id.tv_last);
        tv_next = findViewById(R.id.tv_next);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GuShiCiDetailActivity.this.finish();
            }
        });

        // Defaults to 0, the first poem, when the extra is missing.
        nowIndex = getIntent().getIntExtra("nowIndex", 0);
        dealListFile("TangShiSanBaiShou.json");
        dataBean = showList.get(nowIndex);
        initPage();
        // Steps back, wrapping from the first poem to the last; e.g. with 5 poems, index 0 becomes
        // -1 and then 4.
        tv_last.setOnClickListener(view -> {
            --nowIndex;
            if (nowIndex == -1) {
                nowIndex = showList.size() - 1;
            }
            dataBean = showList.get(nowIndex);
            initPage();
        });

        // Steps forward, wrapping past the end to index 0.
        tv_next.setOnClickListener(view -> {
            ++nowIndex;
            if (nowIndex == showList.size()) {
                nowIndex = 0;
            }
            dataBean = showList.get(nowIndex);
            initPage();

        });
    }

    /**
     * Appends without clearing; it is called once from onCreate, so showList holds each poem once.
     */
    public void dealListFile(String assetsName) {
        String data = SimulateNetAPI.getOriginalFundData(BaseApplication.Companion.getInstance(), assetsName);
        Gson gson = new Gson();
        TangshiBean fileBean = gson.fromJson(data, TangshiBean.class);
        List<TangshiBean.DataBean> filelist = fileBean.getData();
        showList.addAll(filelist);
    }

    /**
     * 每次切换诗记得重新走这个lifecyle
     */
    private void initPage() {
        // Empties the lists and the body container first, so no rows from the previous poem
        // remain.
        titleList.clear();
        nameList.clear();
        contentList.clear();
        ll_content.removeAllViews();

        yiwen.setText(dataBean.getYiwen());
        zhushi.setText(dataBean.getZhushi());
        initGushiData();
        // GridLayoutManager needs a span count of at least 1, so a poem with an empty title or
        // author throws here.
        GridLayoutManager glm = new GridLayoutManager(GuShiCiDetailActivity.this, titleWordNum);
        GridLayoutManager glm1 = new GridLayoutManager(GuShiCiDetailActivity.this, nameWordNum);
        rc_title.setLayoutManager(glm);
        rc_name.setLayoutManager(glm1);
        BaseQuickAdapter<WordPinBean, BaseViewHolder> adapter = new BaseQuickAdapter<WordPinBean, BaseViewHolder>(R.layout.item_gushici_title_content, titleList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, WordPinBean bean) {
                baseViewHolder.setText(R.id.pinyin, bean.getPinYin());
                baseViewHolder.setText(R.id.text, bean.getWord());
            }
        };
        rc_title.setAdapter(adapter);
        BaseQuickAdapter<WordPinBean, BaseViewHolder> adapter2 = new BaseQuickAdapter<WordPinBean, BaseViewHolder>(R.layout.item_gushici_name, nameList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, WordPinBean bean) {
                baseViewHolder.setText(R.id.pinyin, bean.getPinYin());
                baseViewHolder.setText(R.id.text, bean.getWord());
            }
        };
        rc_name.setAdapter(adapter2);

        // Each line gets its own grid whose span count equals its entry count, punctuation
        // included, so the line draws as one row; e.g. five characters plus a comma give six
        // spans.
        for (List<WordPinBean> item : contentList) {
            RecyclerView recyclerView = new RecyclerView(this);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            GridLayoutManager glm2 = new GridLayoutManager(GuShiCiDetailActivity.this, item.size());
            recyclerView.setLayoutManager(glm2);
            BaseQuickAdapter<WordPinBean, BaseViewHolder> adapter3 = new BaseQuickAdapter<WordPinBean, BaseViewHolder>(R.layout.item_gushici_title_content, item) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, WordPinBean bean) {
                    baseViewHolder.setText(R.id.pinyin, bean.getPinYin());
                    baseViewHolder.setText(R.id.text, bean.getWord());
                }
            };

            recyclerView.setAdapter(adapter3);
            ll_content.addView(recyclerView);
        }

        // Each page change starts the new poem's audio and resets the button to the pause icon.
        play();
        isPlay = true;
        UiUtil.gone(play);
        UiUtil.visible(pause);

        // Reattached on every initPage call; the listener reads the fields, so it acts on the
        // current poem.
        play_music.setOnClickListener(view -> {
            if (isPlay) {
                isPlay = false;
                UiUtil.visible(play);
                UiUtil.gone(pause);
                MediaPlayerUtil.getMediaPlayer().stopPlay();
            } else {
                isPlay = true;
                play();
                UiUtil.gone(play);
                UiUtil.visible(pause);
            }
        });
    }

    private void play() {
        // The finish callback calls play again, so the audio loops until stopPlay is called.
        MediaPlayerUtil.getMediaPlayer().player(dataBean.getSound(), new MediaPlayerUtil.OnPlayFinishListener() {
            @Override
            public void onFinish() {
                play();
            }
        });
    }

    private void initGushiData() {
        titleList.clear();
        nameList.clear();

        // Title and author pinyin are space-separated with one token per character; indexing by
        // character count requires at least that many tokens.
        titleWordNum = dataBean.getName().length();
        nameWordNum = dataBean.getAuthor().length();
        String[] titlePinyinList = dataBean.getName_pinyin().split(" ");
        String[] namePinyinList = dataBean.getAuthor_pinyin().split(" ");
        for (int i = 0; i < dataBean.getName().length(); i++) {
            WordPinBean wordPinBean = new WordPinBean();
            wordPinBean.setPinYin(titlePinyinList[i]);
            wordPinBean.setWord(String.valueOf(dataBean.getName().charAt(i)));
            titleList.add(wordPinBean);
        }
        for (int i = 0; i < dataBean.getAuthor().length(); i++) {
            WordPinBean wordPinBean = new WordPinBean();
            wordPinBean.setPinYin(namePinyinList[i]);
            wordPinBean.setWord(String.valueOf(dataBean.getAuthor().charAt(i)));
            nameList.add(wordPinBean);
        }

        // Builds the title and author pinyin joined and followed by '-', e.g. title "a b" and
        // author "c" give "a-b-c-", then deletes every occurrence of it from the full pinyin,
        // leaving only the body's pinyin.
        String removeStr = "";
        for (int i = 0; i < titlePinyinList.length; i++) {
            removeStr += titlePinyinList[i] + "-";
        }
        for (int i = 0; i < namePinyinList.length; i++) {
            removeStr += namePinyinList[i] + "-";
        }
        String contentPinyinList = dataBean.getPinyin().replace(removeStr, "");
        // Skips the title and author in the content on the assumption that each of their
        // characters is followed by one separator; e.g. a 3-character title and a 2-character
        // author skip 10 characters.
        String contentStr = dataBean.getContent().substring((titleWordNum + nameWordNum) * 2);
        // Body pinyin and body text are both '-'-separated and read with the same index, so the
        // text needs at least as many tokens as the pinyin.
        String[] mulContentList = contentPinyinList.split("-");
        String[] contentStrList = contentStr.split("-");

        List<WordPinBean> tempContent = new ArrayList<>();
        for (int i = 0; i < mulContentList.length; i++) {
            // A comma, full stop or question mark closes the current line: the mark is added with
            // empty pinyin and the line goes into contentList. Tokens after the last such mark are
            // not added.
            if (mulContentList[i].equals("，") || mulContentList[i].equals("。") || mulContentList[i].equals("？")) {
                WordPinBean wordPinBean = new WordPinBean();
                wordPinBean.setPinYin("");
                wordPinBean.setWord(contentStrList[i]);
                tempContent.add(wordPinBean);

                contentList.add(tempContent);
                tempContent = new ArrayList<>();
            } else {
                WordPinBean wordPinBean = new WordPinBean();
                wordPinBean.setPinYin(mulContentList[i]);
                wordPinBean.setWord(contentStrList[i]);
                tempContent.add(wordPinBean);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when finishing; a pause with another screen on top keeps the audio and the static
        // poem.
        if (isFinishing()) {
            dataBean = null;
            MediaPlayerUtil.getMediaPlayer().stopPlay();
        }
    }
}

/*
 * Shows one Chinese character at a time from the static wordList, which a caller must fill before
 * launch. For each character it plays an animated stroke drawing, shows its pinyin, radical, word
 * and stroke-count text, and plays its audio. A grid of all the characters, previous and next
 * buttons, and a dialog after writing finishes all move nowPosition. Each move runs the same
 * steps: setText, then getOkhttp, then reset playNum, stop audio and call playMp3. getOkhttp
 * fetches stroke shapes and names on a background thread and fills a second grid on the UI thread.
 */
package com.elviza.szruanjian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.util.AudioPlayUtil;
import com.galtefen.basemoudle.util.MediaPlayerUtil;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.ToastUtil;
import com.google.gson.Gson;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.WordDetailBean;
import com.elviza.szruanjian.bean.WordPinBean;
import com.elviza.szruanjian.bean.XueTangBean;
import com.elviza.textcard.view.ChineseCharacterView;
import com.elviza.textcard.view.FontStrokeDataBean;
import com.elviza.textcard.view.FontStrokeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class XueTangStudyHanZiActivity extends FragmentActivity {
    /**
     * Must be non-null and hold at least one item before onCreate runs, because onCreate reads
     * element 0 at once. It is set to null in onPause when the activity finishes, so every launch
     * needs it filled again.
     */
    public static List<XueTangBean.ResultBean> wordList;
    ChineseCharacterView mChineseCharacterView;
    TextView pinyin;
    TextView bushou;
    TextView cizu;
    TextView bihua;
    RecyclerView rc_view;
    RecyclerView rc_word_view;
    /**
     * The character on screen, kept in step with nowPosition. setText, playMp3 and getOkhttp all
     * read it rather than taking the character as an argument, so it must be assigned before they
     * are called.
     */
    XueTangBean.ResultBean nowWordBean;
    /**
     * Backing list for the stroke grid adapter. It is cleared and refilled only when a server
     * response passes the checks in getOkhttp.
     */
    List<WordPinBean> bihuaList = new ArrayList<>();
    View study;
    View play;
    int nowPosition=0;
    View tv_last;
    View tv_next;
    /**
     * Counts finished plays of the current audio. playMp3 stops at 3 and resets it; each character
     * change also sets it to 0 before playing.
     */
    int playNum=0;
    /**
     * Loading indicator that getOkhttp shows; the failure, parse-error and success paths each
     * dismiss it on the UI thread.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_study_hanzi);
        Titlebar.initTitleBar(this);
        rc_view = findViewById(R.id.rc_view);
        rc_word_view = findViewById(R.id.rc_word_view);
        study = findViewById(R.id.study);
        play = findViewById(R.id.play);
        mChineseCharacterView = findViewById(R.id.mChineseCharacterView);
        pinyin = findViewById(R.id.pinyin);
        bushou = findViewById(R.id.bushou);
        cizu = findViewById(R.id.cizu);
        bihua = findViewById(R.id.bihua);
        tv_last = findViewById(R.id.tv_last);
        tv_next = findViewById(R.id.tv_next);

        promptDialog = new PromptDialog(this);
        //默认第一个字为选中词
        nowWordBean = wordList.get(0);
        // setText fills the text fields from nowWordBean, not from its argument, so nowWordBean
        // has to be assigned on the line above first.
        setText(nowWordBean);
        study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //学习模式：显示米字格，不自动书写
                mChineseCharacterView.setShowMedian(true);
                mChineseCharacterView.setAutoDraw(false);
                mChineseCharacterView.redraw(false);
            }
        });

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //演示模式：自动书写并播放读音
                mChineseCharacterView.setShowMedian(false);
                mChineseCharacterView.setAutoDraw(true);
                mChineseCharacterView.redraw(false);
                playMp3();
            }
        });

        //播放音频 演示汉字怎么读
        playMp3();
        // The stroke grid stays empty until this first request answers; if it fails, the grid is
        // never filled for this character.
        getOkhttp(this);

        //汉字列表，每行最多5个
        int spanCount = wordList.size();
        // Caps the columns at five, so 8 characters give 5 columns over two rows, while 3
        // characters give 3 columns in one row.
        spanCount = spanCount > 5 ? 5 : spanCount;
        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        rc_word_view.setLayoutManager(manager);
        BaseQuickAdapter<XueTangBean.ResultBean, BaseViewHolder> adapter = new BaseQuickAdapter<XueTangBean.ResultBean, BaseViewHolder>(R.layout.item_hanzi_box_big, wordList) {
            @Override
            protected void convert(BaseViewHolder helper, XueTangBean.ResultBean item) {
                helper.setText(R.id.tv,item.getZi());
            }
        };
        rc_word_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Updating nowPosition as well as nowWordBean lets the previous and next buttons
                // and the finish dialog carry on from the tapped character.
                nowPosition=position;
                nowWordBean = wordList.get(position);
                setText(nowWordBean);
                getOkhttp(XueTangStudyHanZiActivity.this);
                // The counter is reset so the newly chosen character gets a full set of three
                // plays.
                playNum = 0;
                MediaPlayerUtil.getMediaPlayer().stopPlay();
                playMp3();
            }
        });

        //书写完成后，提示进行下一个汉字
        mChineseCharacterView.setOnFinishListener(new ChineseCharacterView.OnFinishListener() {
            @Override
            public void onFinish() {
                AudioPlayUtil.palyWin(XueTangStudyHanZiActivity.this);
                // The next-character dialog is offered only below the last index. With 4
                // characters, finishing index 3 plays just the win sound.
                if(nowPosition<wordList.size()-1){
                    UtilDialog.showWarningDialog(XueTangStudyHanZiActivity.this, "取消", "确定", "是否进行下一个汉字书写？",
                            new OnDialogOnclikListener() {
                                //确定 点击事件
                                @Override
                                protected void confirm() {
                                    nowPosition++;
                                    nowWordBean = wordList.get(nowPosition);
                                    setText(nowWordBean);
                                    getOkhttp(XueTangStudyHanZiActivity.this);
                                    playNum = 0;
                                    MediaPlayerUtil.getMediaPlayer().stopPlay();
                                    playMp3();
                                }
                            });
                }
            }
        });

        tv_last.setOnClickListener(view -> {
            // This guard keeps the decrement from going below index 0. At index 0 only a toast is
            // shown.
            if(nowPosition>0){
                UtilDialog.showWarningDialog(XueTangStudyHanZiActivity.this, "取消", "确定", "是否进行上一个汉字书写？",
                        new OnDialogOnclikListener() {
                            //确定 点击事件
                            @Override
                            protected void confirm() {
                                nowPosition--;
                                nowWordBean = wordList.get(nowPosition);
                                setText(nowWordBean);
                                getOkhttp(XueTangStudyHanZiActivity.this);
                                playNum = 0;
                                MediaPlayerUtil.getMediaPlayer().stopPlay();
                                playMp3();
                            }
                        });
            }else{
                ToastUtil.toast("已经是第一个了");
            }
        });

        tv_next.setOnClickListener(view -> {
            // This guard keeps nowPosition++ inside the list. For a 4-item list, index 3 shows the
            // last-item toast instead of the dialog.
            if(nowPosition<wordList.size()-1){
                UtilDialog.showWarningDialog(XueTangStudyHanZiActivity.this, "取消", "确定", "是否进行下一个汉字书写？",
                        new OnDialogOnclikListener() {
                            //确定 点击事件
                            @Override
                            protected void confirm() {
                                nowPosition++;
                                nowWordBean = wordList.get(nowPosition);
                                setText(nowWordBean);
                                getOkhttp(XueTangStudyHanZiActivity.this);
                                playNum = 0;
                                MediaPlayerUtil.getMediaPlayer().stopPlay();
                                playMp3();
                            }
                        });
            }else{
                ToastUtil.toast("已经是最后一个了");
            }
        });
    }

    /**
     * Plays the character's audio and calls itself from the finish callback, so the audio repeats.
     * Tracing playNum from 0: the plays end with it at 1, then 2, then 3; the fourth call sees 3,
     * resets it to 0 and returns, so the sound plays three times.
     */
    final void playMp3() {
        if(playNum==3){
            playNum=0;
            return;
        }
        MediaPlayerUtil.getMediaPlayer()
                .player(nowWordBean.getResource_url(), new MediaPlayerUtil.OnPlayFinishListener() {
                    @Override
                    public void onFinish() {
                        playNum++;
                        playMp3();
                    }
                });
    }

    /**
     * The text fields come from nowWordBean, but the stroke lookup uses bean; every caller passes
     * nowWordBean, so both match. The stroke data comes from FontStrokeUtil's query for the
     * character, and the view is then set to draw automatically with the median guide shown.
     */
    final void setText(XueTangBean.ResultBean bean) {
        pinyin.setText(nowWordBean.getPinyin());
        bushou.setText(nowWordBean.getBushou());
        cizu.setText(nowWordBean.getZuci());
        bihua.setText(nowWordBean.getBihua());
        //获取数据
        FontStrokeDataBean strokeData = FontStrokeUtil.getInstance().query(bean.getZi());
        mChineseCharacterView.setStrokeInfo(strokeData.getStrokes())
                .setMedianPaths(strokeData.getMedians());

        //动画进行
        mChineseCharacterView.setAutoDraw(true);
        //动画同时进行米字格演示
        mChineseCharacterView.setShowMedian(true);
        mChineseCharacterView.redraw(true);
    }


    /**
     * Builds the request URL from the word_server string resource and the current character. The
     * new thread only enqueues the call, and OkHttp then runs the callbacks on its own thread, so
     * every view and dialog change is posted back with runOnUiThread. A new OkHttpClient is
     * created for each call.
     */
    public void getOkhttp(FragmentActivity activity) {
        promptDialog.showLoading("正在加载");
        new Thread(new Runnable() {
            @Override
            public void run() {
                String url = activity.getString(R.string.word_server) + "/getword?word=" + nowWordBean.getZi();
                Request request = new Request.Builder()
                        .url(url).get()
                        .build();
                OkHttpClient client = new OkHttpClient();
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                promptDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // 将返回结果响应的byte[]转换为String
                        String json = response.body().string();
                        Gson gson = new Gson();
                        WordDetailBean wordDetailBean;
                        try {
                            // If the body is not valid JSON for WordDetailBean, the dialog is
                            // dismissed and the stroke list is left unchanged.
                            wordDetailBean = gson.fromJson(json, WordDetailBean.class);
                        } catch (Exception e) {
                            activity.runOnUiThread(promptDialog::dismiss);
                            return;
                        }
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                promptDialog.dismiss();
                                // Only element 0 of each of the three lists is used, so each one
                                // must exist and be non-null before the grid is rebuilt. A late
                                // answer for an earlier word is dropped.
                                if (!nowWordBean.getZi().equals(call.request().url().queryParameter("word"))
                                        || wordDetailBean == null
                                        || wordDetailBean.getStroke_bh() == null
                                        || wordDetailBean.getStroke_bh().isEmpty()
                                        || wordDetailBean.getStroke_bh().get(0) == null
                                        || wordDetailBean.getStroke_shape() == null
                                        || wordDetailBean.getStroke_shape().isEmpty()
                                        || wordDetailBean.getStroke_shape().get(0) == null
                                        || wordDetailBean.getStroke_name() == null
                                        || wordDetailBean.getStroke_name().isEmpty()
                                        || wordDetailBean.getStroke_name().get(0) == null) {
                                    return;
                                }
                                bihuaList.clear();
                                // The first stroke_bh value sets the column count, clamped to the
                                // range 1 to 6: 9 gives 6, 4 stays 4, and 0 gives 1. The lower
                                // bound matters because GridLayoutManager rejects a span count
                                // below 1.
                                int spanCount = wordDetailBean.getStroke_bh().get(0);
                                spanCount = spanCount > 6 ? 6 : spanCount;
                                spanCount = spanCount < 1 ? 1 : spanCount;
                                GridLayoutManager manager = new GridLayoutManager(activity, spanCount);
                                rc_view.setLayoutManager(manager);
                                // A new adapter is bound to bihuaList on every accepted response.
                                // Each cell shows the stroke shape in tv and the stroke name in
                                // tv_name.
                                BaseQuickAdapter<WordPinBean, BaseViewHolder> adapter = new BaseQuickAdapter<WordPinBean, BaseViewHolder>(R.layout.item_hanzi_box, bihuaList) {
                                    @Override
                                    protected void convert(BaseViewHolder helper, WordPinBean item) {
                                        helper.setText(R.id.tv, item.getWord());
                                        helper.setText(R.id.tv_name, item.getPinYin());
                                    }
                                };
                                rc_view.setAdapter(adapter);
                                // Taking the shorter of the two lists keeps both get(i) calls in
                                // range; 5 shapes and 4 names give 4 cells.
                                int strokeCount = Math.min(wordDetailBean.getStroke_shape().get(0).size(),
                                        wordDetailBean.getStroke_name().get(0).size());
                                for (int i = 0; i < strokeCount; i++) {
                                    String shape = wordDetailBean.getStroke_shape().get(0).get(i);
                                    String name = wordDetailBean.getStroke_name().get(0).get(i);
                                    WordPinBean bean = new WordPinBean();
                                    bean.setPinYin(name);
                                    bean.setWord(shape);
                                    bihuaList.add(bean);
                                }
                                // The adapter was attached while bihuaList was still empty after
                                // the clear, so it has to be told the list has changed to show the
                                // new cells.
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the activity is leaving for good does this stop the audio and drop the static
        // list. An ordinary pause leaves both as they are, so playback can go on in the
        // background.
        if (isFinishing()) {
            MediaPlayerUtil.getMediaPlayer().stopPlay();
            wordList = null;
        }
    }
}

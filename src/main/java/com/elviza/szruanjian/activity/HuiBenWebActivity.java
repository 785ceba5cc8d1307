/*
 * Reads one picture book: its rich-text content in a WebView and its audio on a loop, with last
 * and next buttons that wrap around the whole book list after a confirmation dialog. onCreate
 * reloads the book file and puts the book at the nowIndex extra into the static resultBean.
 * initPage then renders that book and restarts the audio. The play_music button toggles playback
 * through isPlay, and onPause stops the audio when the screen is finishing.
 */
package com.elviza.szruanjian.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.util.MediaPlayerUtil;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.UiUtil;
import com.google.gson.Gson;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.HuiBenBean;
import com.elviza.szruanjian.util.WebViewUtil;

import java.util.ArrayList;
import java.util.List;

public class HuiBenWebActivity extends Activity {
    WebView webview;
    View play_music, play, pause;
    View tv_last, tv_next;
    /**
     * Position of the shown book in list, which matches the list screen's order because both read
     * the same file.
     */
    int nowIndex = 0;
    List<HuiBenBean.ResultBean> list = new ArrayList<>();
    /**
     * Set from nowIndex in onCreate, so a restored screen has its book too, and cleared in onPause
     * when finishing. initPage reads it.
     */
    public static HuiBenBean.ResultBean resultBean;

    /**
     * True while audio plays; initPage sets it back to true because it always starts playback.
     */
    boolean isPlay = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huiben_detail);
        Titlebar.initTitleBar(this);
        webview = findViewById(R.id.webview);
        play_music = findViewById(R.id.play_music);
        play = findViewById(R.id.play);
        pause = findViewById(R.id.pause);
        tv_last = findViewById(R.id.tv_last);
        tv_next = findViewById(R.id.tv_next);

        // Defaults to the first book when the extra is missing.
        nowIndex = getIntent().getIntExtra("nowIndex", 0);
        dealListFile("HuiBeng.json");
        resultBean = list.get(nowIndex);
        initPage();

        play_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            }
        });

        // Steps back only after the dialog is confirmed, wrapping from the first book to the last;
        // e.g. with 4 books, index 0 goes to 3.
        tv_last.setOnClickListener(view -> {
            UtilDialog.showWarningDialog(HuiBenWebActivity.this, "取消", "确定", "是否继续下一个？", new OnDialogOnclikListener() {
                @Override
                protected void confirm() {
                    --nowIndex;
                    if (nowIndex == -1) {
                        nowIndex = list.size() - 1;
                    }
                    resultBean = list.get(nowIndex);
                    initPage();
                }
            });
        });

        // Steps forward only after confirmation, wrapping from the last book to index 0.
        tv_next.setOnClickListener(view -> {
            UtilDialog.showWarningDialog(HuiBenWebActivity.this, "取消", "确定", "是否继续下一个？", new OnDialogOnclikListener() {
                @Override
                protected void confirm() {
                    ++nowIndex;
                    if (nowIndex == list.size()) {
                        nowIndex = 0;
                    }
                    resultBean = list.get(nowIndex);
                    initPage();
                }
            });
        });
    }

    /**
     * Called after every change of resultBean: renders the new content, restarts the audio, shows
     * the pause icon and scrolls to the top, so the new book does not open at the old scroll
     * offset.
     */
    final void initPage() {
        WebViewUtil.initRichTextWebview(webview, resultBean.getBooks_content(), 1);
        play();
        isPlay = true;
        UiUtil.gone(play);
        UiUtil.visible(pause);
        webview.scrollTo(0, 0);
    }

    private void play() {
        // Restarting from the finish callback loops the audio until stopPlay is called.
        MediaPlayerUtil.getMediaPlayer().player(resultBean.getResource_url(), new MediaPlayerUtil.OnPlayFinishListener() {
            @Override
            public void onFinish() {
                play();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when finishing; a pause with another screen on top keeps the book playing.
        if (isFinishing()) {
            MediaPlayerUtil.getMediaPlayer().stopPlay();
            resultBean = null;
        }
    }

    public void dealListFile(String assetsName) {
        // Clearing first keeps a repeat call from duplicating the books.
        list.clear();
        String data = SimulateNetAPI.getOriginalFundData(BaseApplication.Companion.getInstance(), assetsName);
        Gson gson = new Gson();
        HuiBenBean fileBean = gson.fromJson(data, HuiBenBean.class);
        List<HuiBenBean.ResultBean> filelist = fileBean.getResult();
        list.addAll(filelist);
    }
}

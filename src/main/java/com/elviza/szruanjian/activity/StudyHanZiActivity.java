/*
 * Lets the user practise writing the characters of a word passed in the intent, one character at a
 * time. The word is split into single characters, and nowPosition and word track the current one.
 * That character drives two things: the local stroke animation in setText, and a server lookup in
 * getOkhttp whose answer fills the pinyin, radical, stroke-count, idiom and stroke-order views.
 * Grid taps, the previous and next buttons and a finished drawing all move nowPosition, set word,
 * then call setText followed by getOkhttp, so both halves of the screen switch together.
 */
package com.elviza.szruanjian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtefen.basemoudle.gdt.OnDialogOnclikListener;
import com.galtefen.basemoudle.gdt.UtilDialog;
import com.galtefen.basemoudle.util.AudioPlayUtil;
import com.galtefen.basemoudle.util.Titlebar;
import com.galtefen.basemoudle.util.ToastUtil;
import com.google.gson.Gson;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.bean.WordDetailBean;
import com.elviza.szruanjian.bean.WordPinBean;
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

public class StudyHanZiActivity extends FragmentActivity {
    RecyclerView rc_view;
    /**
     * One entry per stroke of the current character, with the stroke shape in word and its name in
     * pinYin; it is refilled only when a server answer for the current character is accepted.
     */
    List<WordPinBean> bihuaList = new ArrayList<>();
    private PromptDialog promptDialog;
    /**
     * ciyu is the whole word from the intent; word is the single character now shown, and the
     * background thread in getOkhttp reads it to build the request URL.
     */
    String ciyu = "", word = "";
    TextView pinyin, bushou, cizu, bihua;
    View play, study;
    ChineseCharacterView mChineseCharacterView;
    List<String> wordList = new ArrayList<>();
    RecyclerView rc_word_view;
    /**
     * Index into wordList; the checks before every increment and decrement keep it between 0 and
     * wordList.size() - 1.
     */
    int nowPosition = 0;
    View tv_last, tv_next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_hanzi);
        Titlebar.initTitleBar(this);
        rc_view = findViewById(R.id.rc_view);
        rc_word_view = findViewById(R.id.rc_word_view);
        study = findViewById(R.id.study);
        play = findViewById(R.id.play);
        pinyin = findViewById(R.id.pinyin);
        bushou = findViewById(R.id.bushou);
        cizu = findViewById(R.id.cizu);
        bihua = findViewById(R.id.bihua);
        tv_last = findViewById(R.id.tv_last);
        tv_next = findViewById(R.id.tv_next);

        mChineseCharacterView = findViewById(R.id.mChineseCharacterView);
        promptDialog = new PromptDialog(this);

        // The extra must be a non-empty string, because the first character is loaded at once
        // through wordList.get(0); for example "你好" gives ["你", "好"] with word "你".
        ciyu = getIntent().getStringExtra("ciyu");
        for (int i = 0; i < ciyu.length(); i++) {
            wordList.add(String.valueOf(ciyu.charAt(i)));
        }
        word = wordList.get(0);
        setText(word);

        // Study mode shows the median guide lines and stops automatic writing so the user traces
        // the strokes; both flags are set before redraw so the restart uses them.
        study.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChineseCharacterView.setShowMedian(true);
                // 停止自动书写
                mChineseCharacterView.setAutoDraw(false);
                // 重新开始唤出笔顺提示
                mChineseCharacterView.redraw(false);
            }
        });
        // Demo mode hides the guides and replays the automatic writing of the same character.
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mChineseCharacterView.setShowMedian(false);
                // 开始自动书写
                mChineseCharacterView.setAutoDraw(true);
                // 重新绘制
                mChineseCharacterView.redraw(false);
            }
        });

        // Fetches details for the first character; setText has already set word, which getOkhttp
        // reads.
        getOkhttp(this);

        int count = wordList.size();
        // Column count is the character count capped at five, so 3 characters give 3 columns and 8
        // characters give 5 columns over two rows.
        int line = count > 5 ? 5 : count;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, line);
        rc_word_view.setLayoutManager(gridLayoutManager);
        BaseQuickAdapter wordAda = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hanzi_box_big, wordList) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String o) {
                baseViewHolder.setText(R.id.tv, o);
            }
        };
        rc_word_view.setAdapter(wordAda);
        wordAda.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {//条目点击监听
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap jumps straight to that character without a confirmation dialog; word must
                // be updated before getOkhttp because the request is built from the field.
                nowPosition = position;
                word = wordList.get(nowPosition);
                setText(word);
                getOkhttp(StudyHanZiActivity.this);
            }
        });


        // When the user completes a character, a win sound plays; unless this is the last
        // character, a dialog offers to advance, and cancelling keeps the current character.
        mChineseCharacterView.setOnFinishListener(new ChineseCharacterView.OnFinishListener() {
            @Override
            public void onFinish() {
                AudioPlayUtil.palyWin(StudyHanZiActivity.this);
                if (nowPosition < wordList.size() - 1)
                    UtilDialog.showWarningDialog(StudyHanZiActivity.this, "取消", "确定", "是否进行下一个汉字书写？", new OnDialogOnclikListener() {
                        @Override
                        protected void confirm() {
                            nowPosition++;
                            word = wordList.get(nowPosition);
                            setText(word);
                            getOkhttp(StudyHanZiActivity.this);
                        }
                    });
            }
        });

        // Moving back asks for confirmation only when a previous character exists; at index 0 a
        // toast is shown instead.
        tv_last.setOnClickListener(v -> {
            if (nowPosition > 0)
                UtilDialog.showWarningDialog(this, "取消", "确定", "是否进行上一个汉字书写？", new OnDialogOnclikListener() {
                    @Override
                    protected void confirm() {
                        nowPosition--;
                        word = wordList.get(nowPosition);
                        setText(word);
                        getOkhttp(StudyHanZiActivity.this);
                    }
                });
            else
                ToastUtil.toast("已经是第一个了");
        });
        // Mirrors the previous button: it advances only while a later character exists.
        tv_next.setOnClickListener(v -> {
            if (nowPosition < wordList.size() - 1)
                UtilDialog.showWarningDialog(this, "取消", "确定", "是否进行下一个汉字书写？", new OnDialogOnclikListener() {
                    @Override
                    protected void confirm() {
                        nowPosition++;
                        word = wordList.get(nowPosition);
                        setText(word);
                        getOkhttp(StudyHanZiActivity.this);
                    }
                });
            else
                ToastUtil.toast("已经是最后一个了");
        });

    }

    /**
     * Loads the stroke outlines and median paths for one character from FontStrokeUtil's local
     * data and starts the auto-drawn demo with guides. Longer strings are rejected with a toast
     * and leave the view unchanged. Only the drawing is updated here; the text views come from
     * getOkhttp.
     */
    final void setText(String str) {
        if (str.length() > 1) {
            Toast.makeText(this, "只能查询单个字", Toast.LENGTH_SHORT).show();
            return;
        }

        FontStrokeDataBean dataBean = FontStrokeUtil.getInstance().query(str);
        mChineseCharacterView.setStrokeInfo(dataBean.getStrokes()).setMedianPaths(dataBean.getMedians());


        mChineseCharacterView.setAutoDraw(true);
        mChineseCharacterView.setShowMedian(true);
        mChineseCharacterView.redraw(true);

    }

    /**
     * Shows the loading dialog, then a new thread builds a GET URL from the word_server string
     * resource plus the current word and enqueues it with OkHttp, whose callbacks run off the main
     * thread. A failed call, a parsed answer and a parse error each dismiss the dialog through
     * runOnUiThread before anything touches the views.
     */
    public void getOkhttp(FragmentActivity activity) {
        promptDialog.showLoading("正在加载");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // word is read when this thread runs, so the request carries whichever character
                // is current at that moment.
                String url = activity.getString(R.string.word_server) + "/getword?word=" + word;
                final Request request = new Request.Builder()
                        .url(url)
                        .get()//默认就是GET请求，可以不写
                        .build();
                OkHttpClient okHttpClient = new OkHttpClient();
                okHttpClient.newCall(request).enqueue(new Callback() {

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
                        // The body is read on OkHttp's callback thread, before Gson parsing, so no
                        // view work happens here.
                        String string = response.body().string();
                        Gson gson = new Gson();
                        try {
                            WordDetailBean bean = gson.fromJson(string, WordDetailBean.class);
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    promptDialog.dismiss();
                                    // A late answer for an earlier character is dropped.
                                    if (!word.equals(call.request().url().queryParameter("word")))
                                        return;
                                    // Clearing only after the staleness check means a late answer
                                    // cannot wipe the strokes of the character now shown.
                                    bihuaList.clear();

                                    // The stroke grid's column count is the first stroke_bh value
                                    // capped at six, so 4 gives 4 columns and 9 gives 6.
                                    int size = bean.getStroke_bh().get(0);
                                    int line = size > 6 ? 6 : size;

                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, line);
                                    rc_view.setLayoutManager(gridLayoutManager);
                                    // Each accepted answer builds a new adapter over the shared
                                    // bihuaList; the entries are added further down, and
                                    // notifyDataSetChanged makes them appear.
                                    BaseQuickAdapter bihuaAda = new BaseQuickAdapter<WordPinBean, BaseViewHolder>(R.layout.item_hanzi_box, bihuaList) {
                                        @Override
                                        protected void convert(BaseViewHolder baseViewHolder, WordPinBean o) {
                                            baseViewHolder.setText(R.id.tv, o.getWord());
                                            baseViewHolder.setText(R.id.tv_name, o.getPinYin());
                                        }
                                    };
                                    rc_view.setAdapter(bihuaAda);

                                    // Only the first element of the spell and radical lists is
                                    // shown.
                                    pinyin.setText(bean.getSpell().get(0));
                                    bushou.setText(bean.getRadical().get(0));
                                    String result = "";
                                    // dealCount reaches 16 before the sixteenth idiom would be
                                    // appended, so at most 15 idioms are shown, each followed by
                                    // four spaces.
                                    int dealCount = 0;
                                    for (String s : bean.getIdiom()) {
                                        dealCount++;
                                        if (dealCount == 16)
                                            break;
                                        result += s + "    ";
                                    }
                                    cizu.setText(result);

                                    // The displayed stroke count is the size of the first
                                    // stroke_shape list.
                                    bihua.setText(bean.getStroke_shape().get(0).size() + "");

                                    for (int i = 0; i < bean.getStroke_shape().get(0).size(); i++) {
                                        String shape = bean.getStroke_shape().get(0).get(i);
                                        // stroke_name.get(0) is indexed in step with
                                        // stroke_shape.get(0), so it must hold at least as many
                                        // entries.
                                        String name = bean.getStroke_name().get(0).get(i);
                                        WordPinBean wordPinBean = new WordPinBean();
                                        wordPinBean.setPinYin(name);
                                        wordPinBean.setWord(shape);
                                        bihuaList.add(wordPinBean);
                                    }
                                    bihuaAda.notifyDataSetChanged();

                                }
                            });
                        } catch (Exception e) {
                            // A body that Gson cannot parse only closes the loading dialog; the
                            // views keep the previous character's details.
                            activity.runOnUiThread(promptDialog::dismiss);
                        }
                    }
                });
            }
        }).start();
    }
}

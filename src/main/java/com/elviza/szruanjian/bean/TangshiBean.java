/*
 * Gson target for the poem collection: a data array of poems. Each poem holds name, author, their
 * pinyin, the pinyin and content strings, yiwen, zhushi and sound, all as strings read through
 * getters.
 */
package com.elviza.szruanjian.bean;

import java.util.List;

/**
 * The poems of assets/TangShiSanBaiShou.json.
 */
public class TangshiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One poem. content and pinyin are "-"-separated pieces: title, author, then the body with
     * its punctuation (see GuShiCiDetailActivity.initGushiData).
     */
    public static class DataBean {
        private String name;
        private String author;
        private String name_pinyin;
        private String author_pinyin;
        private String pinyin;
        private String content;
        private String yiwen;
        private String zhushi;
        private String sound;

        public String getName() {
            return name;
        }

        public String getAuthor() {
            return author;
        }

        public String getName_pinyin() {
            return name_pinyin;
        }

        public String getAuthor_pinyin() {
            return author_pinyin;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getContent() {
            return content;
        }

        public String getYiwen() {
            return yiwen;
        }

        public String getZhushi() {
            return zhushi;
        }

        public String getSound() {
            return sound;
        }
    }
}

package com.elviza.szruanjian.bean;

import java.util.List;

/**
 * The characters of one study-hall book, assets/xuetang/*.json.
 */
public class XueTangBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One character with its pinyin, radical, words, stroke count and audio URL.
     */
    public static class ResultBean {
        private String zi;
        private String pinyin;
        private String bushou;
        private String zuci;
        private String bihua;
        private String resource_url;

        public String getZi() {
            return zi;
        }

        public String getPinyin() {
            return pinyin;
        }

        public String getBushou() {
            return bushou;
        }

        public String getZuci() {
            return zuci;
        }

        public String getBihua() {
            return bihua;
        }

        public String getResource_url() {
            return resource_url;
        }
    }
}

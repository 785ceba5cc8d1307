package com.elviza.szruanjian.bean;

import java.util.List;

/**
 * One picture-card category, read from assets/shizi/*.json.
 */
public class ShiZiBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One card: its word, picture, and two audio URLs (url_1 Chinese, url_2 English).
     */
    public static class ResultBean {
        private String resource_name;
        private String resource_img;
        private String resource_url_1;
        private String resource_url_2;

        public String getResource_name() {
            return resource_name;
        }

        public String getResource_img() {
            return resource_img;
        }

        public String getResource_url_1() {
            return resource_url_1;
        }

        public String getResource_url_2() {
            return resource_url_2;
        }
    }
}

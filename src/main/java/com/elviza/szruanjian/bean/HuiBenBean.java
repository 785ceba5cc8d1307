/*
 * Gson target for the picture-book list: a result array of books, each with name, cover image,
 * brief, rich-text content and a resource URL. All fields are strings, read through getters.
 */
package com.elviza.szruanjian.bean;

import java.util.List;

/**
 * The picture books of assets/HuiBeng.json.
 */
public class HuiBenBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * One book; books_content is its rich-text HTML.
     */
    public static class ResultBean {
        /**
         * There are no setters, so only Gson's reflection fills these fields.
         */
        private String books_name;
        private String books_img;
        private String brief;
        private String books_content;
        private String resource_url;

        public String getBooks_name() {
            return books_name;
        }

        public String getBooks_img() {
            return books_img;
        }

        public String getBrief() {
            return brief;
        }

        public String getBooks_content() {
            return books_content;
        }

        public String getResource_url() {
            return resource_url;
        }
    }
}

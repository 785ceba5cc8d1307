package com.elviza.szruanjian.bean;

/**
 * A word (or stroke shape) with its pinyin (or stroke name), shown as a pair in the grids.
 */
public class WordPinBean {

    private String word;
    private String pinYin;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }
}

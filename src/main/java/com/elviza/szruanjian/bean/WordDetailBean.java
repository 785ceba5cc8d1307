/*
 * Gson target for the character server's reply. It holds parallel lists for spell, radical, idiom
 * and stroke count, and per-character lists of stroke shapes and stroke names.
 */
package com.elviza.szruanjian.bean;

import java.util.List;

/**
 * The word server's answer for one character; each list has one entry per character asked.
 */
public class WordDetailBean {

    private List<String> spell;
    private List<String> radical;
    private List<String> idiom;
    private List<Integer> stroke_bh;
    /**
     * Nested per character: the outer index picks the character, and the inner list holds its
     * strokes, paired by index with stroke_name.
     */
    private List<List<String>> stroke_shape;
    private List<List<String>> stroke_name;

    public List<String> getSpell() {
        return spell;
    }

    public List<String> getRadical() {
        return radical;
    }

    public List<String> getIdiom() {
        return idiom;
    }

    public List<Integer> getStroke_bh() {
        return stroke_bh;
    }

    public List<List<String>> getStroke_shape() {
        return stroke_shape;
    }

    public List<List<String>> getStroke_name() {
        return stroke_name;
    }
}

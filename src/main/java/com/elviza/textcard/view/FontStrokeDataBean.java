package com.elviza.textcard.view;

import java.util.List;

/**
 * One character's stroke data in the format of hanzi-writer-data: each stroke's outline as an SVG
 * path, and each stroke's median as [x, y] points, on a 1024 box with y upwards.
 */
public class FontStrokeDataBean {

    private List<String> strokes;
    private List<List<List<Integer>>> medians;

    public List<String> getStrokes() {
        return strokes;
    }

    public List<List<List<Integer>>> getMedians() {
        return medians;
    }
}

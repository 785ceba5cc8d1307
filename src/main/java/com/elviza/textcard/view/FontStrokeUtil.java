package com.elviza.textcard.view;

import com.galtefen.basemoudle.BaseApplication;
import com.galtefen.basemoudle.util.SimulateNetAPI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Stroke data of the characters that the app's writing screens can show, read once from the
 * asset stroke/strokes.json (a map from character to its data).
 */
public class FontStrokeUtil {

    private static FontStrokeUtil instance;
    private final Map<String, FontStrokeDataBean> data;

    private FontStrokeUtil() {
        String json = SimulateNetAPI.getOriginalFundData(BaseApplication.getInstance(), "stroke/strokes.json");
        data = new Gson().fromJson(json, new TypeToken<Map<String, FontStrokeDataBean>>() {
        }.getType());
    }

    public static synchronized FontStrokeUtil getInstance() {
        if (instance == null) {
            instance = new FontStrokeUtil();
        }
        return instance;
    }

    /**
     * The data of character, or null when the app has none for it.
     */
    public FontStrokeDataBean query(String character) {
        return data.get(character);
    }
}

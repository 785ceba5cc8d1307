/*
 * Holds a parsed pinyin list response: a status, a message, a name and a list of entries. Each
 * entry carries a name, several text fields, up to eight audio references and a list of images.
 * Field names match the JSON keys, so Gson can fill them when PinYinFragment parses a bundled
 * file. Each entry also has a bg_res value that PinYinFragment overwrites after parsing to pick
 * one of three row backgrounds. getAudioList gathers the audio fields into one ordered list.
 */
package com.elviza.szruanjian.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class PinYinBean {

    /**
     * A boxed Integer, so a response with no status key leaves it null rather than 0.
     */
    private Integer status;
    private String msg;
    private String name;
    private List<ResultBean> result;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        private Integer id;
        private String name;
        private String rpy_pos;
        private String rpy_pos_act;
        private String rpy_sd;



        private String rpy_py;
        private String rpy_fs;
        private String rpy_text;
        private String rpy_audio_1;
        private String rpy_audio_2;
        private String rpy_audio_3;
        private String rpy_audio_4;
        private String rpy_audio_5;
        private String rpy_audio_6;

        private String rpy_audio_7;
        private String rpy_audio_8;


        /**
         * Image references for the entry; the field stays null when the JSON has no rpy_image key.
         */
        private List<String> rpy_image;

        /**
         * A scratch field that every getAudioList call rebuilds. It has no setter and carries
         * nothing from one call to the next.
         */
        private List<String> audioList;
        /**
         * Background style index 0, 1 or 2. PinYinFragment.dealListFile assigns it in rotation,
         * and its row binding switches on it. It stays 0 until then.
         */
        public int bg_res;

        /**
         * Builds a new list on each call, so changes made to a returned list are not seen by later
         * calls. Slots 1 to 5 are always added, even when null or empty. Slots 6 to 8 are added
         * only when TextUtils.isEmpty is false, and that check rejects both null and the empty
         * string. Example: with slot 6 empty and slots 7 and 8 set, the list has seven entries and
         * slot 7 sits at index 5. Once a slot is skipped, indices after 4 no longer equal the slot
         * number minus one.
         */
        public List<String> getAudioList() {
            audioList = new ArrayList<>();
            audioList.add(rpy_audio_1);
            audioList.add(rpy_audio_2);
            audioList.add(rpy_audio_3);
            audioList.add(rpy_audio_4);
            audioList.add(rpy_audio_5);
            if(!TextUtils.isEmpty(rpy_audio_6)){
                audioList.add(rpy_audio_6);
            }
            if(!TextUtils.isEmpty(rpy_audio_7)){
                audioList.add(rpy_audio_7);
            }
            if(!TextUtils.isEmpty(rpy_audio_8)){
                audioList.add(rpy_audio_8);
            }
            return audioList;
        }

        public String getRpy_audio_6() {
            return rpy_audio_6;
        }

        public void setRpy_audio_6(String rpy_audio_6) {
            this.rpy_audio_6 = rpy_audio_6;
        }

        public String getRpy_audio_7() {
            return rpy_audio_7;
        }

        public void setRpy_audio_7(String rpy_audio_7) {
            this.rpy_audio_7 = rpy_audio_7;
        }

        public String getRpy_audio_8() {
            return rpy_audio_8;
        }

        public void setRpy_audio_8(String rpy_audio_8) {
            this.rpy_audio_8 = rpy_audio_8;
        }

        public List<String> getRpy_image() {
            return rpy_image;
        }

        public void setRpy_image(List<String> rpy_image) {
            this.rpy_image = rpy_image;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRpy_pos() {
            return rpy_pos;
        }

        public void setRpy_pos(String rpy_pos) {
            this.rpy_pos = rpy_pos;
        }

        public String getRpy_pos_act() {
            return rpy_pos_act;
        }

        public void setRpy_pos_act(String rpy_pos_act) {
            this.rpy_pos_act = rpy_pos_act;
        }

        public String getRpy_sd() {
            return rpy_sd;
        }

        public void setRpy_sd(String rpy_sd) {
            this.rpy_sd = rpy_sd;
        }

        public String getRpy_py() {
            return rpy_py;
        }

        public void setRpy_py(String rpy_py) {
            this.rpy_py = rpy_py;
        }

        public String getRpy_fs() {
            return rpy_fs;
        }

        public void setRpy_fs(String rpy_fs) {
            this.rpy_fs = rpy_fs;
        }

        public String getRpy_text() {
            return rpy_text;
        }

        public void setRpy_text(String rpy_text) {
            this.rpy_text = rpy_text;
        }

        public String getRpy_audio_1() {
            return rpy_audio_1;
        }

        public void setRpy_audio_1(String rpy_audio_1) {
            this.rpy_audio_1 = rpy_audio_1;
        }

        public String getRpy_audio_2() {
            return rpy_audio_2;
        }

        public void setRpy_audio_2(String rpy_audio_2) {
            this.rpy_audio_2 = rpy_audio_2;
        }

        public String getRpy_audio_3() {
            return rpy_audio_3;
        }

        public void setRpy_audio_3(String rpy_audio_3) {
            this.rpy_audio_3 = rpy_audio_3;
        }

        public String getRpy_audio_4() {
            return rpy_audio_4;
        }

        public void setRpy_audio_4(String rpy_audio_4) {
            this.rpy_audio_4 = rpy_audio_4;
        }

        public String getRpy_audio_5() {
            return rpy_audio_5;
        }

        public void setRpy_audio_5(String rpy_audio_5) {
            this.rpy_audio_5 = rpy_audio_5;
        }
    }
}

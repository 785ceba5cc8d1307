package com.elviza.szruanjian;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A local server at the address of the word_server setting, answering for the writing screens.
 */
public class WordServer {

    static MockWebServer start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(answer("洗")));
        server.start(InetAddress.getByName("127.0.0.1"), 3006);
        return server;
    }

    /**
     * An answer of seven strokes whose pinyin and radical name the character.
     */
    static String answer(String word) {
        return "{\"spell\":[\"py_" + word + "\"],\"radical\":[\"rad_" + word + "\"],\"idiom\":[\"" + word + "一\",\"" + word + "二\"],"
                + "\"stroke_bh\":[7],\"stroke_shape\":[[\"一\",\"丨\",\"丿\",\"㇏\",\"丶\",\"一\",\"丨\"]],"
                + "\"stroke_name\":[[\"横\",\"竖\",\"撇\",\"捺\",\"点\",\"横\",\"竖\"]]}";
    }

    /**
     * Waits for the screen's request for word and checks that the answer is shown.
     */
    static void assertShown(MockWebServer server, Activity activity, String word) throws Exception {
        RecordedRequest request = server.takeRequest();
        assertEquals("/getword", request.getRequestUrl().encodedPath());
        assertEquals(word, request.getRequestUrl().queryParameter("word"));
        RecyclerView strokes = activity.findViewById(R.id.rc_view);
        for (int i = 0; i < 100 && !TestUtil.text(activity.getWindow().getDecorView(), R.id.pinyin).equals("py_" + word); i++) {
            Thread.sleep(20);
            TestUtil.idle(10);
        }
        assertEquals("py_" + word, TestUtil.text(activity.getWindow().getDecorView(), R.id.pinyin));
        assertEquals("rad_" + word, TestUtil.text(activity.getWindow().getDecorView(), R.id.bushou));
        assertEquals(word + "一    " + word + "二    ", TestUtil.text(activity.getWindow().getDecorView(), R.id.cizu));
        assertEquals("7", TestUtil.text(activity.getWindow().getDecorView(), R.id.bihua));
        assertEquals(7, strokes.getAdapter().getItemCount());
        assertEquals("撇", TestUtil.text(TestUtil.item(strokes, 2), R.id.tv_name));
    }
}

package com.elviza.szruanjian;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A local server at the address of the word_server setting, answering for the writing screens.
 */
public class WordServer {

    static MockWebServer start(String... answers) throws Exception {
        MockWebServer server = new MockWebServer();
        for (String answer : answers) {
            server.enqueue(new MockResponse().setBody(answer));
        }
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

    static void assertAsked(MockWebServer server, String word) throws Exception {
        RecordedRequest request = server.takeRequest();
        assertEquals("/getword", request.getRequestUrl().encodedPath());
        assertEquals(word, request.getRequestUrl().queryParameter("word"));
    }

    /**
     * Lets the answer's callback reach the main thread.
     */
    static void waitUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            TestUtil.idle(10);
        }
        Thread.sleep(100);
        TestUtil.idle(10);
    }

    /**
     * The loading dialog is gone after an answer that is no word's detail.
     */
    static void assertDismissed() throws Exception {
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The stroke grid of the answer: seven strokes, the third named 撇.
     */
    static void assertStrokes(Activity activity) {
        RecyclerView strokes = activity.findViewById(R.id.rc_view);
        assertEquals(7, strokes.getAdapter().getItemCount());
        assertEquals("丿", TestUtil.text(TestUtil.item(strokes, 2), R.id.tv));
        assertEquals("撇", TestUtil.text(TestUtil.item(strokes, 2), R.id.tv_name));
    }
}

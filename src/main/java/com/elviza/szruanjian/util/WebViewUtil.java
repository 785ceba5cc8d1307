package com.elviza.szruanjian.util;

import android.webkit.WebView;

public class WebViewUtil {

    /**
     * Shows rich-text html in webView with its images fitted to the width. Relative image paths
     * are read from the app's assets. type 1 is a picture book, whose text is shown larger.
     */
    public static void initRichTextWebview(WebView webView, String html, int type) {
        String size = type == 1 ? "20px" : "16px";
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/>"
                + "<style>body{font-size:" + size + ";line-height:1.6}img{max-width:100%;height:auto}</style>"
                + "</head><body>" + html + "</body></html>";
        webView.loadDataWithBaseURL("file:///android_asset/", page, "text/html", "utf-8", null);
    }
}

/*
 * Static helpers for NativeExpressAD2 ads that share no state. showCustomAd creates an ad for the
 * activity, sets a 300 by 300 size and video options, then requests one ad. getVideoPlayPolicy
 * turns a policy code into 1 or 2, deciding code 0 from the current Wi-Fi connection.
 */
package com.galtefen.basemoudle.gdt;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galtefen.basemoudle.adutil.manager.listener.OnADLoadFaildListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.VideoOption2;

public class UtilAd2 {


    public static void showCustomAd(ViewGroup contentView, Activity thisActivity, OnADLoadFaildListener onADLoadFaildListener) {
        try {
            // contentView and the failure listener go only to MyNativeExpressADListener2, so this
            // method never touches the view itself.
            NativeExpressAD2 nativeExpressAD2 = new NativeExpressAD2(thisActivity, "YOUR_PLACEMENT_ID", new MyNativeExpressADListener2(contentView, onADLoadFaildListener));
            nativeExpressAD2.setAdSize(300, 300);
            // 单独设置广告的视频播放策略配置
            VideoOption2.Builder builder = new VideoOption2.Builder();
            VideoOption2.Builder videoOption2Build = builder.setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI)
                    .setAutoPlayMuted(true)// 设置视频的初始化静音状态, true：静音播放；false：非静音播放。
                    .setDetailPageMuted(false)// 设置点击进入详情页后的视频静音状态, true：静音播放；false：非静音播放。
                    .setMaxVideoDuration(0)
                    .setMinVideoDuration(0);
            nativeExpressAD2.setVideoOption2(videoOption2Build.build());
            // Requests a single ad after all options are set.
            nativeExpressAD2.loadAd(1);
        } catch (NumberFormatException e) {
            Log.w("ContentValues", "ad size invalid.");
            Toast.makeText(thisActivity, "请输入合法的宽高数值", Toast.LENGTH_SHORT).show();
        }
    }


    public static int getVideoPlayPolicy(int videoPlayPlicy, Context context) {
        // Codes 1 and 2 are returned unchanged.
        if (videoPlayPlicy == 1) {
            return 1;
        } else if (videoPlayPlicy == 0) {
            // wifi 连接时返回 1，否则返回 2
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A null NetworkInfo or a disconnected Wi-Fi network gives 2, so code 0 gives 1 only
            // on connected Wi-Fi.
            return info == null || !info.isConnected() ? 2
                    : 1;
        } else if (videoPlayPlicy == 2) {
            return 2;
        }
        // Any other code, such as 3 or -1, gives 0.
        return 0;
    }


}

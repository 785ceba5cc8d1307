/*
 * Decides how the app starts. PrivacyDialog.check runs first, and its callback reports a from
 * code. Code 0 shows the splash ad here, using the inherited container and skipView, and then goes
 * to MainActivity. Any other code starts SplashActivity1 with from = 0 and closes this screen.
 */
package com.elviza.szruanjian.activity;

import android.content.Intent;
import android.os.Bundle;

import com.galtefen.basemoudle.adutil.manager.SplashManager;
import com.galtefen.basemoudle.base.BaseSplashActivity;
import com.galtefen.basemoudle.privacy.PrivacyDialog;

public class SplashActivity extends BaseSplashActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrivacyDialog.check(this, new PrivacyDialog.OnLoadSplashADListener() {
            @Override
            public void load(int from) {
                if (from == 0) {
                    SplashManager.showAD(SplashActivity.this, container, skipView, getToActivityClass());
                } else {
                    // This screen is finished right after the launch, so back does not return to
                    // it.
                    Intent intent = new Intent(SplashActivity.this, SplashActivity1.class);
                    intent.putExtra("from", 0);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }
            }
        });
    }

    /**
     * Destination passed to SplashManager.showAD when the ad flow ends.
     */
    @Override
    public Class getToActivityClass() {
        return MainActivity.class;
    }
}

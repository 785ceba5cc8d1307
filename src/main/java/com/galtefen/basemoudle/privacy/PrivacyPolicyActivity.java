/*
 * Shows the privacy policy layout and gives the status bar the app colour.
 */
package com.galtefen.basemoudle.privacy;

import android.app.Activity;
import android.os.Bundle;

import com.elviza.szruanjian.R;
import com.galtefen.basemoudle.util.Titlebar;

public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Titlebar.initTitleBar(this);
    }
}

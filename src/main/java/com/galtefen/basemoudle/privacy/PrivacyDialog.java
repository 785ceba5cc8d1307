/*
 * check either reports an earlier agreement at once with load(0), or shows a non-cancelable
 * dialog. Its tips text carries two clickable names that open the terms and policy screens. Enter
 * stores the agreement and calls load(1); exit finishes the activity, so load is never called.
 */
package com.galtefen.basemoudle.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elviza.szruanjian.R;
import com.galtefen.basemoudle.util.SPUtil;

/**
 * The privacy dialog. check() shows it on the first start only; agreeing is stored.
 */
public class PrivacyDialog extends Dialog {

    private static final String KEY_AGREED = "privacy_agreed";

    public PrivacyDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_privacy);
    }

    public static void check(Activity activity, OnLoadSplashADListener listener) {
        // Returns a Boolean because the default is a Boolean.
        if ((Boolean) SPUtil.get(KEY_AGREED, false)) {
            listener.load(0);
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(activity);
        // Back and outside taps cannot dismiss it, so the user must choose enter or exit.
        dialog.setCancelable(false);
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        SpannableStringBuilder text = new SpannableStringBuilder(activity.getString(R.string.privacy_tips));
        link(text, "《用户协议》", TermsActivity.class);
        link(text, "《隐私政策》", PrivacyPolicyActivity.class);
        tips.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.findViewById(R.id.btn_enter).setOnClickListener(v -> {
            // Stored before load(1), so later starts take the load(0) path.
            SPUtil.put(KEY_AGREED, true);
            dialog.dismiss();
            listener.load(1);
        });
        dialog.findViewById(R.id.btn_exit).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
        dialog.show();
    }

    private static void link(SpannableStringBuilder text, String name, Class<?> screen) {
        // Marks only the first occurrence of name in the resource text.
        int start = text.toString().indexOf(name);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                widget.getContext().startActivity(new Intent(widget.getContext(), screen));
            }
        }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public interface OnLoadSplashADListener {
        /**
         * from is 0 when the user had already agreed, 1 right after agreeing.
         */
        void load(int from);
    }
}

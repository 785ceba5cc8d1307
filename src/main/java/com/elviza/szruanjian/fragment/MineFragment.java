/*
 * Runs the profile screen rows: settings, terms, privacy policy, favorites, a support group link
 * and a rating prompt. bindView finds the rows and keeps the host activity. onLazyLoad then
 * attaches each row's click handler, so the rows do nothing before that. The rating row shows a
 * dialog whose confirm button opens this app's store page. The support row hands a URI to whatever
 * app handles its scheme. Both catch the failure when no app can open the intent and show a toast
 * instead.
 */
package com.elviza.szruanjian.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galtefen.basemoudle.base.BaseFragment;
import com.galtefen.basemoudle.privacy.PrivacyDialog;
import com.galtefen.basemoudle.privacy.PrivacyPolicyActivity;
import com.galtefen.basemoudle.privacy.TermsActivity;
import com.elviza.szruanjian.R;
import com.elviza.szruanjian.activity.MyShouCangActivity;
import com.elviza.szruanjian.activity.SettingActivity;

public class MineFragment extends BaseFragment {

    LinearLayout kds;
    LinearLayout kefu;
    LinearLayout user;
    LinearLayout yingshi;
    LinearLayout haoping;

    Activity activity;
    LinearLayout shoucang;
    LinearLayout setting;


    @Override
    protected void bindView(View view) {
        kds = view.findViewById(R.id.kds);
        kefu = view.findViewById(R.id.kefu);
        user = view.findViewById(R.id.user);
        yingshi = view.findViewById(R.id.yingshi);
        haoping = view.findViewById(R.id.haoping);
        shoucang = view.findViewById(R.id.shoucang);
        setting = view.findViewById(R.id.setting);
        // The activity is kept because the rating handler later needs its window manager and
        // package name.
        activity = getActivity();

    }

    @Override
    public void initParmers(Bundle parms) {

    }

    @Override
    protected void onLazyLoad() {

        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings, terms and privacy rows each open an activity through an explicit
                // intent with no extras.
                Intent intent = new Intent(mContext, SettingActivity.class);
                startActivity(intent);
            }
        });
        user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, TermsActivity.class);
                startActivity(intent);
            }
        });
        yingshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PrivacyPolicyActivity.class);
                startActivity(intent);
            }
        });
        kefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The boolean result is ignored; a failure is already reported by the toast inside
                // joinQQGroup.
                joinQQGroup("YOUR_QQ_GROUP_KEY");
            }
        });

        haoping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final PrivacyDialog dialog = new PrivacyDialog(mContext);
                String info = "软件定期更新...期待您的好评,大家有想需要的功能，可以在应用市场评论留言哦，只要看到了，我们会立马新添加功能的哦！";
                TextView tv_privacy_tips = dialog.findViewById(R.id.tv_privacy_tips);
                tv_privacy_tips.setText(info);
                final TextView btn_exit = dialog.findViewById(R.id.btn_exit);
                btn_exit.setText("下次再说");
                final TextView btn_enter = dialog.findViewById(R.id.btn_enter);
                btn_enter.setText("前往评论鼓励");

                // The width is 80% of the display, truncated to int: a 1080-pixel-wide screen
                // gives 864. The attributes are set before show, so the dialog opens at that
                // width.
                final Display d = activity.getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
                WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
                p.width = (int) (d.getWidth() * 0.8);  //宽度设置为屏幕的0.8
                dialog.getWindow().setAttributes(p);
                dialog.show();

                btn_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before the launch means the dialog is gone whether or not the
                        // launch succeeds.
                        dialog.dismiss();

                        try {
                            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(it);
                        } catch (Exception e) {
                            toast("您的手机没有安装对应的应用市场");
                            e.printStackTrace();
                        }

                    }
                });
                btn_exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

            }
        });

        shoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), MyShouCangActivity.class));
            }
        });
    }

    /****************
     * 发起添加群流程
     * @param key 群的key值
     * @return 是否成功呼起手机QQ
     */
    public boolean joinQQGroup(String key) {
        // The result depends only on whether startActivity throws. The key is appended to an
        // already percent-encoded query without being encoded here, so it must itself be URL-safe
        // text.
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key));
        try {
            startActivity(intent);
            return true;
        } catch (Exception e) {
            toast("请先安装手机QQ哦");
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
}

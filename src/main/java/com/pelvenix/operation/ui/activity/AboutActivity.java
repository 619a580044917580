package com.pelvenix.operation.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;
import com.pelvenix.operation.utils.Utils;
import com.norverio.connection.widget.toast.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutActivity extends BaseActivity  implements View.OnClickListener{

    private static long time = 0;


    @BindView(R.id.tv_version)
    TextView tv_version;//当前app版本

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_check_version)
    TextView tv_check_version;

    @BindView(R.id.tv_agreement)
    TextView tv_agreement;


    @BindView(R.id.tv_copy_right)
    TextView tv_copy_right;

    @Override
    public int getLayoutId() {

        return R.layout.activity_about;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The format puts a space and a capital V between name and version, so an app named X at
        // version 1.2.0 reads "X V1.2.0".
        tv_version.setText(String.format("%s V%s", getResources().getString(R.string.app_name), com.pelvenix.operation.utils.Utils.getPackageVersionName()));
        ivAction1.setVisibility(View.VISIBLE);
        ivAction1.setImageResource(R.drawable.ic_exit);
        tvTitle.setText(getResources().getString(R.string.about));
        tv_agreement.setText(getString(R.string.user_agreement)+getString(R.string.and)+getString(R.string.privacy_policy));
        // about_copyright is read as a format string whose single argument is the year text from
        // getCurrentYear.
        String copyright = getString(R.string.about_copyright,getCurrentYear());
        tv_copy_right.setText(copyright);

        // The agreement label ends up showing only the privacy policy title, and the same string
        // becomes the page title passed to WebViewActivity.
        final String text =  getResources().getString(R.string.privacy_policy);
        tv_agreement.setText(text);
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored while Utils.isFastClick returns true.
                if (Utils.isFastClick()) {
                    return;
                }
                String url;
                url = "https://app-api.example/api/agreement/privacyPolicy4Ssg?lang=en";
                WebViewActivity.launch(AboutActivity.this, text, url);
            }
        });

    }

    /**
     * Formats the device clock's current time with the pattern "yyyy" in the default time zone and
     * locale, giving the four-digit year as text.
     */
    public static String getCurrentYear() {
        String dateformat = "yyyy";
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(dateformat);
        return sdf.format(date);
    }


    @Override
    public void setListeners() {
        super.setListeners();
        ivAction1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Unlike the exit icon, the check-version label goes through this activity's onClick,
        // which dispatches by view id.
        tv_check_version.setOnClickListener(this);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_check_version: {

                performGetVertion();
                break;
            }
            default:
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 10004 a permission_white_read toast is shown unless the result array
        // has more than one entry and its first entry is granted.
        if (requestCode == 10004) {
            if (grantResults.length <= 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission Denied
                ToastUtils.showShort(R.string.permission_white_read);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void performGetVertion() {
    }

}

/*
 * Shows one full-screen picture in one of two modes, chosen by the "ImgUrl" extra. With a
 * non-empty URL it only displays that image, with a back button. Without one it previews
 * PlantImageActivity.tempFile and adds a save button and a title. Save finishes with RESULT_OK and
 * no data; back finishes without setting a result.
 */
package com.pelvenix.operation.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelvenix.operation.R;
import com.pelvenix.operation.base.BaseActivity;

/**
* @description：显示图片，或预览拍照的图片并确认保存
*/
public class ClipImageActivity extends BaseActivity{

    @BindView(R.id.iv_action_1)
    ImageView ivAction1;
    @BindView(R.id.iv_action_2)
    ImageView ivAction2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    /**
     * Intent extra key holding the URL of the image to display.
     */
    String imgUrl="ImgUrl";
    String Position="Position";
    String Total="Total";

    @Override
    public int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String integer = intent.getStringExtra(imgUrl);
        if (!TextUtils.isEmpty(integer)){
            ivAction1.setVisibility(View.VISIBLE);
            ivAction1.setImageResource(R.drawable.ic_back);
            // Both caches are skipped, so every open decodes the image again instead of showing a
            // cached copy.
            Glide.with(this).load(integer)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true) //不做内存缓存
                    .error(R.drawable.ic_placeholder)
                    .into(ivPicture);
        }else {
            ivAction1.setVisibility(View.VISIBLE);
            ivAction1.setImageResource(R.drawable.ic_back);
            ivAction2.setVisibility(View.VISIBLE);
            ivAction2.setBackgroundDrawable(ContextCompat.getDrawable(this,R.drawable.ic_save));
            tvTitle.setText(R.string.save_image);
            // The temp file is loaded by its path, and with both caches off the screen shows what
            // the file holds now, not a copy cached earlier under the same path.
            Glide.with(this).load(PlantImageActivity.tempFile)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true) //不做内存缓存
                    .error(R.drawable.ic_placeholder)
                    .into(ivPicture);
        }

    }

    @OnClick({R.id.iv_action_1, R.id.iv_action_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_action_1:
                finish();
                break;
            case R.id.iv_action_2:
                // RESULT_OK is the only signal sent back; no intent is returned, so the caller
                // must already know which temp file was previewed.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;

        }
    }
}

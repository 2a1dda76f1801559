/*
 * Builds the share panel in code as a PopupWindow: a white panel with a row of equally wide
 * platform labels above a cancel label. The constructor only keeps the page data and lays out the
 * views, so the caller still has to show the panel through PopupWindow's own show methods. Tapping
 * a platform closes the panel first. It then builds a UMWeb from the kept url, title, content and
 * thumbnail, and hands it to ShareAction with a listener that toasts success, failure or cancel.
 */
package com.torvenor.travel.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torvenor.travel.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Share panel shown from the bottom of the screen: one button per platform (WeChat, Moments, QQ,
 * Qzone, Weibo) and a cancel button. A platform button shares the web page (url, title, content,
 * thumbnail) through Umeng's ShareAction and toasts how the share ended.
 */
public class UmengShareUtils extends PopupWindow {

    private static final String[] PLATFORM_NAMES = {"微信", "朋友圈", "QQ", "QQ空间", "微博"};
    /**
     * Runs parallel to PLATFORM_NAMES, and index i of both arrays makes one button. The loop reads
     * PLATFORMS.length, so a new platform needs an entry at the same place in each array.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SINA};

    private final Activity mActivity;
    private final String mUrl;
    private final String mImgUrl;
    private final String mTitle;
    private final String mContent;

    public UmengShareUtils(Activity activity, String url, String imgUrl, String title, String content, String flag, String extraOne, String extraTwo) {
        super(activity);
        mActivity = activity;
        mUrl = url;
        mImgUrl = imgUrl;
        mTitle = title;
        mContent = content;

        // 16 dp converted to pixels for this screen. The platform labels use half of it above and
        // below.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        LinearLayout platforms = new LinearLayout(activity);
        platforms.setPadding(0, pad, 0, pad);
        for (int i = 0; i < PLATFORMS.length; i++) {
            // Copied into a final local, so each click listener shares to its own platform.
            final SHARE_MEDIA platform = PLATFORMS[i];
            TextView button = new TextView(activity);
            button.setText(PLATFORM_NAMES[i]);
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad / 2, 0, pad / 2);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The panel closes before sharing starts, so it is gone when the share screen
                    // opens.
                    dismiss();
                    share(platform);
                }
            });
            // Zero width with weight 1 gives each of the five labels an equal fifth of the row.
            platforms.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(platforms);
        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, pad, 0, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        panel.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(panel);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable together let a tap outside the panel or the back key
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        // Transparent, so the white panel is the only colour shown. On older Android versions a
        // PopupWindow needs some background drawable before outside touches dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(mUrl);
        web.setTitle(mTitle);
        web.setDescription(mContent);
        // With no image url, whether null or empty, the app logo serves as the thumbnail.
        web.setThumb(TextUtils.isEmpty(mImgUrl) ? new UMImage(mActivity, R.mipmap.ic_logo) : new UMImage(mActivity, mImgUrl));
        // The listener's toasts use the kept activity as their context. onStart does nothing, so
        // only the end of a share is reported.
        new ShareAction(mActivity).setPlatform(platform).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(mActivity, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        }).share();
    }
}

/*
 * Shows the current user's invitation QR code and lets them share it. The presenter is created and
 * attached in onCreate and then asked for the share code by user id. It answers through
 * showShareCode, which stores the response and draws the QR image, or through showShareCodeError.
 * The share button uses the stored response, so it only works after a successful load.
 */
package com.torvenor.travel.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.GetShareCodeContract;
import com.torvenor.travel.entity.ShareCodeResp;
import com.torvenor.travel.presenter.GetShareCodePresenter;
import com.torvenor.travel.utils.UmengShareUtils;
import com.torvenor.travel.utils.UserInfoManger;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class InvitationCodeActivity extends BaseActivity implements GetShareCodeContract.View {

    @BindView(R.id.yaoqingBar)
    QMUITopBar yaoqingBar;
    @BindView(R.id.erweima_iv)
    ImageView erweimaIv;
    @BindView(R.id.fenxiang_btn)
    Button fenxiangBtn;
    /**
     * Created and attached in onCreate and detached in onDestroy, so view callbacks only arrive
     * while the activity is alive.
     */
    private GetShareCodePresenter getShareCodePresenter;
    /**
     * Stays null until showShareCode runs; the share button checks it before use.
     */
    private ShareCodeResp mShareCodeResp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invitation_code_layout);
        ButterKnife.bind(this);
        getShareCodePresenter = new GetShareCodePresenter();
        getShareCodePresenter.attachView(this);
        yaoqingBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        yaoqingBar.setTitle("邀请码");
        yaoqingBar.setBackgroundResource(R.drawable.app_header_color);
        // The numeric user id is turned into a String by concatenating it with the empty string.
        getShareCodePresenter.loadShareCode(UserInfoManger.getInstance().getUserId()+"");
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy stops a late response from calling back into a
        // destroyed activity.
        getShareCodePresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showShareCode(ShareCodeResp shareCodeResp) {
        // The response is kept so the share button can reuse its URL, image, title and content.
        this.mShareCodeResp = shareCodeResp;
        // QR code of the share URL with the app logo in the middle
        Bitmap bitmap =  CodeUtils.createImage(mShareCodeResp.getUrl(), 700, 700,
                 BitmapFactory.decodeResource(getApplicationContext().getResources(), R.mipmap.ic_logo));
        erweimaIv.setImageBitmap(bitmap);
    }

    @Override
    public void showShareCodeError(String msg) {
        showMessageDialog(msg);
    }


    @OnClick(R.id.fenxiang_btn)
    public void onViewClicked() {
        // If the load failed or has not finished, the user gets a failure dialog instead of the
        // share panel.
        if (mShareCodeResp!=null) {
            // The share panel is built from the stored response and shown from the bottom of the
            // window.
            UmengShareUtils umengShareUtils = new UmengShareUtils(this,mShareCodeResp.getUrl(),mShareCodeResp.getImgUrl(),mShareCodeResp.getTitle(),mShareCodeResp.getContent(),"","","");
            umengShareUtils.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }else{
            showMessageDialog("分享不成功");
        }
    }

}

/*
 * Builds the settings screen: a top bar with back navigation, a label showing the app version, a
 * row that empties the app cache after a confirm dialog, and a logout button. All wiring happens
 * in onCreate, after ButterKnife.bind fills the view fields. Cache clearing goes through clearDir,
 * which walks the cache directory recursively. Logout clears the stored user info and reopens
 * MainActivity.
 */
package com.torvenor.travel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.utils.AppUtil;
import com.torvenor.travel.utils.UserInfoManger;

/**
 * @describe 设置页面
 */
public class MySettingsActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.settings_btn_logout)
    Button settingsBtnLogout;
    @BindView(R.id.my_settings_clear)
    LinearLayout mySettingsClear;
    @BindView(R.id.version_code_tv)
    TextView versionCodeTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_settings);
        ButterKnife.bind(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MySettingsActivity.this.finish();
            }
        });
        topbar.setTitle("设置");
        topbar.setBackgroundResource(R.drawable.app_style_color);
        // The version name from AppUtil is placed after a "v", so a version name of 1.2 shows as
        // v1.2 after the label text.
        versionCodeTv.setText(String.format("当前版本 v%s", AppUtil.getVersionName(this)));
        mySettingsClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(MySettingsActivity.this);
                builder.setTitle("提示");
                builder.setMessage("将删除6.00M的缓存信息");
                builder.addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
                builder.addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        // Only the contents of the cache directory are removed; clearDir never
                        // deletes the directory it is given, so getCacheDir stays usable.
                        clearDir(getCacheDir());
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        settingsBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoManger.getInstance().clearUserInfo();
                Intent intent = new Intent(MySettingsActivity.this, MainActivity.class);
                // MainActivity receives orderListKey set to 3. This screen then finishes, so
                // pressing back after logout does not return to settings.
                intent.putExtra("orderListKey", 3);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Deletes depth first: a child directory is emptied before its own delete call, because a
     * non-empty directory cannot be deleted. listFiles returns null for a plain file or on a read
     * error, which ends the recursion at that entry.
     */
    private static void clearDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                clearDir(file);
                file.delete();
            }
        }
    }

    private void addLoadingView() {

    }
}

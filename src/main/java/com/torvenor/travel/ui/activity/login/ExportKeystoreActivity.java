/*
 * Shows a keystore string passed in by intent and lets the user copy it to the clipboard only
 * after ticking an acknowledgement box. Two confirmation dialogs follow, and the second one asks
 * the presenter to delete the server keystore for the intent's userID. If the presenter reports
 * success through onKeystoreExported, the stored user info loses its wallet and the app goes to
 * MainActivity. A failure is shown as a message dialog. The back key is consumed, so the marked
 * button and the success callback are the ways out.
 */
package com.torvenor.travel.ui.activity.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.ExportKeystoreContract;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.presenter.ExportKeystorePresenter;
import com.torvenor.travel.ui.activity.MainActivity;
import com.torvenor.travel.utils.UserInfoManger;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import unnamed.AppLogger;

@Route(path = "/app/login/ExportKeystoreActivity")
public class ExportKeystoreActivity extends BaseActivity implements ExportKeystoreContract.View {

    @BindView(R.id.keystore_tp)
    QMUITopBar keystoreTp;
    @BindView(R.id.keystore_copy_btn)
    Button keystore_copy_btn;
    @BindView(R.id.keystore_marked_btn)
    Button keystoreMarkedBtn;

    private ExportKeystorePresenter mExportKeystorePresenter;
    private QMUIDialog mQmuiDialog;

    /**
     * Also read straight from the intent in addLoadingView, so it is set whether or not ARouter
     * injection has run.
     */
    @Autowired
    public String keystore;


    /**
     * Obtained in onCreate and used only by the copy button.
     */
    public ClipboardManager mClipboardManager;

    private String userID;
    @BindView(R.id.keystore_tv)
    TextView keystoreTv;
    @BindView(R.id.keystore_cb)
    CheckBox keystoreCb;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expor_keystore);
        // Binding must happen before the view fields are used in the steps below.
        ButterKnife.bind(this);

        keystoreTp.setTitle("导出 keystore");
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        addLoadingView();
        applyThemeColor();
        // The copy button starts disabled; createLoadingView then keeps its enabled state in step
        // with the check box.
        keystore_copy_btn.setEnabled(false);

    }

    /**
     * Attaches the presenter to this view before any dialog can call deleteServerKeystore, reads
     * both extras, and shows the keystore text.
     */
    private void addLoadingView() {
        mExportKeystorePresenter = new ExportKeystorePresenter();
        mExportKeystorePresenter.attachView(this);
        Intent intent = getIntent();
        if (intent != null) {
            // userID is null if the extra is absent. It is passed unchanged to
            // deleteServerKeystore.
            userID = getIntent().getStringExtra("userID");
            keystore = getIntent().getStringExtra("keystore");
        }
        keystoreTv.setText(keystore);
    }

    /**
     * Only wires the check box so that each change goes through createLoadingView.
     */
    private void applyThemeColor() {
        keystoreCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                createLoadingView(isChecked);
            }
        });
    }

    /**
     * Checked enables the button with the normal button background; unchecked disables it with the
     * disabled background.
     */
    private void createLoadingView(boolean isChecked) {
        keystore_copy_btn.setEnabled(isChecked);
        AppLogger.log("onCheckEvent %s", isChecked);

        if (isChecked) {
            keystore_copy_btn.setBackgroundResource(R.drawable.hotel_book_btn_shape_nor);
        } else {
            keystore_copy_btn.setBackgroundResource(R.drawable.btn_shape_unenabled);
        }
    }

    @OnClick({R.id.keystore_copy_btn, R.id.keystore_marked_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.keystore_copy_btn:
                if (keystoreCb.isChecked()) {
                    // The clipboard gets the text shown in keystoreTv, so the copy matches what
                    // the user sees.
                    ClipData clipData = ClipData.newPlainText("keystore", keystoreTv.getText());
                    mClipboardManager.setPrimaryClip(clipData);

                    // First confirmation: "record again" only dismisses, and "recorded" dismisses
                    // and opens the second confirmation.
                    QMUIDialog.MessageDialogBuilder b = new QMUIDialog.MessageDialogBuilder(ExportKeystoreActivity.this);
                    b.setMessage("请确认已将keystore记录并保留下来，keystore将用于之后的每一次星牛宝操作")
                            .addAction("再去记录一遍", new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog b, int i) {
                                    b.dismiss();

                                }
                            }).addAction("记录好了", new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog b, int i) {
                            b.dismiss();
                            showConfirmDialog();

                        }
                    });
                    // mQmuiDialog always holds the latest dialog, so onDestroy can dismiss
                    // whichever one is open.
                    mQmuiDialog = b.create();

                    mQmuiDialog.show();

                } else {
                    Toast.makeText(ExportKeystoreActivity.this, "请先阅读并勾选温馨提示", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.keystore_marked_btn:
                // Goes to the main screen and closes this one without calling
                // deleteServerKeystore.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * Second confirmation; it replaces mQmuiDialog, and only its final action starts the server
     * delete.
     */
    private void showConfirmDialog() {
        QMUIDialog.MessageDialogBuilder b = new QMUIDialog.MessageDialogBuilder(ExportKeystoreActivity.this);
        b.setMessage("请再次确认已将keystore记录并保留下来，若此时未记录则无法找回哦！")
                .addAction("重新记录", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog b, int i) {
                        b.dismiss();

                    }
                }).addAction("记录好了并去首页", new QMUIDialogAction.ActionListener() {
            @Override
            public void onClick(QMUIDialog b, int i) {
                b.dismiss();
                // The keystore delete request is sent only after both dialogs are confirmed.
                mExportKeystorePresenter.deleteServerKeystore(userID);


            }
        });
        mQmuiDialog = b.create();

        mQmuiDialog.show();
    }

    /**
     * Called by the presenter after the delete succeeds. The wallet is cleared and saved before
     * this screen moves to MainActivity and finishes.
     */
    @Override
    public void onKeystoreExported() {
        UserInfo userInfo = UserInfoManger.getInstance().getUserInfo();

        // Assumes UserInfoManger returns a user; a null here would throw.
        userInfo.setUserWallet(null);
        UserInfoManger.getInstance().saveUserInfo(userInfo);

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Errors from the presenter are shown as a message dialog, and the user stays on this screen.
     */
    @Override
    public void showExportError(String errorMsg) {
        showMessageDialog(errorMsg);
    }


    /**
     * Returning true consumes the back key; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Detaches the presenter from this view when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mExportKeystorePresenter != null) {
            mExportKeystorePresenter.detachView();
        }

        // A dialog left open when its activity is destroyed leaks its window, so any dialog still
        // showing is dismissed.
        if (mQmuiDialog != null && mQmuiDialog.isShowing()) {
            mQmuiDialog.dismiss();
            mQmuiDialog = null;
        }
    }

}

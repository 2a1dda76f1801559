/*
 * Lets the user photograph the front and back of an ID card, compresses and previews each photo,
 * and uploads both with the current user's id. Tapping an image asks for camera permission,
 * prepares the shared output file and starts the camera with request code 1 or 2. onActivityResult
 * then sends that same file to loadCapturedImage, which compresses it off the main thread and
 * stores the result as idFace or idBack. The upload button needs both files and passes them to the
 * presenter, which reports back through showError or showUploadResult. Because output is a single
 * field, only one capture can be in progress at a time.
 */
package com.torvenor.travel.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.torvenor.travel.R;
import com.torvenor.travel.base.BaseActivity;
import com.torvenor.travel.contract.UploadIdCardContract;
import com.torvenor.travel.entity.UserInfo;
import com.torvenor.travel.presenter.UploadIdCardPresenter;
import com.torvenor.travel.utils.UserInfoManger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import id.zelory.compressor.Compressor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.tbruyelle.rxpermissions2.RxPermissions;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadIdCardActivity extends BaseActivity implements UploadIdCardContract.View {
    /**
     * Used as the camera request code and to pick the file field that gets the result;
     * loadCapturedImage compares against the literals 1 and 2, so these values must stay 1 and 2.
     */
    private static int ID_CARD_POSITIVE=1;//正面
    private static int ID_CARD_BACK=2;//背面
    @BindView(R.id.topbar)
    QMUITopBar topbar;
    @BindView(R.id.take_photo_idcard_positive_iv)
    ImageView takePhotoIdcardPositiveIv;
    @BindView(R.id.take_photo_idcard_back_iv)
    ImageView takePhotoIdcardBackIv;
    @BindView(R.id.upload_photo_btn)
    Button uploadPhotoBtn;

    /**
     * First the URI handed to the camera, later overwritten with the file URI of the compressed
     * image.
     */
    public Uri imageUri;
    /**
     * Single file the camera writes into; it is shared by openCamera and loadCapturedImage and is
     * kept across recreation through the saved state.
     */
    private File output;
    private UploadIdCardPresenter uploadIdCardPresenter;

    /**
     * Compressed front and back images; both must be non-null before an upload is sent.
     */
    private File idFace;
    private File idBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so a result that arrives after the activity was recreated
        // still knows which file to compress.
        if (savedInstanceState != null) {
            output = (File) savedInstanceState.getSerializable("output");
        }
        setContentView(R.layout.activity_upload_idcard);
        ButterKnife.bind(this);
        // Attached here and detached in onDestroy, so the presenter never outlives the view it
        // reports to.
        uploadIdCardPresenter = new UploadIdCardPresenter();
        uploadIdCardPresenter.attachView(this);
        topbar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UploadIdCardActivity.this.finish();
            }
        });
        topbar.setTitle("\u8eab\u4efd\u8bc1\u8ba4\u8bc1");
        topbar.setBackgroundResource(R.drawable.app_style_color);

        takePhotoIdcardPositiveIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera(ID_CARD_POSITIVE,"idFace.jpg");
            }
        });

        takePhotoIdcardBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera(ID_CARD_BACK,"idBack.jpg");
            }
        });

        uploadPhotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo info = UserInfoManger.getInstance().getUserInfo();
                // Falls back to 0 when no user info is stored; the id still goes out as the text
                // part.
                int id = 0;
                if (info != null) {
                    id = info.getId();
                }
                // Blocks the upload until both sides have a compressed file; a failed or cancelled
                // capture leaves its field null.
                if (idFace == null || idBack == null) {
                    Toast.makeText(UploadIdCardActivity.this, "请先拍摄身份证正反面照片", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Form field names are idFace and idBack; the part file name comes from the
                // compressed file, declared as image/jpeg.
                MultipartBody.Part filePartOne = MultipartBody.Part.createFormData("idFace", idFace.getName(), RequestBody.create(MediaType.parse("image/jpeg"), idFace));
                MultipartBody.Part filePartTwo = MultipartBody.Part.createFormData("idBack", idBack.getName(), RequestBody.create(MediaType.parse("image/jpeg"), idBack));
                // The id is sent as a plain decimal string with no media type, e.g. id 42 becomes
                // the body "42".
                uploadIdCardPresenter.uploadIdCard(RequestBody.create(null, "" + id), filePartOne, filePartTwo);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void openCamera(final int reqCode,final String fileName) {
        // The permission stream is subscribed without keeping the disposable, which is why the
        // CheckResult lint is suppressed.
        final RxPermissions permissionRequest = new RxPermissions(this);

        permissionRequest.request(Manifest.permission.CAMERA)
            .subscribe(new Consumer<Boolean>() {
                @Override public void accept(Boolean grant) {
                    if (grant) {
                        File dir = new File(UploadIdCardActivity.getStorageDir(UploadIdCardActivity.this), "TravelSMRZ");
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        // Each side uses a fixed file name, so retaking a photo reuses the same
                        // path.
                        output = new File(dir, fileName);
                        try {
                            // Deletes any old file and creates an empty one so the camera writes a
                            // fresh image; failures here are only printed and the camera still
                            // starts.
                            if(output.exists()) {
                                output.delete();
                            }
                            output.createNewFile();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // From API 24 a file URI passed to another app throws
                        // FileUriExposedException, so a content URI from FileProvider is used; its
                        // authority must match the provider declared in the manifest.
                        if (Build.VERSION.SDK_INT >= 24) {
                            imageUri = FileProvider.getUriForFile(UploadIdCardActivity.this,
                                "com.torvenor.travel",
                                output);
                        } else {
                            imageUri = Uri.fromFile(output);
                        }
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // EXTRA_OUTPUT makes the camera write the full image into output, which is
                        // why onActivityResult ignores the returned intent.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, reqCode);
                    }else {
                        Toast.makeText(UploadIdCardActivity.this, "相机权限未开启", Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }

    @SuppressLint("CheckResult")
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored, leaving the earlier preview and file for that side
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == ID_CARD_POSITIVE) {
                loadCapturedImage(this, takePhotoIdcardPositiveIv, ID_CARD_POSITIVE);
            } else if (requestCode == ID_CARD_BACK){
                loadCapturedImage(this, takePhotoIdcardBackIv, ID_CARD_BACK);
            }

        }
    }

    @SuppressLint("CheckResult")
    private void loadCapturedImage(final Context context, final ImageView iv,final int requestCode) {

        // Scales the image to fit within 640 by 480 at quality 75, compressing on an io thread and
        // delivering on the main thread so the ImageView can be updated there.
        new Compressor(this)
            .setMaxWidth(640)
            .setMaxHeight(480)
            .setQuality(75)
            .compressToFileAsFlowable(output)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<File>() {
                @Override public void accept(File file) {
                    // The preview is decoded from the compressed file, and the stream is closed in
                    // finally even if decoding throws.
                    imageUri = Uri.fromFile(file);
                    try {
                        InputStream in = getContentResolver().openInputStream(imageUri);
                        try {
                            Bitmap bm = BitmapFactory.decodeStream(in);
                            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bm);
                            iv.setImageDrawable(bitmapDrawable);
                        } finally {
                            in.close();
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The file is stored even when the preview failed to decode, since only
                    // IOException is caught above.
                    if (requestCode == 1) {
                        idFace = file;
                    }else if(requestCode == 2){
                        idBack = file;
                    }
                }
            }, new Consumer<Throwable>() {
                // Compression errors are only logged; the side's file stays as it was, null if
                // never captured.
                @Override public void accept(Throwable throwable) {
                    throwable.printStackTrace();
                }
            });
    }

    private static File getStorageDir(Context context) {
        // Prefers the external cache when storage is mounted or not removable, otherwise falls
        // back to the app's internal cache.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
            || !Environment.isExternalStorageRemovable()) {
            return context.getExternalCacheDir();
        }
        return context.getCacheDir();
    }

    @Override public void showError(String text) {
        // Both presenter callbacks show the text in the same message dialog.
        showMessageDialog(text);
    }

    @Override public void showUploadResult(String text) {
        showMessageDialog(text);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves output because the activity may be destroyed while the camera app is in front.
        outState.putSerializable("output", output);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (uploadIdCardPresenter != null) {
            uploadIdCardPresenter.detachView();
        }
    }
}

/*
 * Chat action that opens PickImageActivity under a request code built from 0x04, passing the crop
 * flag and a fresh temp .jpg path. onActivityResult hands pick and preview results to
 * SendImageHelper, which can chain into the other step. The file finally chosen reaches the
 * subclass through onImagePicked.
 */
package unnamed;

import android.content.Intent;

import com.qiyukf.nim.uikit.session.activity.PickImageActivity;
import com.qiyukf.nim.uikit.session.helper.SendImageHelper;

import java.io.File;
import java.io.Serializable;
import land.base.BaseFragment2;

public abstract class BaseImagePickFragment extends BaseChatAction implements Serializable {

    private boolean cropEnabled;

    protected BaseImagePickFragment(int titleId, int iconId, boolean cropEnabled) {
        super(titleId, iconId);
        this.cropEnabled = cropEnabled;
    }

    /**
     * Passes on only the file; the local path and the camera flag are dropped.
     */
    private SendImageHelper.Callback imagePickCallback = new SendImageHelper.Callback() {

        @Override
        public final void sendImage(File file, String localAbsolutePath, boolean isCamera) {
            onImagePicked(file);
        }
    };

    /**
     * 获取照片/拍照的路径
     */
    private String createTempImagePath() {
        // A random name on each call gives every pick its own temp file in temp storage.
        return StorageUtils.getWritePath(
                TempFileNames.randomName() + ".jpg",
                StorageType.TYPE_TEMP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A 0x04 result goes to the pick handler with 0x06 for a preview step. A 0x06 result goes
        // to the preview handler with 0x04 for picking again. Other codes are ignored.
        switch (requestCode) {
            case 0x04:
                SendImageHelper.onPickImageResult(getContainer(), data, makeRequestCode(0x06), imagePickCallback);
                break;

            case 0x06:
                SendImageHelper.onPreviewImageResult(getContainer(), data, requestCode, makeRequestCode(0x04), imagePickCallback);
                break;
        }
    }

    protected abstract void onImagePicked(File file);

    @Override
    public void onClick() {
        int requestCode = makeRequestCode(0x04);

        // 打开选择 照相 or 图片的界面
        PickImageActivity.start((BaseFragment2) getContainer(), requestCode, cropEnabled, createTempImagePath());
    }
}

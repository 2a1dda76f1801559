// Stand-in for the QiYu/NIM customer-service SDK PickImageActivity: lets the user pick a picture with
// the system picker, copies it to the given file and hands that file's path back to the fragment.
package com.qiyukf.nim.uikit.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class PickImageActivity extends Activity {

    public static final String EXTRA_FILE_PATH = "file_path";
    public static final String EXTRA_CROP = "crop";
    private static final int PICK = 1;

    public static void start(Fragment fragment, int requestCode, boolean crop, String outPath) {
        Intent intent = new Intent(fragment.getActivity(), PickImageActivity.class);
        intent.putExtra(EXTRA_FILE_PATH, outPath);
        intent.putExtra(EXTRA_CROP, crop);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String outPath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        if (resultCode != RESULT_OK || data == null || data.getData() == null || !copy(data.getData(), outPath)) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_FILE_PATH, outPath));
        }
        finish();
    }

    private boolean copy(Uri uri, String outPath) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(outPath)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

// Stand-in for the app-update library behind Updater (its real package could not be told from the calls,
// so it stays under the name the code uses): downloads the configured APK URL with HttpURLConnection into
// the app's files dir (files/update/), showing the title, description and progress in a dialog, then hands
// the file to the package installer (or says where it was saved); a failed download is reported by a toast.
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Updater {
    private static Updater sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private UpdateBuilder mBuilder;

    public static synchronized Updater getInstance() {
        if (sInstance == null) {
            sInstance = new Updater();
        }
        return sInstance;
    }

    public Updater config(UpdateBuilder builder) {
        mBuilder = builder;
        return this;
    }

    public void download(final Activity activity) {
        final UpdateBuilder builder = mBuilder;
        if (builder == null || builder.url == null || builder.url.length() == 0) {
            Toast.makeText(activity, "下载地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(builder.title);
        dialog.setMessage(builder.description);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(100);
        dialog.setCancelable(false);
        dialog.show();

        final Context appContext = activity.getApplicationContext();
        final File dir = new File(appContext.getFilesDir(), "update");
        String name = Uri.parse(builder.url).getLastPathSegment();
        final File target = new File(dir, name == null || name.length() == 0 ? "update.apk" : name);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(builder.url, dir, target, dialog);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            install(activity, target);
                        }
                    });
                } catch (final IOException e) {
                    target.delete();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            Toast.makeText(appContext, "下载失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }, "Updater").start();
    }

    private void fetch(String url, File dir, File target, final ProgressDialog dialog) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            long total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.setProgress(percent);
                                }
                            });
                        }
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }

    private void install(Activity activity, File apk) {
        try {
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName(), apk);
            } else {
                uri = Uri.fromFile(apk);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivity(intent);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            // no FileProvider path for files/update, or no installer: the file stays where it is
            Toast.makeText(activity, "新版本已下载到 " + apk.getAbsolutePath(), Toast.LENGTH_LONG).show();
        }
    }
}

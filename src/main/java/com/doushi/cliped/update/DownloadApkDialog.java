package com.doushi.cliped.update;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.mitezo.classes.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A dialog screen that downloads an update (an APK) with a progress bar into the app's external
 * files folder and hands it to the package installer. When it is not cancelable, back and outside
 * touches do not close it.
 */
public class DownloadApkDialog extends Activity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_CANCELABLE = "cancelable";
    private static final String EXTRA_BG = "bg";
    private static final String EXTRA_PROGRESS = "progress";
    private static final String EXTRA_COLOR = "color";

    private ProgressBar pbDownload;
    private TextView tvProgress;
    private boolean cancelable;
    private Call call;

    /**
     * @param bgRes       the background of the dialog
     * @param progressRes the progress bar's drawable
     * @param color       the colour of the dialog's text
     */
    public static void go2Me(Activity activity, String url, boolean cancelable, int bgRes, int progressRes, int color) {
        Intent intent = new Intent(activity, DownloadApkDialog.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_CANCELABLE, cancelable);
        intent.putExtra(EXTRA_BG, bgRes);
        intent.putExtra(EXTRA_PROGRESS, progressRes);
        intent.putExtra(EXTRA_COLOR, color);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_download_apk);
        Intent intent = getIntent();
        cancelable = intent.getBooleanExtra(EXTRA_CANCELABLE, true);
        setFinishOnTouchOutside(cancelable);
        int color = intent.getIntExtra(EXTRA_COLOR, 0xFFFFFFFF);
        findViewById(R.id.ll_download_root).setBackgroundResource(intent.getIntExtra(EXTRA_BG, 0));
        TextView tvTitle = findViewById(R.id.tv_download_title);
        tvTitle.setTextColor(color);
        tvProgress = findViewById(R.id.tv_download_progress);
        tvProgress.setTextColor(color);
        pbDownload = findViewById(R.id.pb_download);
        pbDownload.setProgressDrawable(getResources().getDrawable(intent.getIntExtra(EXTRA_PROGRESS, 0)));
        pbDownload.setMax(100);
        download(intent.getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (cancelable) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (call != null) {
            call.cancel();
        }
        super.onDestroy();
    }

    private void download(String url) {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        final File apk = new File(dir, "update.apk");
        call = new OkHttpClient().newCall(new Request.Builder().url(url).get().build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (!call.isCanceled()) {
                    runOnUiThread(() -> fail());
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        runOnUiThread(() -> fail());
                        return;
                    }
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            if (total > 0) {
                                final int percent = (int) (done * 100 / total);
                                runOnUiThread(() -> showProgress(percent));
                            }
                        }
                    }
                    runOnUiThread(() -> {
                        showProgress(100);
                        install(apk);
                    });
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        runOnUiThread(() -> fail());
                    }
                }
            }
        });
    }

    private void showProgress(int percent) {
        pbDownload.setProgress(percent);
        tvProgress.setText(percent + "%");
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        finish();
    }

    private void fail() {
        Toast.makeText(this, "更新下载失败，请稍后重试", Toast.LENGTH_SHORT).show();
        finish();
    }
}

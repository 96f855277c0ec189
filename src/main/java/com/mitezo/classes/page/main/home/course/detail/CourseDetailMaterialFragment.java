/*
 * Saves or shares a bitmap, and downloads the course materials the user selected to device storage
 * while showing combined progress in the view. downloads() keeps the list in data and, on API M
 * and up, checks storage permissions; if they are missing it requests them, and
 * onRequestPermissionsResult later retries with the stored list. download() opens the progress
 * dialog, gives each file one slot in progess, and starts one worker per file on the io scheduler.
 * Each worker streams its file in disp(), reports its share through notifyProgess, which sums all
 * slots on the main thread, and then registers the file with the media store.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.Manifest;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.mitezo.classes.entity.ClassDetailEntry;
import com.mitezo.classes.entity.MaterialsBean;
import com.mitezo.classes.page.main.mine.activitydialog.share.ShareDialog;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.PermissionUtils;
import com.mitezo.classes.utils.SchedulerProvider;
import com.yzk.lightweightmvc.base.BaseFragmentController;
import com.yzk.lightweightmvc.network.HttpClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

public class CourseDetailMaterialFragment extends BaseFragmentController<CourseDetailMaterialFragmentView> {

    /**
     * type is set before the fragment is attached and read back through getType().
     */
    public static CourseDetailMaterialFragment newInstance(int type) {
        CourseDetailMaterialFragment fragment = new CourseDetailMaterialFragment();
        fragment.setType(type);
        return fragment;
    }

    private ClassDetailEntry classDetailEntry;//课程简介，课程封面


    private int type;

    private void setType(int type) {
        this.type = type;
    }

    /**
     * If the view doesn't exist yet, only the field is set, and getData() returns it.
     */
    public void setData(ClassDetailEntry classDetailEntry) {
        this.classDetailEntry = classDetailEntry;
        if (view != null) {
            view.setData(classDetailEntry);
        }
    }

    public ClassDetailEntry getData() {
        return classDetailEntry;
    }

    @Override
    protected void initData() {

    }

    public int getType() {
        return type;
    }

    public void shareWxImage(Bitmap bitmap) {
        ShareDialog.shareWxImage(bitmap, 0);
    }

    /**
     * 保存分享图
     */
    public String save(Bitmap bitmap) {
        // The storage check runs from API level M on. Without both permissions it asks for them
        // and returns null instead of a path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isPermissionValid(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !PermissionUtils.isPermissionValid(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                view.showMessage("请授予文件存储权限后再试,否则将无法存储图片~");
                // The request goes through the activity with code 998, and the call returns at
                // once without waiting for the user.
                getActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 998);
                return null;
            }
        }

        return CommonUtils.saveBitmap(getActivity(), bitmap);
    }

    private List<MaterialsBean> data;

    public void downloads(List<MaterialsBean> data) {
        // The list is stored before the permission check so that the permission callback can retry
        // with the same list.
        this.data = data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isPermissionValid(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    || !PermissionUtils.isPermissionValid(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                view.showMessage("请授予文件存储权限后再试,否则将无法存储图片~");
                getActivity().requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 998);
                return;
            }
        }


        // A null or empty list does nothing, and no dialog opens.
        if (data == null || data.isEmpty()) {
            return;
        }

        // Only selected items go on. If none are selected, download() returns without opening the
        // dialog.
        ArrayList<MaterialsBean> arr = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelect()) {
                arr.add(data.get(i));
            }
        }

        download(arr);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // requestCode isn't checked, so any permission result that leaves both storage permissions
        // granted starts the stored download.
        if (PermissionUtils.isPermissionValid(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                && PermissionUtils.isPermissionValid(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (data == null || data.isEmpty()) {
                return;
            }

            ArrayList<MaterialsBean> arr = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    arr.add(data.get(i));
                }
            }
            // Clearing data stops a later permission result from downloading the same list again.
            data = null;
            download(arr);
        }
    }

    /**
     * One slot per file of the current batch. Each slot holds that file's contribution in percent
     * of the whole batch, so the slots sum to 100 when every file has finished.
     */
    float[] progess = null;

    private void download(ArrayList<MaterialsBean> arr) {
        if (arr.size() == 0) {
            return;
        }

        view.showDownloadDialog();
        // This uses the same lock as notifyProgess, so a report never sees the array half
        // replaced.
        synchronized (this) {
            progess = new float[arr.size()];
        }

        // All workers start at once. Index i picks both the file's progress slot and its file-name
        // suffix.
        for (int i = 0; i < arr.size(); i++) {
            worker(arr.get(i), arr.size(), i);
        }
    }

    private void worker(MaterialsBean bean, int size, int i) {
        // The source never emits. Its body only runs disp(), and anything disp() throws reaches
        // the error consumer, which logs it.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                disp(bean, size, i);
            }
        }).observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                    }
                });
    }

    private void disp(MaterialsBean bean, int size, int i) throws IOException {
        // The progress slots of this worker's batch. A newer download() replaces them.
        float[] batch = progess;
        String path;
        // On Q and later the file goes to the app cache directory with an .mp4 name whatever the
        // material type. Below Q it goes to DCIM/Camera.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = getActivity().getCacheDir().getAbsolutePath() + "/" + System.currentTimeMillis() + "_" + i + ".mp4";
        } else {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // mkdir() creates only the last directory level.
            if (!file.exists()) file.mkdir();
            String path2 = file.getPath() + "/Camera/";
            File file2 = new File(path2);
            if (!file2.exists()) file2.mkdir();
            // A material type of 0 is saved as .mp3 and any other type as .mp4. File names are
            // millisecond timestamps and the file's index (the files download at once).
            if (bean.getMaterialType() == 0) {
                path = file.getPath() + "/Camera/" + System.currentTimeMillis() + "_" + i + ".mp3";
            } else {
                path = file.getPath() + "/Camera/" + System.currentTimeMillis() + "_" + i + ".mp4";
            }
        }

        // A blocking call, which is fine on the io thread. A non-2xx response is closed and
        // thrown, so the worker logs it and this file's slot never fills.
        Response response = HttpClient.getDefaultClient().newCall(new Request.Builder().get().url(bean.getContent()).build()).execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        ResponseBody responseBody = response.body();

        InputStream is = responseBody.byteStream();
        // contentLength() is -1 when the length is unknown. The loop then skips progress reports,
        // and only the final report after the loop fills the slot.
        long total = responseBody.contentLength();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(path);
            byte[] buf = new byte[2 * 1024];
            int len = 0;
            int dif = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                dif += len;
                if (total <= 0) continue;
                // share of this file in the overall progress, in percent
                float pro = dif * 1.0f / total * 100.0f / size;
                notifyProgess(batch, pro, i);
            }
            fos.flush();
        } finally {
            // The nested finally closes the input stream and body even if closing the file throws.
            try {
                if (fos != null) fos.close();
            } finally {
                is.close();
                responseBody.close();
            }
        }
        // Sets the slot to exactly 100/size, which covers unknown lengths.
        notifyProgess(batch, 100.0f / size, i);
        // Only a material type of 0 is treated as audio when the file is registered.
        notifyExport(path, bean.getMaterialType() == 0);
    }

    /**
     * Synchronized on this, like the batch swap in download(), so slot writes never interleave.
     */
    private synchronized void notifyProgess(float[] batch, float pro, int i) {
        // A worker of an earlier batch no longer reports.
        if (progess != batch) {
            return;
        }
        progess[i] = pro;
        // Summing runs later on the main thread and reads the progess field at that moment.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                float total = 0;
                for (float share : progess) {
                    total += share;
                }
                view.showDownloadProgess(total);
                // Rounding absorbs float error. With 3 files, each slot ends at 33.333…, the sum
                // lands at or near 100.0, and it rounds to 100.
                if (Math.round(total) >= 100) {
                    view.showDownloadDone();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    private void notifyExport(String path, boolean isMp3) {
        // On Q and later, CommonUtils inserts the file into the music or video collection. Below
        // Q, the media scanner indexes the file path with a MIME type picked by isMp3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isMp3) {
                CommonUtils.insertMusic(path, getActivity().getApplicationContext());
            } else {
                CommonUtils.insertVideo(path, getActivity().getApplicationContext());
            }
        } else {
            final Context context = getActivity().getApplicationContext();
            MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{isMp3 ? "audio/x-mpeg" : "video/mp4"}, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {

                    // uri is null when the scan fails. In that case nothing is queried or logged.
                    Cursor cursor = uri == null ? null : context.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        int nums = cursor.getCount();
                        Timber.e("scanFile result :" + nums);
                        cursor.close();
                    }

                }
            });
        }
    }


}

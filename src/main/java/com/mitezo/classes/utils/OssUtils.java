package com.mitezo.classes.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads files to Aliyun OSS with the temporary (STS) token the backend hands out. initOss must
 * run before uploadFile. The listener is called on the SDK's worker thread.
 */
public class OssUtils {

    private static OSS oss;

    public static void initOss(Context context, String accessKeyId, String accessKeySecret, String endpoint,
                               String securityToken) {
        oss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
    }

    /**
     * Puts the file at localPath into bucketName under objectKey; success hands back objectKey.
     */
    public static void uploadFile(String bucketName, String objectKey, String localPath, OnUploadListener listener) {
        PutObjectRequest request = new PutObjectRequest(bucketName, objectKey, localPath);
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                listener.onUploadProgress(request, currentSize, totalSize);
            }
        });
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                listener.onUploadSuccess(objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                String errMsg;
                if (serviceException != null) {
                    errMsg = serviceException.getRawMessage();
                } else if (clientException != null) {
                    errMsg = clientException.getMessage();
                } else {
                    errMsg = "";
                }
                listener.onUploadFail(errMsg);
            }
        });
    }

    public interface OnUploadListener {
        void onUploadSuccess(String fileName);

        void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onUploadFail(String errMsg);
    }
}

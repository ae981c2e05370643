/*
 * Uploads each picked image to the OSS bucket asynchronously and announces success on RxBus; each
 * file is sent as its own request. The fallback variant reports the full URL and retries a failed
 * callback upload once without the callback. The other variant reports the object key and only
 * logs failures. setUploadPath must be called before uploading for the callback to be attached.
 */
package com.lanrifen.service;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.lanrifen.app.AppConfig;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.model.event.HeadImageEvent;
import com.lanrifen.mvp.model.event.IdCardImageUploadedEvent;
import com.lanrifen.mvp.model.event.ImageUploadedEvent;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片异步上传到 OSS，每张传完在 RxBus 上发一个事件：
 * uploadImage 前缀 "headImg" 发 HeadImageEvent，其他前缀发 IdCardImageUploadedEvent（内容是对象路径）；
 * uploadImageWithFallback 发 ImageUploadedEvent（内容是完整地址）。失败时不发事件。
 */
public class OssImageUploader {

    /**
     * Client shared by all uploads; the bucket names the target for every object key.
     */
    private final OSSClient client;
    private final String bucket;
    /**
     * 上传回调地址：设置后 OSS 存好对象会回调它（callbackBody 带对象名）
     */
    private String uploadPath;

    public OssImageUploader(OSSClient client, String bucket) {
        this.client = client;
        this.bucket = bucket;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public void uploadImage(String objectKeyPrefix, List<LocalMedia> mediaList) {
        // The uploads run in parallel, so their events can arrive in any order and not in list
        // order.
        for (LocalMedia media : mediaList) {
            put(objectKeyPrefix, media, uploadPath, false);
        }
    }

    /**
     * 同 uploadImage，但带回调的上传失败时不带回调再传一次
     */
    public void uploadImageWithFallback(String objectKeyPrefix, List<LocalMedia> mediaList) {
        for (LocalMedia media : mediaList) {
            put(objectKeyPrefix, media, uploadPath, true);
        }
    }

    private void put(final String prefix, final LocalMedia media, final String callbackUrl, final boolean fallback) {
        // The compressed file is preferred when the media says it was compressed and has a path
        // for it.
        String filePath = media.isCompressed() && media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        // The key is built as prefix/millis_filename, for example "headImg/<millis>_a.jpg".
        final String objectKey = prefix + "/" + System.currentTimeMillis() + "_" + new File(filePath).getName();
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, filePath);
        if (!TextUtils.isEmpty(callbackUrl)) {
            Map<String, String> callbackParam = new HashMap<>();
            callbackParam.put("callbackUrl", callbackUrl);
            // OSS replaces ${object} with the stored object name before it calls the callback URL.
            callbackParam.put("callbackBody", "filename=${object}");
            request.setCallbackParam(callbackParam);
        }
        client.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Fallback uploads report OSS_BASE_URL plus the key; the other two events carry
                // only the key.
                if (fallback) {
                    RxBus.getDefault().post(new ImageUploadedEvent(AppConfig.OSS_BASE_URL + objectKey));
                } else if ("headImg".equals(prefix)) {
                    RxBus.getDefault().post(new HeadImageEvent(objectKey));
                } else {
                    RxBus.getDefault().post(new IdCardImageUploadedEvent(objectKey));
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The retry passes a null callback URL, so its own failure reaches the logging
                // below and is never retried again.
                if (fallback && !TextUtils.isEmpty(callbackUrl)) {
                    put(prefix, media, null, true);
                    return;
                }
                // Logs whichever exception is present, client-side or service-side; no event is
                // posted on failure.
                Exception e = clientException != null ? clientException : serviceException;
                if (e != null) {
                    e.printStackTrace();
                }
            }
        });
    }
}

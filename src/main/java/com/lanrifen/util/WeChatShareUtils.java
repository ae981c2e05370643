/*
 * Shares a web page to WeChat through the App.wxApi SDK handle. share checks the link, takes a
 * thumbnail either from a bundled default image or by loading imgUrl with Glide, and passes it to
 * the friend or timeline sender chosen by scene. Both senders build the same web page message and
 * differ only in the target scene. The Glide path finishes asynchronously, so share can return
 * before the request is sent.
 */
package com.lanrifen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.lanrifen.R;
import com.lanrifen.app.App;

public class WeChatShareUtils {

    //分享到微信好友
    public static void shareWebpageToFriend(Context context, String url, String title, String description, Bitmap bmp) {
        // Checked before anything is built, so without WeChat installed the user sees a toast and
        // no request goes out.
        if (!App.wxApi.isWXAppInstalled()) {
            ToastUtils.show2("您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // The bitmap is scaled to 150 by 150 with filtering whatever its aspect ratio, so
        // non-square images are stretched; bmp must not be null.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Every request from this class uses the same transaction string.
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneSession sends to a chat; the timeline method differs only in this field.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        App.wxApi.sendReq(req);
    }


    //分享到微信朋友圈
    public static void shareWebpageToTimeline(Context context, String url, String title, String description, Bitmap bmp) {
        if (!App.wxApi.isWXAppInstalled()) {
            ToastUtils.show2( "您还没有安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        msg.setThumbImage(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        App.wxApi.sendReq(req);
    }

    public static void share(final Context context, final String webpageUrl, final String title, final String description, String imgUrl, final int scene) {
        if (TextUtils.isEmpty(webpageUrl)) {
            ToastUtils.show2( "分享链接为空");
            return;
        }

        if (TextUtils.isEmpty(imgUrl)) {
            // With no image URL, the bundled ic_share_default resource becomes the thumbnail and
            // the share runs synchronously.
            Bitmap picture = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_share_default);
            // Only WXSceneTimeline goes to the timeline; any other scene value falls to the friend
            // share.
            if (scene == SendMessageToWX.Req.WXSceneTimeline) {
                shareWebpageToTimeline(context, webpageUrl, title, description, picture);
            } else {
                shareWebpageToFriend(context, webpageUrl, title, description, picture);
            }
        } else {

            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .into(new SimpleTarget() {
                              @Override
                              public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                  // The target is raw-typed, so the resource arrives as an Object
                                  // and is cast to Bitmap, which asBitmap supplies.
                                  sharePicture((Bitmap) resource, transition);
                              }

                              public void sharePicture(Bitmap resource, Transition<? super Bitmap> transition) {
                                  if (scene == SendMessageToWX.Req.WXSceneTimeline) {
                                      shareWebpageToTimeline(context, webpageUrl, title, description, resource);
                                  } else {
                                      shareWebpageToFriend(context, webpageUrl, title, description, resource);
                                  }
                              }

                              @Override
                              public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                  // A failed image load only calls super, so no share request is
                                  // sent and no toast is shown.
                                  super.onLoadFailed(errorDrawable);
                              }
                          }
                    );
        }

    }


}

/*
 * Shows a product's share post (the user's avatar and nickname, the post text, the share count,
 * and either a video or pictures) and saves its media to the device before sharing. onLazyLoad
 * fetches a ProductShareBean for the host activity's goods ID, and bindProduct stores it in
 * shareBean, draws it and builds profitDialog. Each publish button sets flag and calls
 * handleShare, which downloads the video or each missing picture on executorService threads into a
 * folder named after the package under external storage. Once the media is on disk, flag picks the
 * dialog: profitDialog with the deduct-money text, or copyDialog after copying the post text to
 * the clipboard. The ai counter tracks how many of the current post's pictures are present or
 * saved.
 */
package com.lanrifen.mvp.ui.product.fragment;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.SimpleFragment;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.model.bean.ProductShareBean;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.widget.BottomShareDialog;
import com.lanrifen.widget.TxVideoPlayerController;
import com.lanrifen.widget.ResponseObserver;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import me.yokeyword.fragmentation.SupportActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class ProductShareFragmrnt extends SimpleFragment {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rl_addimageview)
    RelativeLayout rladdimageview;
    @BindView(R.id.tv_headNickname)
    TextView tvHeadNickname;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.video_view)
    NiceVideoPlayer videoView;
    @BindView(R.id.iv_headPicUrl)
    ImageView ivHeadPicUrl;
    @BindView(R.id.tv_shareCount)
    TextView tvShareCount;
    /**
     * Chooses the dialog shown once media is ready: true for profitDialog, false for copyDialog.
     * onViewClicked sets it, and the completion runnables read it only when they run, so a second
     * click before a download ends changes which dialog appears.
     */
    private boolean flag = false;

    /**
     * Null until the share request succeeds; both buttons return early while it is null, so no
     * share path runs before bindProduct.
     */
    ProductShareBean shareBean;

    /**
     * Built in bindProduct from the bean's title, content, share URL and goods picture; while it
     * is null, every flag-true path skips showing it.
     */
    private BottomShareDialog profitDialog;
    /**
     * Created once in onLazyLoad and reused for every load-publish share, shown in share mode 2.
     */
    private BottomShareDialog copyDialog;
    /**
     * Incremented on the UI thread for pictures already on disk and on pool threads for downloads,
     * hence atomic. Reaching getPicInfo().size() triggers the dialog, and saveImage's completion
     * runnable sets it back to 0.
     */
    private AtomicInteger ai = new AtomicInteger(0);
    /**
     * One worker per available processor, so with 4 cores up to four downloads run at once and the
     * rest wait in the queue.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_product_share_fragmrnt;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onLazyLoad() {
        loadProductShare();
        // copyDialog needs only the activity, unlike profitDialog, which waits for fields of the
        // bean.
        copyDialog = new BottomShareDialog(getActivity());
    }

    private void loadProductShare() {
        // Assumes the host is ProductDetailActivity; any other host throws ClassCastException
        // here.
        String goodsId2 = ((ProductDetailActivity) getActivity()).getGoodsId();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("goodsId", goodsId2);
        // Sends the goods ID as a one-field JSON object, e.g. goods ID 42 becomes the body
        // {"goodsId":"42"} with content type application/json.
        JSONObject object = new JSONObject(hashMap);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), object.toString());

        addDisposable(App.getAppComponent().getModel().getProductShare(requestBody)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<ProductShareBean>() {
                    @Override
                    public void onNext(ProductShareBean o) {
                        onBeanLoaded(o);
                    }

                    public void onBeanLoaded(ProductShareBean bean) {
                        // Stored before binding so the click handlers and later downloads read the
                        // same bean.
                        shareBean = bean;
                        bindProduct(shareBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Runs ResponseObserver's own error handling first, then shows the
                        // throwable's message in a long toast.
                        super.onError(t);
                        ToastUtils.showLong(t.getMessage());
                    }
                })
        );
    }


    /**
     * Player type 111 selects the IJK player.
     * The cover image is loaded from getVideoFormat() into the controller's image view, with black
     * as the placeholder.
     */
    private void showVideo(ProductShareBean bean) {
        videoView.setPlayerType(111);
        videoView.setUp(bean.getVideoUrls(), null);
        TxVideoPlayerController controller = new TxVideoPlayerController(getActivity());
        controller.setTitle("");
        controller.setImage(R.color.black);
        Glide.with(getActivity()).load(bean.getVideoFormat()).placeholder(R.color.black).into(controller.imageView());
        videoView.setController(controller);
    }


    @OnClick({R.id.tv_load_publish, R.id.tv_onekey_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_load_publish:
                if (shareBean == null) {
                    return;
                } else {
                    // Load publish copies the post text before sharing; flag false leads to
                    // copyDialog, which copies it again when shown.
                    flag = false;
                    ClipboardManager cbm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cbm.setText(shareBean.getContent());
                    handleShare();
                }
                break;
            case R.id.tv_onekey_publish:
                if (shareBean == null) {
                    return;
                }
                // One-key publish leaves the clipboard alone here; flag true leads to
                // profitDialog.
                flag = true;
                handleShare();
                break;
        }
    }

    private void handleShare() {
        // A non-empty video URL takes the video path, otherwise the pictures are saved, so a post
        // with both saves only the video.
        if (!TextUtils.isEmpty(shareBean.getVideoUrls())) {
            shareVideo();
        } else {
            sharePictures();
        }

    }

    private void shareVideo() {

        final String url = shareBean.getVideoUrls();

        // mkdir creates only this last folder level, under the external storage root.
        String externalStorageDirectory = Environment.getExternalStorageDirectory() + "/" + getActivity().getPackageName();
        File file = new File(externalStorageDirectory);
        if (!file.exists()) {
            file.mkdir();
        }
        // The file name is the URL's last segment with its slash: a URL ending in /media/clip.mp4
        // maps to the package folder plus /clip.mp4. A URL with no slash gives index -1, and
        // substring throws.
        String path = externalStorageDirectory + url.substring(url.lastIndexOf("/"), url.length());
        File video = new File(path);
        // A missing file is downloaded on the pool and downloadVideo shows the dialog when done;
        // an existing file skips the download and shows the dialog straight away on this thread.
        if (!video.exists()) {
            executorService.execute(new Runnable() {
                @Override
                public void run() {
                    downloadVideo(url);
                }
            });
        } else {
            if (flag) {
                // Does nothing while the dialog is already up, so repeated taps do not reopen it.
                if (profitDialog == null || profitDialog.isShowing()) {
                    return;
                } else {
                    profitDialog.show();
                    profitDialog.setShareMode(3);
                    // Content and title both embed getDeductMoney() passed through
                    // NumberUtils.centsToYuan.
                    profitDialog.setContentText("只要你的好友通过你的连接购买此商品，你就能赚到" + NumberUtils.centsToYuan(shareBean.getDeductMoney()) + "元利润");
                    profitDialog.setTitleText("赚" + NumberUtils.centsToYuan(shareBean.getDeductMoney()) + "元");
                }
            } else {
                // The text is copied again on this path before copyDialog is shown in mode 2.
                ClipboardManager cbm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cbm.setText(shareBean.getContent());
                if (copyDialog == null || copyDialog.isShowing()) {
                    return;
                } else {
                    copyDialog.show();
                    copyDialog.setShareMode(2);
                }
            }
        }
    }

    private void sharePictures() {
        // Each picture is checked on its own: missing ones are queued for download, present ones
        // are counted at once.
        for (int i = 0; i < shareBean.getPicInfo().size(); i++) {
            final String url = shareBean.getPicInfo().get(i).getPicUrl();
            String externalStorageDirectory = Environment.getExternalStorageDirectory() + "/" + getActivity().getPackageName();
            File file = new File(externalStorageDirectory);
            if (!file.exists()) {
                file.mkdir();
            }
            String path = externalStorageDirectory + url.substring(url.lastIndexOf("/"), url.length());
            File video = new File(path);
            if (!video.exists()) {
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        downloadPicture(url);
                    }
                });
            } else {
                // Whichever increment, here or in saveImage, reaches the picture count shows the
                // dialog. Example: with 3 pictures, 2 on disk and 1 missing, this loop brings ai
                // to 2 and saveImage's increment brings it to 3.
                ai.incrementAndGet();
                if (ai.get() >= shareBean.getPicInfo().size()) {
                    if (flag) {
                        if (profitDialog != null && !profitDialog.isShowing()) {
                            profitDialog.show();
                            profitDialog.setShareMode(3);
                            profitDialog.setContentText("只要你的好友通过你的连接购买此商品，你就能赚到" + NumberUtils.centsToYuan(shareBean.getDeductMoney()) + "元利润");
                            profitDialog.setTitleText("赚" + NumberUtils.centsToYuan(shareBean.getDeductMoney()) + "元");
                        }
                    } else {
                        ClipboardManager cbm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        cbm.setText(shareBean.getContent());
                        if (copyDialog != null && !copyDialog.isShowing()) {
                            copyDialog.show();
                            copyDialog.setShareMode(2);
                        }

                    }
                }
            }

        }
    }

    private void downloadPicture(String url) {
        // Returns when the fragment is detached, since the package name and the later broadcast
        // need the activity.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            String externalStorageDirectory = Environment.getExternalStorageDirectory() + "/" + activity.getPackageName();
            File file = new File(externalStorageDirectory);
            if (!file.exists()) {
                file.mkdir();
            }
            // Rebuilds the same path that sharePictures checked, so the saved file is found as
            // present on the next share.
            String path = externalStorageDirectory + url.substring(url.lastIndexOf("/"), url.length());
            File file2 = new File(path);
            saveImage(url, path);
        }
    }

    private void saveImage(String url, String path) {
        // Final so the runnables can use it; a detached fragment returns before any network I/O.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        try {
            // Raw stream copy in 1 KB chunks. Any exception removes the partial file and is shown,
            // so a failed picture is never counted.
            InputStream is = new URL(url).openConnection().getInputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            OutputStream os = new FileOutputStream(path);
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            os.close();
            is.close();
            // Also inserts the saved file into MediaStore's images, with the path as both title
            // and description.
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), path, path, null);
            // 最后通知图库更新
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
            // Counts only after the file is fully written and registered.
            ai.incrementAndGet();
            // Only an increment that reaches the picture count posts the dialog; earlier
            // completions just end here.
            if (ai.get() >= shareBean.getPicInfo().size()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reset on the UI thread before the dialog, so the next share counts from
                        // 0.
                        ai.set(0);
                        if (flag) {
                            if (profitDialog == null || profitDialog.isShowing()) {
                                return;
                            } else {
                                profitDialog.show();
                                profitDialog.setShareMode(3);
                                profitDialog.setContentText("只要你的好友通过你的连接购买此商品，你就能赚到" + NumberUtils.centsToYuan(shareBean.getDeductMoney()) + "元利润");
                                profitDialog.setTitleText("赚" + NumberUtils.centsToYuan(shareBean.getDeductMoney()) + "元");
                            }
                        } else {
                            ClipboardManager cbm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                            cbm.setText(shareBean.getContent());
                            if (copyDialog == null || copyDialog.isShowing()) {
                                return;
                            } else {
                                copyDialog.show();
                                copyDialog.setShareMode(2);
                            }
                        }
                    }
                });

            }

        } catch (final Exception e) {
            e.printStackTrace();
            new File(path).delete();
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showLong(e.getMessage());
                }
            });
        }
    }

    /**
     * Like pictures, a download that throws removes the partial file and shows the error instead
     * of the dialog.
     */
    private void downloadVideo(String url) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            // Stays null until the path is built, so a failure before that has no file to delete.
            String path = null;
            try {
                String externalStorageDirectory = Environment.getExternalStorageDirectory() + "/" + activity.getPackageName();
                File file = new File(externalStorageDirectory);
                if (!file.exists()) {
                    file.mkdir();
                }
                // Same path rule as shareVideo, so the existence check there finds this file next
                // time.
                path = externalStorageDirectory + url.substring(url.lastIndexOf("/"), url.length());

                InputStream is = new URL(url).openConnection().getInputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                File file2 = new File(path);

                BufferedInputStream bi = new BufferedInputStream(is);

                OutputStream os = new FileOutputStream(file2);
                while ((len = bi.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.close();
                is.close();
                bi.close();

                // Only asks the media scanner to index the video; unlike pictures, nothing is
                // inserted into MediaStore directly.
                Uri uri = Uri.parse("file://" + path);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(uri);
                activity.sendBroadcast(mediaScanIntent);

            } catch (final Exception e) {
                e.printStackTrace();
                if (path != null) {
                    new File(path).delete();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showLong(e.getMessage());
                    }
                });
                // Returns so no share dialog follows a failed download.
                return;
            }
            // The dialog choice runs on the UI thread and reads flag at that moment.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flag) {
                        if (profitDialog == null || profitDialog.isShowing()) {
                            return;
                        } else {
                            profitDialog.show();
                            profitDialog.setShareMode(3);
                            profitDialog.setContentText("只要你的好友通过你的连接购买此商品，你就能赚到" + NumberUtils.centsToYuan(shareBean.getDeductMoney()) + "元利润");
                            profitDialog.setTitleText("赚" + NumberUtils.centsToYuan(shareBean.getDeductMoney()) + "元");
                        }
                    } else {
                        ClipboardManager cbm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cbm.setText(shareBean.getContent());
                        if (copyDialog == null || copyDialog.isShowing()) {
                            return;
                        } else {
                            copyDialog.show();
                            copyDialog.setShareMode(2);
                        }
                    }
                }
            });
        }
    }

    private void bindProduct(ProductShareBean bean) {
        // Avatar and nickname come from the logged-in user in SharedPrefs, not from the bean; the
        // avatar is cropped to a circle.
        Glide.with(getActivity()).load(SharedPrefs.getUser().getUser().getHeadImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHeadPicUrl);
        tvHeadNickname.setText(SharedPrefs.getUser().getUser().getNickName());//昵称
        tvContent.setText(bean.getContent());
        tvShareCount.setText(bean.getShareCount() + "人已发圈");//几人已分享
        recycleview.setVisibility(View.VISIBLE);
        // Pictures are laid out three per row.
        recycleview.setLayoutManager(new GridLayoutManager(getContext(), 3));//图片
        // getVideoUrls() must be non-null here, since equals is called on it.
        if (!bean.getVideoUrls().equals("")) {//视频
            videoView.setVisibility(View.VISIBLE);
            showVideo(bean);
            // Built the same way in both branches, from the bean's title, content, share URL and
            // goods picture.
            profitDialog = new BottomShareDialog(getActivity(), bean.getTitle(), bean.getContent(), bean.getShareUrl(), bean.getGoodsPicUrl());
        } else {
            videoView.setVisibility(View.GONE);
            // More than one picture goes to the grid; otherwise the first picture is shown alone,
            // so an empty list throws at get(0).
            if (bean.getPicInfo().size() > 1) {
                PictureAdapter adapter = new PictureAdapter(R.layout.product_share_item, bean.getPicInfo());
                recycleview.setAdapter(adapter);

                /*******调用图片库预览*******/
                //参与预览的图片集合
                final List<LocalMedia> picList = new ArrayList<>();
                // The preview list follows the adapter's order, so a tapped position opens the
                // same picture.
                for (int i = 0; i < bean.getPicInfo().size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(bean.getPicInfo().get(i).getPicUrl());
                    picList.add(media);
                }
                //预览事件
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        //点击预览图片
                        PictureSelector.create((SupportActivity) context)
                                .themeStyle(R.style.picture_default_style2)
                                .openExternalPreview(position, picList);
                    }
                });
            } else {
                rladdimageview.setVisibility(View.VISIBLE);
                int high = bean.getPicInfo().get(0).getHigh();//长度
                int width = bean.getPicInfo().get(0).getWidth();//宽度
                ImageView imageView2 = new ImageView(getActivity());
                Glide.with(context).load(bean.getPicInfo().get(0).getPicUrl()).into(imageView2);
                // Both sides are ints, so the ratio is cut to a whole number before it becomes a
                // float: 1000 by 600 gives 1 (a 480 by 480 box), 600 by 1000 gives 0 (340 by 600),
                // 3000 by 1000 gives 3 (700 by 300). A high of 0 throws ArithmeticException.
                float scale = width / high;//比例
                LinearLayout.LayoutParams layoutParams = null;
                //根据图片的宽长比例来设置图片的显示比例
                if (scale == 1) {
                    //正方形
                    layoutParams = new LinearLayout.LayoutParams(480, 480);
                } else if (scale > 2) {
                    //宽是长的2倍
                    layoutParams = new LinearLayout.LayoutParams(700, 300);
                } else if (scale < 2 && scale > 1) {
                    layoutParams = new LinearLayout.LayoutParams((int) (scale + 0.5) * 300, 300);
                } else if (scale < 1) {
                    // Taken for scale 0, when the width is less than the height: a portrait box
                    // 340 wide by 600 high.
                    layoutParams = new LinearLayout.LayoutParams(340, 600);
                } else {
                    // Reached when scale is exactly 2, so the height is 340 / 2 = 170.
                    layoutParams = new LinearLayout.LayoutParams(340, 340 / (int) (scale + 0.5));
                }


                imageView2.setLayoutParams(layoutParams);//自适应长宽，非固定默认长宽
                rladdimageview.addView(imageView2);
                /*******调用图片库预览*******/
                final List<LocalMedia> picList = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                media.setPath(bean.getPicInfo().get(0).getPicUrl());
                picList.add(media);
                // The whole container is clickable and previews the single picture at index 0.
                rladdimageview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击预览图片
                        PictureSelector.create((SupportActivity) context)
                                .themeStyle(R.style.picture_default_style2)
                                .openExternalPreview(0, picList);
                    }
                });

            }
            // Picture-only posts get the same profitDialog as video posts.
            profitDialog = new BottomShareDialog(getActivity(), bean.getTitle(), bean.getContent(), bean.getShareUrl(), bean.getGoodsPicUrl());
        }
    }

    /*-----------------------Gridview的Adapter------------------------------*/
    class PictureAdapter extends BaseQuickAdapter<ProductShareBean.PicInfoBean, BaseViewHolder> {


        /**
         * data is the bean's picInfo list, so grid positions match picList in bindProduct.
         */
        public PictureAdapter(int layoutResId, @Nullable List<ProductShareBean.PicInfoBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ProductShareBean.PicInfoBean item) {
            bindPicture(helper, item);
        }

        protected void bindPicture(BaseViewHolder holder, ProductShareBean.PicInfoBean item) {
            // Loads each picture URL into the item's iv_picture view, using the adapter's
            // mContext.
            Glide.with(mContext).load(item.getPicUrl()).into((ImageView) holder.getView(R.id.iv_picture));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releases the player held by the NiceVideoPlayer manager when the fragment stops, so the
        // video does not keep playing off-screen.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }


}

/*
 * Drives a RecyclerView grid of picked media plus a trailing "add" cell that is dropped once
 * maxSelectNum items are present. Each media cell loads a cut, compressed or original path through
 * Glide, shows a duration badge for audio or video, and has a delete area. The delete area removes
 * the item from the shared list and reports the index through OnAddPicClickListener, so both the
 * adapter and its owner see the same list. Item clicks go to an optional OnItemClickListener2.
 */
package com.lanrifen.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;
import com.lanrifen.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced by setMediaList; deletions edit whatever list was passed in, so the caller's list
     * shrinks too.
     */
    private List<LocalMedia> mediaList = new ArrayList<>();
    /**
     * Upper bound on items; at this size the add cell disappears.
     */
    private int maxSelectNum = 15;
    private Context context;
    private LayoutInflater inflater;
    private OnAddPicClickListener addPicClickListener;
    protected OnItemClickListener2 onItemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public GridImageAdapter(Context context, OnAddPicClickListener onAddPicClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPicClickListener = onAddPicClickListener;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setMediaList(List<LocalMedia> list) {
        // Stores the reference only and sends no change notification, so the caller must refresh
        // the adapter.
        this.mediaList = list;
    }

    @Override
    public int getItemCount() {
        // With 3 items and a limit of 15 the count is 4 (three items plus the add cell); with 15
        // items it is 15 and no add cell appears.
        return mediaList.size() < maxSelectNum ? mediaList.size() + 1 : mediaList.size();
    }

    // 1: the trailing "add" cell, 2: a picked media item
    @Override
    public int getItemViewType(int position) {
        if (isAddItem(position)) {
            return 1;
        } else {
            return 2;
        }
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    private boolean isAddItem(int position) {
        // Reduces to position == mediaList.size(): with 3 items, position 3 is the add cell, and
        // with an empty list position 0 is.
        return position == (mediaList.size() == 0 ? 0 : mediaList.size());
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        // Both view types use the same layout; only the binding differs.
        if (getItemViewType(position) == 1) {
            holder.picImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addPicClickListener.onAddPicClick();
                }
            });
            // INVISIBLE, not GONE, so the add cell keeps the same footprint as a media cell.
            holder.delLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.delLayout.setVisibility(View.VISIBLE);
            holder.delLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's current position at tap time, because earlier deletions
                    // shift indexes after binding.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        mediaList.remove(index);
                        notifyItemRemoved(index);
                        // Rebinds the cells after the removed one so their positions match the
                        // list again.
                        notifyItemRangeChanged(index, mediaList.size());
                        // At the limit there was no add cell: it comes back after the last item.
                        if (mediaList.size() == maxSelectNum - 1) {
                            // With a limit of 15, deleting from 15 items leaves 14, so the add
                            // cell is inserted at position 14.
                            notifyItemInserted(mediaList.size());
                        }
                        if (addPicClickListener != null) {
                            // Tells the owner which picture went, so it can drop what it keeps
                            // for it.
                            addPicClickListener.onPictureCountChanged(index);
                        }
                    }
                }
            });

            // Only media cells reach this point, so position is always less than mediaList.size().
            LocalMedia media = mediaList.get(position);
            int mediaType = media.getMimeType();
            String path;
            // Picks which of the media's paths to show; the middle test reduces to
            // media.isCompressed().
            if (media.isCut() && !media.isCompressed()) {
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }

            if (media.isCompressed()) {

                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());

            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }

            long duration = media.getDuration();

            // The badge shows only when isPictureType returns 2; audio then forces it visible
            // below.
            holder.durationText.setVisibility(pictureType == 2
                    ? View.VISIBLE : View.GONE);
            if (mediaType == PictureMimeType.ofAudio()) {
                holder.durationText.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                // Audio gets the audio icon, and every other type gets the video icon, beside the
                // duration text.
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationText, drawable, 0);
            }
            holder.durationText.setText(DateUtils.timeParse(duration));
            if (mediaType == PictureMimeType.ofAudio()) {
                // Audio items show a fixed placeholder instead of loading the path as an image.
                holder.picImage.setImageResource(R.drawable.audio_placeholder);
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.user_center_icon_threeptho)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.picImage);
            }
            // The click listener is attached only if it was set before this cell was bound; cells
            // bound earlier keep none until they are rebound.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        onItemClickListener.onItemClick(adapterPosition, v);
                    }
                });

            }
        }
    }

    /**
     * One holder type serves both view types; fields are looked up once per inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView picImage;
        LinearLayout delLayout;
        TextView durationText;

        public ViewHolder(View view) {
            super(view);
            picImage = view.findViewById(R.id.fiv);
            delLayout = view.findViewById(R.id.ll_del);
            durationText = view.findViewById(R.id.tv_duration);
        }
    }


    public interface OnItemClickListener2 {
        void onItemClick(int position, View v);
    }

    /**
     * The owner's side of the add cell and of deletions; onPictureCountChanged receives the index
     * that was removed.
     */
    public interface OnAddPicClickListener {
        void onAddPicClick();

        void onPictureCountChanged(int position);
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.onItemClickListener = listener;
    }

}

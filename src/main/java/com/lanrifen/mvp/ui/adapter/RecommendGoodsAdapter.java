/*
 * Fills a GridView with recommended goods: each cell shows the title, a ￥ price converted from
 * cents, and a rounded-corner image. Tapping a cell opens ProductDetailActivity for that good. The
 * constructor reads the user type once and builds one corner transform that all cells share.
 */
package com.lanrifen.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanrifen.R;
import com.lanrifen.mvp.model.UserManager;
import com.lanrifen.mvp.model.bean.ProductDetailBean;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.mvp.ui.widget.RoundedCornersTransform;
import com.lanrifen.util.DensityUtils;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.SharedPrefs;

import java.util.List;

public class RecommendGoodsAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<ProductDetailBean.BestGoodsBean> goodsList;
    /**
     * Created once in the constructor and reused for every image load.
     */
    RoundedCornersTransform cornerTransform;
    int userType;
    public RecommendGoodsAdapter(Context context, List<ProductDetailBean.BestGoodsBean> goodsBeanList) {
        this.context = context;
        this.goodsList = goodsBeanList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // User type is taken from stored preferences only when logged in; otherwise it stays 0 for
        // this adapter's lifetime.
        if (UserManager.getInstance().isLoggedIn()) {
            userType = SharedPrefs.getInstance().getUser().getUserType();
        } else {
            userType = 0;
        }
        // Radius is 1dp converted to pixels for this context's density.
        cornerTransform = new RoundedCornersTransform(context, DensityUtils.dp2px(context, 1.0F));
        cornerTransform.setRoundedCorners(true, true, true, true);
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsViewHolder holder;
        // Reuses a recycled row and its cached holder; only new rows are inflated and tagged.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_recommend_goods_item, parent, false);
            holder = new GoodsViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsViewHolder) convertView.getTag();
        }
        ProductDetailBean.BestGoodsBean item = goodsList.get(position);
        holder.nameText.setText(item.getTitle());
        // getRetailPrice is in cents and goes through centsToYuan before the ￥ sign is prefixed.
        holder.priceText.setText("￥"+ NumberUtils.centsToYuan(item.getRetailPrice()));
        Glide.with(context).load(item.getMainUrl()).transform(cornerTransform).placeholder(R.drawable.andbrand_img_goodsand).into(holder.goodsImage);
        // 推荐商品
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                // The id is passed as a String through concatenation, so the detail screen must
                // read a String extra.
                intent.putExtra("goodsId", "" + goodsList.get(position).getGoodsId());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class GoodsViewHolder {
        private ImageView goodsImage;
        private TextView nameText;
        private TextView priceText;
        private RelativeLayout rootLayout;

        public GoodsViewHolder(View rootView) {
            goodsImage = rootView.findViewById(R.id.sdv_goods);
            nameText = rootView.findViewById(R.id.tv_goods_name);
            priceText = rootView.findViewById(R.id.tv_goods_price);
            rootLayout = rootView.findViewById(R.id.ll_root);
        }
    }
}

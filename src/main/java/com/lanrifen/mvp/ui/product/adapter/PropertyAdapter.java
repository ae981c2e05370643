/*
 * Lists a product's properties as key/value rows in a ListView adapter, reusing each row view
 * through a ViewHolder kept in the view's tag.
 */
package com.lanrifen.mvp.ui.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.ProductDetailBean;

import java.util.List;

public class PropertyAdapter extends BaseAdapter {

    private List<ProductDetailBean.SpuInfoBean.PropertiesBean> properties;
    private LayoutInflater inflater;


    public PropertyAdapter(Context context, List<ProductDetailBean.SpuInfoBean.PropertiesBean> properties) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.properties = properties;
    }

    @Override
    public int getCount() {

        // The row count follows the list size, so an empty list shows no rows.
        return properties.size();
    }

    @Override
    public Object getItem(int position) {
        return properties.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (null == convertView) {
            // No parent is passed, so the root layout attributes from the row layout are not
            // applied.
            convertView = inflater.inflate(R.layout.config_listview_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries its holder in the tag, so the two findViewById calls
            // run only once per row view.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ProductDetailBean.SpuInfoBean.PropertiesBean propertyBean = properties.get(position);
        viewHolder.keyView.setText(propertyBean.getPropertyName());
        viewHolder.valueView.setText(propertyBean.getPropertyValue());
        return convertView;
    }


    class ViewHolder {
        TextView keyView;
        TextView valueView;

        public ViewHolder(View view) {
            keyView = view.findViewById(R.id.tv_config_key);
            valueView = view.findViewById(R.id.tv_config_value);
        }
    }

}

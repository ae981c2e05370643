/*
 * Backs a city picker list with one row per CityBean showing its name. At most one selected city
 * is drawn in pink with a check icon. The selection is a position that the caller stores in the
 * adapter; getView compares each row's id with the city at that position and reuses recycled rows
 * through ViewHolder tags.
 */
package com.lanrifen.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lljjcoder.bean.CityBean;
import com.lanrifen.R;

import java.util.List;

public class CityAdapter extends BaseAdapter {
    Context context;
    /**
     * -1 means no selection; any other value must be a valid index into cities, because getView
     * reads that entry for every row.
     */
    private int selectedPosition = -1;
    List<CityBean> cities;

    public CityAdapter(Context context, List<CityBean> cities) {
        super();
        this.context = context;
        this.cities = cities;
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    /**
     * Only stores the value and does not redraw; call notifyDataSetChanged afterwards to update
     * the marks.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return this.cities.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getCityAt(position);
    }

    public CityBean getCityAt(int position) {
        return this.cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // City ids are strings, so a non-numeric id makes this throw NumberFormatException.
        return Long.parseLong(this.cities.get(position).getId());
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CityAdapter.ViewHolder holder;
        if (null == view) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_jdcitypicker_item, parent, false);
            holder = new CityAdapter.ViewHolder();
            holder.nameText = (TextView)view.findViewById(R.id.name);
            holder.checkIcon = (ImageView)view.findViewById(R.id.selectImg);
            view.setTag(holder);
        } else {
            holder = (CityAdapter.ViewHolder)view.getTag();
        }

        CityBean district = this.getCityAt(position);
        holder.nameText.setText(district.getName());
        boolean isSelect = false;
        // Matches by id rather than by position, so every row that shares the selected city's id
        // is marked.
        if (-1 != this.selectedPosition && this.cities.get(this.selectedPosition).getId().equals(district.getId())) {
            isSelect = true;
        }

        holder.nameText.setTextColor(isSelect ? this.context.getResources().getColor(R.color.new_pink) : this.context.getResources().getColor(R.color.color_303030));
        holder.nameText.setEnabled(!isSelect);
        // 0 and 8 are View.VISIBLE and View.GONE, so unselected rows give the check icon no space.
        holder.checkIcon.setVisibility(isSelect ? 0 : 8);
        holder.checkIcon.setImageResource(R.drawable.order_detail_lalalal);
        return view;
    }

    class ViewHolder {
        TextView nameText;
        ImageView checkIcon;

        ViewHolder() {
        }
    }
}

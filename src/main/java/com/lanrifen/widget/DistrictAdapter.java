/*
 * Lists the districts for a picker, one row per DistrictBean, using the same row layout and
 * selection scheme as the city list. The caller sets a selected position. Each getView call looks
 * up the district at that position and highlights every row whose id equals it, filling recycled
 * rows through the ViewHolder stored in the tag.
 */
package com.lanrifen.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lljjcoder.bean.DistrictBean;
import com.lanrifen.R;

import java.util.List;

public class DistrictAdapter extends BaseAdapter {

    Context context;
    /**
     * -1 for none; otherwise it has to index into districts, or getView throws for every row.
     */
    private int selectedPosition = -1;
    List<DistrictBean> districts;

    public DistrictAdapter(Context context, List<DistrictBean> districts) {
        super();
        this.context = context;
        this.districts = districts;
    }

    public int getSelectedPosition( )
    {
        return  selectedPosition ;
    }

    /**
     * Only records the index; the marks change only when the list next redraws, for example after
     * notifyDataSetChanged.
     */
    public void  setSelectedPosition( int  selectedPosition )
    {
        this.selectedPosition =  selectedPosition ;
    }

    @Override
    public int getCount() {
        return districts.size();
    }

    @Override
    public Object getItem(int position) {
        return getDistrictAt( position );
    }

    public DistrictBean getDistrictAt(int position) {
        return districts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Parses the string id as a long; an id that is not numeric throws NumberFormatException.
        return Long.parseLong( districts.get(position).getId() );
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (null == view ) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_jdcitypicker_item, parent, false);
            holder = new ViewHolder();
            holder.nameText = view.findViewById(R.id.name);
            holder.checkIcon = view.findViewById(R.id.selectImg);

            // The holder is kept in the row's tag so that a recycled row skips the findViewById
            // lookups.
            view.setTag(holder);
        } else
            holder = (ViewHolder) view.getTag();

        final DistrictBean district = getDistrictAt(position);
        holder.nameText.setText(district.getName());
        boolean isSelect = false;
        // Comparing ids means a district that appears twice is highlighted in both rows; with -1,
        // no row is highlighted.
        if (-1 != selectedPosition
                && districts.get(selectedPosition).getId().equals(district.getId()))
            isSelect = true;

            holder.nameText.setTextColor(isSelect?
                    context.getResources().getColor(R.color.new_pink)
                    :context.getResources().getColor(R.color.color_303030));
        holder.nameText.setEnabled( !isSelect );
        // Unselected rows hide the check icon completely, so it takes up no space.
        holder.checkIcon.setVisibility( isSelect ? View.VISIBLE : View.GONE );
        holder.checkIcon.setImageResource(R.drawable.order_detail_lalalal);
        return view;
    }

    class ViewHolder {
        TextView nameText;
        ImageView checkIcon;
    }
}

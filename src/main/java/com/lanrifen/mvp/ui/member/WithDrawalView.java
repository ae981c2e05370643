/*
 * Bank card picker panel that inflates its own layout and shows the cards in a vertical list. It
 * forwards the close, add-bank and card-selection taps to an optional ActionListener. Card data
 * comes only through setData, and a tap marks exactly one card as checked before it is reported.
 */
package com.lanrifen.mvp.ui.member;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrifen.R;
import com.lanrifen.mvp.model.bean.WithDrawalInfo;
import com.lanrifen.mvp.ui.member.adapter.MemberBankListAdapter;

import java.util.List;

public class WithDrawalView extends RelativeLayout {


    private Activity activity;
    private final RecyclerView recyclerView;
    /**
     * Final and created in the constructor with no data, so setData can be called at any time
     * after construction.
     */
    private final MemberBankListAdapter adapter;


    private ActionListener actionListener;


    public interface ActionListener {
        void onCloseClicked();
        void onAddBankClicked();
        void onBankSelected(WithDrawalInfo.CardVOListBean data);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }



    public WithDrawalView(Activity activity) {
        super(activity, null, 0);
        this.activity = activity;

        // Attaches the layout to this view, which is what lets the findViewById calls below find
        // the children.
        inflate(activity, R.layout.dialog_member_banklist, this);
        recyclerView = findViewById(R.id.rcy_info);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MemberBankListAdapter(null);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.fl_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onCloseClicked();
                }
            }
        });

        findViewById(R.id.rl_add_bank).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAddBankClicked();
                }
            }
        });

        findViewById(R.id.rl_add_bank).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAddBankClicked();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View v, int position) {

                WithDrawalView.this.adapter.getData().get(position).isCheck = !WithDrawalView.this.adapter.getData().get(position).isCheck;
                // Every card is cleared and then the tapped one is set, so exactly one card is
                // checked afterwards. Tapping the already-checked card leaves it checked. For
                // example, with A checked and B tapped, A becomes false and B true.
                for (WithDrawalInfo.CardVOListBean data: WithDrawalView.this.adapter.getData()) {
                    data.isCheck = false;
                }
                WithDrawalView.this.adapter.getData().get(position).isCheck = true;
                // Redraws all rows so that both the old and the new check marks update.
                WithDrawalView.this.adapter.notifyDataSetChanged();

                if (actionListener != null) {
                    // The listener gets the adapter's own bean, whose isCheck is now true.
                    actionListener.onBankSelected(WithDrawalView.this.adapter.getData().get(position));
                }


            }
        });
    }


    /**
     * Replaces the whole card list through the adapter and does not merge it with the current one.
     */
    public void setData(List<WithDrawalInfo.CardVOListBean> list) {
        adapter.setNewData(list);
    }


}

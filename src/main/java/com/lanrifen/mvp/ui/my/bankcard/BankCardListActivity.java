/*
 * Lists the user's bank cards fetched from the app model, shows an empty-state panel when there
 * are none, and opens BankCardInfoActivity with the chosen card's details on an item tap.
 * initViews subscribes to BankCardChangedEvent first and then loads the list, and every later
 * event reloads it, with each load building a fresh adapter. The add button starts
 * AddBankCardActivity.
 */
package com.lanrifen.mvp.ui.my.bankcard;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Function;
import io.reactivex.subscribers.DisposableSubscriber;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.component.RxBus;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.model.event.BankCardChangedEvent;
import com.lanrifen.mvp.model.bean.BankCardListBean;

import java.util.List;

public class BankCardListActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;

    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.bt_ok)
    TextView btOk;

    @BindView(R.id.no_data)
    LinearLayout noData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initViews() {
        // The subscription is in place before the first load starts, so any BankCardChangedEvent
        // delivered from then on triggers a reload.
        subscribeEvent();
        titleLayout.setTitle("银行卡")
                .setLeftBackListener(new BaseTitle.LeftBackListener() {
                    @Override
                    public void onBackClick() {
                        finish();
                    }
                });
        loadBankCards();
    }

    public void subscribeEvent() {
        addDisposable(RxBus.getDefault()
                .toObservable(BankCardChangedEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new DisposableSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onEvent((BankCardChangedEvent) o);
                    }

                    public void onEvent(BankCardChangedEvent event) {
                        loadBankCards();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    private void loadBankCards() {

        // The result passes through an identity map that only casts it to BankCardListBean; errors
        // show their message in a long toast and leave the current list as it is.
        addDisposable(App.getAppComponent().getModel().getBankCardList()
                .compose(RxUtils.schedulers())
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        return convertBean((BankCardListBean) o);
                    }

                    public BankCardListBean convertBean(BankCardListBean bean) {
                        return bean;
                    }
                })
                .subscribeWith(new DisposableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        handleBankCards((BankCardListBean) o);
                    }

                    public void handleBankCards(BankCardListBean bean) {
                        // A null data block only shows the empty panel and skips setupAdapter,
                        // which would dereference getData(). An empty or null list shows the panel
                        // but still sets an adapter, so cards from an earlier load are replaced by
                        // an empty list.
                        if (bean.getData() == null) {
                            noData.setVisibility(View.VISIBLE);
                        } else {
                            if (bean.getData().getList() == null || bean.getData().getList().size() == 0) {
                                noData.setVisibility(View.VISIBLE);
                                setupAdapter(bean);
                            } else {
                                noData.setVisibility(View.GONE);
                                setupAdapter(bean);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showLong(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));


    }

    /**
     * Builds a new adapter over the bean's list every time it runs and attaches it with a fresh
     * LinearLayoutManager, replacing whatever adapter the RecyclerView held before.
     */
    private void setupAdapter(BankCardListBean bean) {

        final BankCardAdapter bankCardAdapter = new BankCardAdapter(R.layout.bankcard_item, bean.getData().getList());
        createFooterView(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BankCardListActivity.this, AddBankCardActivity.class));
            }
        });
        recycleview.setLayoutManager(new LinearLayoutManager(BankCardListActivity.this));
        recycleview.setAdapter(bankCardAdapter);
        bankCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked card is looked up by position in the same list the adapter was built
                // from, so positions line up with the rows shown.
                BankCardListBean.DataBean.ListBean item = bean.getData().getList().get(position);
                Intent intent = new Intent(BankCardListActivity.this, BankCardInfoActivity.class);
                intent.putExtra("bankCard", item.getBankCard());
                intent.putExtra("bankName", item.getBankName());
                intent.putExtra("mobile", item.getMobile());
                intent.putExtra("cardOwner", item.getCardOwner());
                // Appending an empty string turns the id into a String, because
                // BankCardInfoActivity reads it with getStringExtra, which returns null for extras
                // of other types.
                intent.putExtra("bankId", item.getBankId() + "");
                startActivity(intent);
            }
        });
    }

    /**
     * Raw BaseQuickAdapter whose items are cast to ListBean in convert; items keeps the list
     * passed to the constructor.
     */
    class BankCardAdapter extends BaseQuickAdapter {
        List<BankCardListBean.DataBean.ListBean> items;

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            BankCardListBean.DataBean.ListBean bankItem = (BankCardListBean.DataBean.ListBean) item;
            bindItem(helper, bankItem);
        }

        public BankCardAdapter(int layoutResId, @Nullable List<BankCardListBean.DataBean.ListBean> data) {
            super(layoutResId, data);
            items = data;
        }


        /**
         * Fills one row with bank name and card number, then loads the bank image into iv_bankImg
         * with Glide, cropped to a circle, with a placeholder shown until the image arrives.
         */
        protected void bindItem(BaseViewHolder helper, BankCardListBean.DataBean.ListBean item) {

            helper.setText(R.id.tv_bankName, item.getBankName());
            helper.setText(R.id.tv_bankCard,item.getBankCard());
            ImageView imageView = helper.getView(R.id.iv_bankImg);
            if (!(item == null || item.equals(""))) {
                //加载图片
                Glide.with(BankCardListActivity.this)
                        .load(item.getBankImg())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))   //圆形图片
                        .placeholder(R.drawable.user_center_icon_twolittlebigrab)        //占位图
                        .into(imageView);
            }
        }
    }

    /**
     * Inflates the footer layout with the RecyclerView's parent as layout parent but attachToRoot
     * false, so layout params are resolved without adding the view anywhere.
     */
    private View createFooterView(int count, View.OnClickListener listener) {
        int resId = R.layout.bank_list_foot_layout;
        View view = getLayoutInflater().inflate(resId, (ViewGroup) recycleview.getParent(), false);
        view.setOnClickListener(listener);
        return view;

    }

    /**
     * Handles clicks wired by the generated binding; the bt_ok case opens AddBankCardActivity.
     */
    @OnClick({R.id.recycleview, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                startActivity(new Intent(this, AddBankCardActivity.class));
                break;
        }
    }
}

/*
 * The presenter supplies the cart as a CartMapBean (rows, checked skus, settle params and totals)
 * and the recommendations as a separate list. Both arrive through view callbacks, and showRows
 * merges them into one adapter list. Taps on rows and on the bottom bar become presenter requests
 * for check, quantity, delete or book-key changes. The fragment never edits cartMap; it only
 * replaces it when a new cart arrives, and refreshCartCount asks for one. Between calls it keeps
 * only cartMap, recommendList and the editing flag.
 */
package com.lanrifen.mvp.ui.home.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrifen.R;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.mvp.contract.order.CartContract;
import com.lanrifen.mvp.model.bean.BookKeyBean;
import com.lanrifen.mvp.model.bean.CartLocalBean;
import com.lanrifen.mvp.model.bean.CartMapBean;
import com.lanrifen.mvp.model.bean.param.ChangeCartNumsParam;
import com.lanrifen.mvp.model.bean.param.ChangeCheckParam;
import com.lanrifen.mvp.model.bean.param.CreateBookKeyParam;
import com.lanrifen.mvp.presenter.order.CartPresenter;
import com.lanrifen.mvp.ui.MainActivity;
import com.lanrifen.mvp.ui.order.CartCouponPopup;
import com.lanrifen.mvp.ui.order.SubmitOrderActivity;
import com.lanrifen.mvp.ui.order.adapter.CartAdapter;
import com.lanrifen.mvp.ui.product.activity.ProductDetailActivity;
import com.lanrifen.util.NumberUtils;
import com.lanrifen.util.StatusBarUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.CartNumDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart: the server cart flattened into rows by the presenter, followed by recommended goods.
 * Rows are checked, counted and deleted on the server, and every change reloads the cart. The
 * bottom bar settles the checked rows, or deletes them while editing. It is the cart tab of
 * MainActivity and the content of CartActivity, where it also shows a back button.
 */
public class CartMainFragment extends BaseFragment<CartPresenter> implements CartContract.CartView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_check_all)
    LinearLayout llCheckAll;
    @BindView(R.id.iv_check_all)
    ImageView ivCheckAll;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_settle)
    TextView tvSettle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * The order source sent with a book key made from the cart; the product page sends "GOODS".
     */
    private static final String BOOK_KEY_FROM_CART = "CART";

    /**
     * Holds cart rows, a tip row and recommendations in one list; the row type picks the layout
     * and the span.
     */
    private CartAdapter adapter;
    /**
     * Latest cart from the server. It is null before the first load, after a null reply and after
     * clearCartView, so every reader checks it.
     */
    private CartMapBean cartMap;
    /**
     * Starts empty so showRows can run before any recommendations arrive.
     */
    private List<CartLocalBean> recommendList = new ArrayList<>();
    /**
     * While editing, the bottom bar deletes the checked rows instead of settling them.
     */
    private boolean editing = false;

    @Override
    protected int getLayoutId3() {
        return R.layout.fragment_main_cart;
    }

    @Override
    protected void initViews() {
        getFragmentComponent().injectCartMainFragment(this);
        // The back button shows only when the fragment is hosted outside MainActivity.
        ivBack.setVisibility(getActivity() instanceof MainActivity ? View.GONE : View.VISIBLE);

        // Starts with an empty list; showRows supplies all rows through setNewData.
        adapter = new CartAdapter(new ArrayList());
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recycleview.setLayoutManager(layoutManager);
        // Recommended goods sit two per row; every other row takes the full width.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                CartLocalBean row = (CartLocalBean) adapter.getItem(position);
                return row != null && row.getItemType() == CartLocalBean.RECOMMEND_PRODUCT ? 1 : 2;
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CartLocalBean row = (CartLocalBean) adapter.getItem(position);
                // Only product-type rows open a detail page; taps on header and tip rows are
                // ignored.
                if (row.getItemType() == CartLocalBean.NORMAL_PRODUCT || row.getItemType() == CartLocalBean.INVAIL_PRODUCT
                        || row.getItemType() == CartLocalBean.RECOMMEND_PRODUCT) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("goodsId", row.goodsId + "");
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onRowChildClicked(view, position);
            }
        });
        recycleview.setAdapter(adapter);

        // Load-more is off because the cart and recommendations each arrive as a whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadCart();
            }
        });
        // Applies the initial non-editing state: settle shown, delete hidden.
        showEditing();
    }

    /**
     * The recommendations are loaded once; the cart itself reloads each time the page shows.
     */
    @Override
    protected void onLazyLoad() {
        presenter.loadRecommendProducts();
    }

    @Override
    public void onVisible() {
        super.onVisible();
        StatusBarUtils.updateStatusBar(getActivity());
        // The cart is fetched each time the page becomes visible, so changes made elsewhere show
        // up.
        presenter.loadCart();
    }

    private void onRowChildClicked(View view, int position) {
        final CartLocalBean row = (CartLocalBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.cb_header:
                // A header checks or unchecks the whole activity group below it.
                List<Long> groupSkus = new ArrayList<>();
                // For example, a header at 3 followed by normal rows 4 and 5, where row 5 has
                // isLastItem set, collects the skus of rows 4 and 5. The scan also stops early at
                // any row that is not a normal product.
                for (int i = position + 1; i < adapter.getData().size(); i++) {
                    CartLocalBean item = (CartLocalBean) adapter.getItem(i);
                    if (item.getItemType() != CartLocalBean.NORMAL_PRODUCT) {
                        break;
                    }
                    groupSkus.add(item.skuId);
                    if (item.isLastItem) {
                        break;
                    }
                }
                // Toggles against the group's current state: a fully checked group is unchecked,
                // otherwise the whole group is checked.
                changeCheck(!row.isGroupChecked, groupSkus);
                break;
            case R.id.cb_product:
                List<Long> skus = new ArrayList<>();
                skus.add(row.skuId);
                changeCheck(!row.isChecked, skus);
                break;
            case R.id.ic_cart_reduce:
                // Reduce stops at 1; removing a row goes through delete instead.
                if (row.quantity > 1) {
                    changeQuantity(row, row.quantity - 1);
                }
                break;
            case R.id.ic_cart_add:
                // A positive skuQuantity is a stock limit. With stock 5, quantity 5 shows a toast
                // and quantity 4 requests 5; a stock of 0 or less sets no limit.
                if (row.skuQuantity > 0 && row.quantity >= row.skuQuantity) {
                    ToastUtils.show2("库存不足");
                } else {
                    changeQuantity(row, row.quantity + 1);
                }
                break;
            case R.id.tv_cart_nums:
                CartNumDialog dialog = new CartNumDialog(getActivity());
                dialog.setNums(1, row.quantity);
                dialog.setListener(new CartNumDialog.CartNumDialogListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm(long num) {
                        // The dialog reports 9999 for anything it cannot use; the stock caps it.
                        if (row.skuQuantity > 0 && num > row.skuQuantity) {
                            num = row.skuQuantity;
                        }
                        // Values below 1 and unchanged quantities send no request.
                        if (num >= 1 && num != row.quantity) {
                            changeQuantity(row, num);
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    private void changeCheck(boolean checked, List<Long> skuList) {
        // An empty list, such as a header with no products under it, sends nothing.
        if (skuList.isEmpty()) {
            return;
        }
        ChangeCheckParam param = new ChangeCheckParam();
        // The server takes the check state as 1 or 0.
        param.checked = checked ? 1 : 0;
        param.skuList = skuList;
        presenter.changeCheck(param);
    }

    private void changeQuantity(CartLocalBean row, long quantity) {
        ChangeCartNumsParam param = new ChangeCartNumsParam();
        param.skuId = row.skuId;
        param.goodsId = row.goodsId;
        // The row's price is sent together with the new quantity.
        param.price = row.price;
        param.quantity = quantity;
        presenter.changeCartNums(param);
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.ll_check_all, R.id.tv_discount, R.id.tv_settle, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.tv_edit:
                // Editing only swaps the bottom buttons; the rows stay unchanged.
                editing = !editing;
                showEditing();
                break;
            case R.id.ll_check_all:
                if (cartMap == null || cartMap.list == null) {
                    return;
                }
                List<Long> allSkus = new ArrayList<>();
                // Only NORMAL_PRODUCT rows are collected, so invalid and recommended goods are
                // never checked in bulk.
                for (CartLocalBean row : cartMap.list) {
                    if (row.getItemType() == CartLocalBean.NORMAL_PRODUCT) {
                        allSkus.add(row.skuId);
                    }
                }
                // Inverted against the server's all-checked flag: when everything is checked, all
                // rows are unchecked; otherwise every normal row is checked.
                changeCheck(!cartMap.isAllChecked, allSkus);
                break;
            case R.id.tv_discount:
                showDiscountDetail();
                break;
            case R.id.tv_settle:
                // Settling needs at least one entry in the cart's paramsList; otherwise a toast
                // asks the user to choose goods.
                if (cartMap == null || cartMap.paramsList.isEmpty()) {
                    ToastUtils.show2("请选择要结算的商品");
                    return;
                }
                CreateBookKeyParam param = new CreateBookKeyParam();
                param.from = BOOK_KEY_FROM_CART;
                param.items = cartMap.paramsList;
                // The order page opens only in showBookKey, after the key has come back.
                presenter.createBookKey(param);
                break;
            case R.id.tv_delete:
                if (cartMap == null || cartMap.checkedSkuIdList.isEmpty()) {
                    ToastUtils.show2("请选择要删除的商品");
                    return;
                }
                // A copy is passed so the presenter's list does not depend on cartMap, which the
                // next load replaces.
                presenter.removeSkus(new ArrayList<>(cartMap.checkedSkuIdList));
                break;
        }
    }

    private void showEditing() {
        // The edit button reads as done while editing and as edit otherwise.
        tvEdit.setText(editing ? "完成" : "编辑");
        tvSettle.setVisibility(editing ? View.GONE : View.VISIBLE);
        tvDelete.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    private void showDiscountDetail() {
        // Without summary items there is nothing to show, so no popup opens.
        if (cartMap == null || cartMap.cartSumDTO == null || cartMap.cartSumDTO.items == null) {
            return;
        }
        CartCouponPopup popup = new CartCouponPopup(getActivity());
        // The popup's close button only works with a listener set.
        popup.setListener(new CartCouponPopup.CouponActionListener() {
            @Override
            public void onDismiss() {
            }

            @Override
            public void onClose() {
            }
        });
        popup.bindCartSummary(cartMap.cartSumDTO);
        // Anchored to the bottom bar so the popup appears just above the totals.
        popup.showAboveView(rlBottom);
    }

    @Override
    public void showCartMap(CartMapBean bean) {
        refreshLayout.finishRefresh();
        // A failed load arrives as null and empties the cart rather than keeping stale rows.
        cartMap = bean;
        showRows();
    }

    @Override
    public void showLocalCart(List<CartLocalBean> list) {
        // Recommendations are kept apart from cartMap so a cart reload does not drop them.
        recommendList = list;
        showRows();
    }

    @Override
    public void refreshCartCount() {
        // Reloads the whole cart rather than patching a count locally.
        presenter.loadCart();
    }

    @Override
    public void clearCartView() {
        refreshLayout.finishRefresh();
        // Clears both lists, so the page shows the empty view and no recommendations until the
        // next load.
        cartMap = null;
        recommendList = new ArrayList<>();
        showRows();
    }

    @Override
    public void showBookKey(BookKeyBean bookKey) {
        // Without a key the order page is not opened.
        if (bookKey != null && bookKey.bookKey != null) {
            SubmitOrderActivity.start2(getActivity(), bookKey.bookKey);
        }
    }

    /**
     * Cart rows first, then a tip row and the recommendations; the bottom bar follows the cart.
     */
    private void showRows() {
        // A new list is built on every call, so no rows from earlier builds remain.
        List<CartLocalBean> rows = new ArrayList<>();
        if (cartMap != null && cartMap.list != null) {
            rows.addAll(cartMap.list);
        }
        // The empty view is set when there are no cart rows, before recommendations are appended.
        if (rows.isEmpty()) {
            adapter.setEmptyView(R.layout.view_empty_cart, recycleview);
        }
        if (recommendList != null && !recommendList.isEmpty()) {
            // The tip row carries only its type and is added only when recommendations exist.
            CartLocalBean tip = new CartLocalBean();
            tip.setItemType(CartLocalBean.RECOMMEND_TIP);
            rows.add(tip);
            rows.addAll(recommendList);
        }
        adapter.setNewData(rows);

        boolean allChecked = cartMap != null && cartMap.isAllChecked;
        ivCheckAll.setImageResource(allChecked ? R.drawable.submit_order_red : R.drawable.submit_order_circle);
        // Without a cart or summary the total is 0, formatted through NumberUtils.formatCents into
        // the rmb_s string.
        long payment = cartMap != null && cartMap.cartSumDTO != null ? cartMap.cartSumDTO.payment : 0;
        tvTotalPrice.setText(getString(R.string.rmb_s, NumberUtils.formatCents(payment)));
        int checkedCount = cartMap != null ? cartMap.totalCheckNum : 0;
        // For example, 3 checked rows make the label read "结算(3)"; without a cart it shows 0.
        tvSettle.setText("结算(" + checkedCount + ")");
        if (cartMap != null && cartMap.cartSumDTO != null && cartMap.cartSumDTO.hasDiscount) {
            tvDiscount.setVisibility(View.VISIBLE);
            // The discount label appears only when the summary has a discount, and falls back to a
            // default text when discountTip is empty.
            tvDiscount.setText(TextUtils.isEmpty(cartMap.cartSumDTO.discountTip) ? "优惠明细" : cartMap.cartSumDTO.discountTip);
        } else {
            tvDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoData() {
        super.onNoData();
        // Stops the pull-to-refresh indicator when a load ends without data.
        refreshLayout.finishRefresh();
    }
}

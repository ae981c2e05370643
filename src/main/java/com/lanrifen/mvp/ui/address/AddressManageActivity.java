/*
 * A screen that lists the user's receiving addresses and lets the user add, edit or delete them.
 * When it is opened with a "from" value of 200, tapping an address makes it the default for
 * bookKey and returns RESULT_OK. loadAddressList fetches the list when the screen starts and again
 * on every onRestart, and each result rebuilds the adapter through showAddresses. Edit opens
 * AddAddressActivity with the item, and delete asks for confirmation through a dialog that reads
 * the position stored in deletePosition. The add button starts AddAddressActivity for result 101,
 * and onActivityResult passes an OK result back to this screen's own caller.
 */
package com.lanrifen.mvp.ui.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.functions.Function;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseTitle;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.util.Optional;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.ReceivingAddressListBean;
import com.lanrifen.widget.NormalDialog;
import com.lanrifen.widget.ResponseObserver;

import io.reactivex.subscribers.DisposableSubscriber;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddressManageActivity extends SimpleActivity {

    @BindView(R.id.titleLayout)
    BaseTitle titleLayout;

    @BindView(R.id.no_data)
    LinearLayout noData;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.bt_ok)
    TextView btOk;

    /**
     * Recreated on each successful load. Delete handling checks it for null because a delete can
     * only follow a load that created it.
     */
    AddressAdapter adapter;
    /**
     * The latest list response. The adapter's convert, the edit action and the delete dialog all
     * read positions from its list.
     */
    ReceivingAddressListBean addressListBean;
    /**
     * When this is 200, the screen is in selection mode: rows can be tapped to choose an address
     * and the delete action is hidden. If the extra is missing, the value is 0.
     */
    private int from;
    private String bookKey;
    /**
     * Set by the delete child-click and read later by the dialog's confirm button, because the
     * dialog callback has no position of its own.
     */
    int deletePosition;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initViews() {
        from = this.getIntent().getIntExtra("it_address_manager_from", 0);
        bookKey = this.getIntent().getStringExtra("it_address_manager_bookkey");

        // Injection runs before the title setup and the first load.
        getActivityComponent().inject(this);
        titleLayout.setTitle("地址管理").setBackIcon(R.drawable.user_center_title_arrow_left).setLeftBackListener(new BaseTitle.LeftBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });

        loadAddressList();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        loadAddressList();
    }

    private void loadAddressList() {
        addDisposable(
                App.getAppComponent()
                        .getModel()
                        .getAddressList()
                        .compose(RxUtils.schedulers())
                        .map(new Function<ReceivingAddressListBean, ReceivingAddressListBean>() {
                            @Override
                            public ReceivingAddressListBean apply(ReceivingAddressListBean apiResult) throws Exception {
                                return apiResult;
                            }
                        })
                        .subscribeWith(new DisposableSubscriber<ReceivingAddressListBean>() {
                            @Override
                            public void onNext(ReceivingAddressListBean value) {
                                handleResult(value);
                            }

                            public void handleResult(ReceivingAddressListBean value) {
                                value.getMessage();
                                // A null list shows the no-data view and keeps whatever adapter
                                // was bound before. A non-null list, even an empty one, hides the
                                // no-data view and is handed to showAddresses.
                                if (value.getData().getList() == null) {
                                    noData.setVisibility(View.VISIBLE);
                                } else {
                                    noData.setVisibility(View.GONE);
                                    showAddresses(value);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed load shows the no-data view and a failure toast, and
                                // leaves the current list in place.
                                noData.setVisibility(View.VISIBLE);
                                ToastUtils.showLong("加载失败");
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );

    }

    public void showAddresses(final ReceivingAddressListBean addressListBean) {
        // Stored before the adapter is built, because AddressAdapter.convert reads this field to
        // count the rows.
        this.addressListBean = addressListBean;
        adapter = new AddressAdapter(R.layout.item_recepit_address, addressListBean.getData().getList());
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps act only in selection mode. The id is taken from the adapter's current
                // data at the tapped position.
                if (from == 200) {
                    selectAddress(bookKey, AddressManageActivity.this.adapter.getData().get(position).getId());
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tv_edit and tv_delete taps reach this listener because convert registers
                // them with addOnClickListener.
                if (view.getId() == R.id.tv_edit) {
                    Intent intent = new Intent(AddressManageActivity.this, AddAddressActivity.class);
                    // AddAddressActivity reads this extra as "address" and switches to edit mode.
                    intent.putExtra("address", (Serializable) addressListBean.getData().getList().get(position));
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_delete) {
                    deletePosition = position;
                    showDeleteDialog();
                }
            }
        });

    }

    private void showDeleteDialog() {
        new NormalDialog.NormalDialogBuilder(activity)
                .setMessage("确地要删除该地址吗？")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is looked up when the user confirms, using the position stored
                        // when delete was tapped.
                        deleteAddress(deletePosition, addressListBean.getData().getList().get(deletePosition).getId());
                        dialog.cancel();
                    }
                }).create().show();
    }

    /**
     * Sends a JSON body of the form {"bookKey": ..., "addressId": ...}. Once the result passes
     * resultTransformer, it returns RESULT_OK with an empty Intent and closes the screen.
     */
    private void selectAddress(String bookKey, int addressId) {
        Map<String, Object> map = new HashMap<>();
        map.put("bookKey", bookKey);
        map.put("addressId", addressId);
        JSONObject jsonObject = new JSONObject(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        addDisposable(
                App.getAppComponent()
                        .getModel()
                        .setDefaultAddress(body)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.<Object>resultTransformer())
                        .subscribeWith(new ResponseObserver<Optional<Object>>() {
                            @Override
                            public void onNext(Optional<Object> value) {
                                handleResult(value);
                            }

                            public void handleResult(Optional<Object> value) {
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        })
        );
    }

    /**
     * position is final so the subscriber can remove the same row once the server answers.
     */
    private void deleteAddress(final int position, int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("addressId", id);
        JSONObject jsonObject = new JSONObject(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());
        addDisposable(
                App.getAppComponent()
                        .getModel()
                        .deleteAddress(body)
                        .compose(RxUtils.schedulers())
                        .map(new Function<CommonResultBean, CommonResultBean>() {
                            @Override
                            public CommonResultBean apply(CommonResultBean apiResult) throws Exception {
                                return apiResult;
                            }
                        })
                        .subscribeWith(new DisposableSubscriber<CommonResultBean>() {
                            @Override
                            public void onNext(CommonResultBean value) {
                                handleResult(value);
                            }

                            public void handleResult(CommonResultBean value) {
                                // Only an errorCode of 200 removes the row. Any other code leaves
                                // the list unchanged, with no message.
                                if (value.getErrorCode() == 200) {
                                    ToastUtils.showLong("成功！");
                                    if (adapter != null) {
                                        adapter.remove(position);
                                        adapter.notifyDataSetChanged();
                                        // When the last row has been removed, the no-data view is
                                        // shown so the screen is not left blank.
                                        if (adapter.getItemCount() == 0) {
                                            noData.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.getMessage();
                            }

                            @Override
                            public void onComplete() {

                            }
                        })
        );
    }

    @OnClick({R.id.titleLayout, 2131362472, R.id.bt_ok})
    public void onViewClicked(View view) {
        // Only bt_ok acts. It opens the add screen with request code 101, which onActivityResult
        // checks.
        if (view.getId() == R.id.bt_ok) {
            startActivityForResult(new Intent(activity, AddAddressActivity.class), 101);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data from request 101 is forwarded. The id under
        // "it_order_address_id_back" is copied as-is, or as 0 if it is missing, and this screen
        // then closes.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            int id = data.getIntExtra("it_order_address_id_back", 0);
            Intent intent = new Intent();
            intent.putExtra("it_order_address_id_back", id);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Binds each address row. In selection mode the delete action is hidden, and the default
     * marker is shown only for items whose isDefault is 1.
     */
    class AddressAdapter extends BaseQuickAdapter<ReceivingAddressListBean.DataBean.ListBean, BaseViewHolder> {

        public AddressAdapter(int layoutResId, @Nullable List<ReceivingAddressListBean.DataBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ReceivingAddressListBean.DataBean.ListBean item) {
            if (from == 200) {
                helper.getView(R.id.tv_delete).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
            }
            TextView tvUsername = helper.getView(R.id.tv_username);
            TextView tvDetailAddress = helper.getView(R.id.tv_detail_address);
            TextView tvSelect = helper.getView(R.id.tv_select);
            TextView tvPhone = helper.getView(R.id.tv_phone);
            View viewBottom = helper.getView(R.id.view_bottom);
            // The bottom divider view is hidden when the whole list holds exactly one address.
            if (addressListBean.getData().getList().size() == 1) {
                viewBottom.setVisibility(View.GONE);
            }
            tvUsername.setText(item.getReceiverName());
            // The area names and the detail are concatenated with no separator, for example "P" +
            // "C" + "D" + "street" gives "PCDstreet".
            tvDetailAddress.setText(item.getProvinceName() + item.getCityName() + item.getDistrictName() + item.getDetail());
            tvPhone.setText(item.getMobilePhone());
            if (item.getIsDefault() == 1) {
                tvSelect.setVisibility(View.VISIBLE);
            } else {
                tvSelect.setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.tv_edit);
            helper.addOnClickListener(R.id.tv_delete);

        }
    }
}

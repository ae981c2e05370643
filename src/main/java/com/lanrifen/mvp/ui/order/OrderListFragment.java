/*
 * Shows one tab of the user's order list, with paging and pull-to-refresh, and runs the pay,
 * cancel, delete, confirm-receipt and logistics actions from each row. The list type from the
 * arguments picks the status sent to the presenter, and the presenter answers through the
 * OrderView callbacks such as showOrders, appendOrders, showCount, showCreatedOrder,
 * showPayChannels and showPayResult. Continuing a payment goes from loadOrderDetail to
 * loadPayChannels, a bottom sheet, execPay and then AlipayHelper or WxPayTask. After an Alipay
 * result, payCheckTimer polls the order detail until a reply's progress ends the flow. pageNum,
 * payingTradeId and the two timers are state shared by these callbacks, and onDestroyView cancels
 * the timers.
 */
package com.lanrifen.mvp.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import io.reactivex.subscribers.DisposableSubscriber;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lanrifen.R;
import com.lanrifen.app.App;
import com.lanrifen.base.BaseFragment;
import com.lanrifen.component.RxBus;
import com.lanrifen.mvp.contract.order.OrderContract;
import com.lanrifen.mvp.model.event.PayResultEvent;
import com.lanrifen.mvp.model.event.UserLevelChangedEvent;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.mvp.model.bean.OrderBean;
import com.lanrifen.mvp.model.bean.OrderStatus;
import com.lanrifen.mvp.model.bean.PayChannelsBean;
import com.lanrifen.mvp.model.bean.PayExecBean;
import com.lanrifen.mvp.model.bean.PayOrderInfo;
import com.lanrifen.mvp.model.bean.User;
import com.lanrifen.mvp.model.bean.UserLevelBean;
import com.lanrifen.mvp.model.status.ApiResponse;
import com.lanrifen.mvp.presenter.order.OrderPresenterImpl;
import com.lanrifen.mvp.ui.order.adapter.OrderAdapter;
import com.lanrifen.pay.AlipayHelper;
import com.lanrifen.pay.WxPayTask;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.NormalDialog;
import com.lanrifen.widget.ResponseObserver;

import java.util.List;

public class OrderListFragment extends BaseFragment<OrderPresenterImpl> implements OrderContract.OrderView {

    @BindView(R.id.rcy_list)
    RecyclerView rcyList;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private OrderAdapter orderAdapter;
    /**
     * Read from the arguments in setupViews. 201 to 204 select the all, wait-pay, wait-delivery
     * and wait-receive statuses, and only 201 and 202 get the list refresh timer.
     */
    private int listType = 201; // 传入的列表类型


    /**
     * Status strings passed to presenter.loadOrders; currentStatus holds the one chosen for this
     * tab.
     */
    private String statusAll = "BUYER_ALL";
    private String statusWaitPay = "WAIT_PAY";
    private String statusWaitDelivery = "WAIT_DELIVERY";    // 待发货
    private String statusWaitReceive = "WAIT_RECEIVE";      //待收货

    private String currentStatus = statusAll;
    /**
     * Next page to request. Refresh sets it to 1, and showCount advances it when more pages exist,
     * so load-more asks for the page after the ones already shown.
     */
    private int pageNum = 1;
    private String searchContent; // 搜索的内容

    protected boolean created = false; //onCreate之后为true

    //订单刷新的定时器,只在全部和待付款页面使用
    private CountDownTimer listRefreshTimer;

    /**
     * Non-null only while a payment result is being polled. showCreatedOrder uses this to tell a
     * poll reply from a continue-pay reply.
     */
    private CountDownTimer payCheckTimer;
    /**
     * Read by checkPayResult as the trade to poll.
     */
    private String payingTradeId; // 继续支付的订单

    /**
     * 获取页面实例
     */
    public static OrderListFragment newInstance(int orderListType, String searchContent) {
        // The argument keys must match those read in setupViews. Missing values fall back to type
        // 201 and an empty search.
        OrderListFragment frag = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt("it_order_list_type", orderListType);
        args.putString("it_order_search_content", searchContent);
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected void initViews() {
        // Injection sets the presenter, which setupViews and the row listeners call directly.
        getFragmentComponent().injectOrderListFragment(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!created) return;
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Skipped until injection has set the presenter; otherwise reloads page 1 of the current
        // status.
        if (presenter != null) {
            pageNum = 1;
            presenter.loadOrders(currentStatus, searchContent, pageNum);
        }
    }

    @Override
    protected void onLazyLoad() {

    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views are bound, so the bound fields that setupViews uses are set.
        setupViews();
    }

    private void setupViews() {
        // Without arguments nothing is wired: there are no listeners, adapter, first load or
        // timer.
        if (getArguments() == null) return;
        listType = getArguments().getInt("it_order_list_type", 201);
        searchContent = getArguments().getString("it_order_search_content", "");
        // Example: type 202 loads WAIT_PAY orders, and any unlisted type leaves the status empty.
        switch (listType) {
            case 201:
                currentStatus = statusAll;
                break;
            case 202:
                currentStatus = statusWaitPay;
                break;
            case 203:
                currentStatus = statusWaitDelivery;
                break;
            case 204:
                currentStatus = statusWaitReceive;
                break;
            default:
                currentStatus = "";
                break;
        }
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests pageNum as showCount last left it.
                presenter.loadOrders(currentStatus, searchContent, pageNum);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.loadOrders(currentStatus, searchContent, pageNum);
            }
        });
        //设置RecyclerView的管理器和适配器
        orderAdapter = new OrderAdapter(null);
        // The adapter starts with no data; showOrders and appendOrders fill it.
        rcyList.setLayoutManager(new LinearLayoutManager(context));
        rcyList.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (orderAdapter == null) return;
                // A wait-pay row opens the detail page only when its item type is 2; other
                // wait-pay rows ignore the tap.
                if (orderAdapter.getData().get(position).status != OrderStatus.WaitPay.code()) {
                    //订单状态不是待付款时
                    OrderDetailActivity.start(getActivity(), orderAdapter.getData().get(position).shopTradeId);
                } else if (orderAdapter.getData().get(position).getItemType() == 2) {
                    //订单状态是待付款时，只有该类型的条目才跳转订单详情页面
                    OrderDetailActivity.start(getActivity(), orderAdapter.getData().get(position).shopTradeId);
                }

            }
        });
        orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_pay) {
                    //继续支付
                    payingTradeId = orderAdapter.getData().get(position).shopTradeId;
                    // The detail reply arrives in showCreatedOrder, which opens the pay channels
                    // when progress is 5. payingTradeId, set just above, is what checkPayResult
                    // later polls.
                    presenter.loadOrderDetail(orderAdapter.getData().get(position).payment, orderAdapter.getData().get(position).shopTradeId);
                } else if (view.getId() == R.id.tv_cancel_pay) {
                    //取消支付
                    confirmCancelPay(orderAdapter.getData().get(position).shopTradeId);
                } else if (view.getId() == R.id.tv_detail) {
                    //订单详情
                    if (orderAdapter == null) return;
                    OrderDetailActivity.start(getActivity(), orderAdapter.getData().get(position).shopTradeId);

                } else if (view.getId() == R.id.tv_delete) {
                    //删除订单
                    confirmDeleteOrder(orderAdapter.getData().get(position).shopTradeId);
                } else if (view.getId() == R.id.tv_confirm_arrive) {
                    //确认收货
                    confirmReceipt(orderAdapter.getData().get(position).shopTradeId);
                } else if (view.getId() == R.id.tv_logistics) {
                    //查看物流
                    Intent intent = new Intent(context, LogisticsDetailActivity.class);
                    // The logistics page reads the trade id, express number and company code under
                    // these keys.
                    intent.putExtra("it_logistics_shop_tradeId", orderAdapter.getData().get(position).shopTradeId);
                    intent.putExtra("it_logistics_order_num", orderAdapter.getData().get(position).expressNo);
                    intent.putExtra("it_logistics_company_code", orderAdapter.getData().get(position).expressCompanyCode);
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_remind_send) {
                    //提醒发货
                    ToastUtils.show2("已成功提醒商家发货～");
                }
            }
        });
        //加载数据
        presenter.loadOrders(currentStatus, searchContent, pageNum);
        //开启订单列表刷新的定时器
        startListRefreshTimer();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //释放倒计时资源
        if (listRefreshTimer != null) {
            listRefreshTimer.cancel();
            listRefreshTimer = null;
        }
        // Nulling matters because showCreatedOrder and checkPayResult read a null payCheckTimer as
        // no poll running.
        if (payCheckTimer != null) {
            payCheckTimer.cancel();
            payCheckTimer = null;
        }
    }

    //根据订单进度继续支付或刷新订单列表
    @Override
    public void showCreatedOrder(long orderId, LookCreateOrderBean resultBean) {
        //需要检查升级时，主动刷新用户等级
        if (resultBean.checkUpgrade) {
            // Starts a short timer and returns, so the progress handling below still runs.
            refreshUserLevel();
        }

        // Progress 5 means the order is still unpaid, so the pay flow continues. Progress 21 and
        // 29 end payment polling and refresh the list; 29 after a payment opens the success page.
        if (resultBean.progress == 5) {
            //订单待支付，跳转支付流程
            if (payCheckTimer == null) {
                // Skipped while payCheckTimer runs, so a poll reply with progress 5 does not
                // reopen the pay sheet. The reply's payTradeId and payToken go to loadPayChannels,
                // whose result arrives in showPayChannels.
                presenter.loadPayChannels(orderId, resultBean.payTradeId, resultBean.payToken);
            }
        } else if (resultBean.progress == 29) {
            // The success page opens only when a poll was running. A plain continue-pay lookup of
            // an order already at progress 29 just refreshes the list.
            if (payCheckTimer != null) {
                payCheckTimer.cancel();
                payCheckTimer = null;
                startActivity(new Intent(context, PaySuccessActivity.class));
            }
            smartRefreshLayout.autoRefresh();//刷新订单列表
        } else if (resultBean.progress == 21) {
            if (payCheckTimer != null) {
                payCheckTimer.cancel();
                payCheckTimer = null;
            }
            smartRefreshLayout.autoRefresh();//刷新订单列表
        }
    }

    /**
     * 更新用户等级
     */
    private void refreshUserLevel() {
        //倒计时期间每秒请求一次用户等级
        new CountDownTimer(3000, 1000) {

            // With 3000 ms in total and a 1000 ms interval, onTick fires at the start and then
            // about once a second, so the level is requested roughly three times. Each reply
            // overwrites the cached level, so the last reply wins.
            @Override
            public void onTick(long millisUntilFinished) {
                // Errors are dropped, and a failed request leaves the cached level as it was.
                App.getAppComponent().getModel().getUserLevel().compose(RxUtils.schedulers()).subscribe(new DisposableSubscriber<ApiResponse<UserLevelBean>>() {
                    @Override
                    public void onNext(ApiResponse<UserLevelBean> result) {
                        onUserLevelLoaded(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            }

            /**
             * 更新用户等级
             */
            public void onUserLevelLoaded(ApiResponse<UserLevelBean> result) {
                // Reads the cached login result, sets type and level on its user, writes it back,
                // and posts UserLevelChangedEvent so subscribers can react to the new level.
                LoginResultBean cacheUser = SharedPrefs.getUser();
                User user = cacheUser.getUser();
                user.setUserType(result.getData().userType);
                user.setUserLevel(result.getData().userLevel);
                SharedPrefs.saveUser(cacheUser);
                RxBus.getDefault().post(new UserLevelChangedEvent());
            }

            @Override
            public void onFinish() {

            }
        }.start();
    }

    // 根据支付渠道调起支付
    @Override
    public void showPayResult(long orderId, PayExecBean payExecBean) {
        // These are the same channel codes that OrderPaySelectView matches; any other code does
        // nothing here.
        if (payExecBean.channelCode.equals("ALIPAY_APP")) {

            //支付宝支付
            AlipayHelper helper = new AlipayHelper(getActivity());
            // callPayInfo is a JSON string, and its orderInfo field is what the Alipay helper
            // receives.
            helper.pay(new Gson().fromJson(payExecBean.callPayInfo, PayOrderInfo.class).orderInfo);
            //设置支付结果的回调
            helper.setListener(new AlipayHelper.PayResultListener() {
                @Override
                public void onResult(String resultStatus, String memo) {
                    // Status 9000 starts polling. 8000 also polls but tells the user the result is
                    // still being confirmed. Anything else is shown as a failure and the list
                    // reloads.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        checkPayResult(orderId);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        checkPayResult(orderId);
                        ToastUtils.show2("支付结果确认中");
                    } else {
                        ToastUtils.show2("支付失败");
                        smartRefreshLayout.autoRefresh();//刷新订单列表
                    }
                }
            });
        } else if (payExecBean.channelCode.equals("WXPAY_APP")) {
            //微信支付
            WxPayTask wxPayTask = new WxPayTask(getActivity());
            // No result listener is set on this path, so this method starts no polling after a
            // WeChat payment.
            wxPayTask.pay(payExecBean.callPayInfo);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //接受订单刷新通知
        registerOrderRefreshEvent();
    }

    /**
     * Subscribes to PayResultEvent on RxBus and hands the disposable to the base fragment's
     * disposable collection.
     */
    public void registerOrderRefreshEvent() {
        //添加disposable到管理器
        addDisposable(RxBus.getDefault().toObservable(PayResultEvent.class)
                .compose(RxUtils.schedulers())
                .subscribeWith(new ResponseObserver<PayResultEvent>() {
                    @Override
                    public void onNext(PayResultEvent event) {
                        onPayResult(event);
                    }

                    public void onPayResult(PayResultEvent event) {
                        if (event.isChecked()) {
                            smartRefreshLayout.autoRefresh();//刷新订单列表
                        } else {
                            smartRefreshLayout.autoRefresh();//刷新订单列表
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Subscribes again after an error, since an RxJava stream that has errored
                        // delivers no further events.
                        registerOrderRefreshEvent();
                    }
                }));
    }

    /**
     * 检查支付结果
     */
    private void checkPayResult(long orderId) {
        // The trade polled is the order whose pay button was tapped. When it is empty, the
        // success page opens immediately and no polling happens.
        String shopTradeId = payingTradeId;
        if (TextUtils.isEmpty(shopTradeId)) {
            startActivity(new Intent(context, PaySuccessActivity.class));
            return;
        }

        //在倒计时中去一直检查
        if (payCheckTimer != null) {
            // A running poll is cancelled first, so at most one poll timer runs.
            payCheckTimer.cancel();
            payCheckTimer = null;
        }

        // 10000 ms at 1000 ms intervals gives about ten detail requests, one per second. Each
        // reply lands in showCreatedOrder, where progress 29 or 21 cancels this timer early.
        payCheckTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showLoading();
                presenter.loadOrderDetail(orderId, shopTradeId);
            }

            @Override
            public void onFinish() {
                // Reached only when no reply ended the poll within ten seconds; the list reloads
                // so the row shows its current state.
                payCheckTimer = null;
                smartRefreshLayout.autoRefresh();
            }
        };
        payCheckTimer.start();
    }

    @Override
    public void showEmpty() {
        // autoRefresh fires the refresh listener from setupViews, so this reloads page 1.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * 确认删除订单
     */
    private void confirmDeleteOrder(final String shopTradeId) {
        new NormalDialog.NormalDialogBuilder(context)
                .setMessage("是否删除订单？")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button sends the request; both buttons close the
                        // dialog.
                        presenter.deleteOrder(shopTradeId);
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * 确认取消支付
     */
    private void confirmCancelPay(final String shopTradeId) {
        new NormalDialog.NormalDialogBuilder(context)
                .setMessage("是否取消支付")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Same pattern: only 是 sends cancelOrder for this trade.
                        presenter.cancelOrder(shopTradeId);
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    /**
     * 确认收货
     */
    private void confirmReceipt(final String shopTradeId) {
        new NormalDialog.NormalDialogBuilder(context)
                .setMessage("是否确认收货？")
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only 是 sends completeOrder for this trade.
                        presenter.completeOrder(shopTradeId);
                        dialog.cancel();
                    }
                })
                .create()
                .show();
    }

    @Override
    public void showPayChannels(final long price, final String payTradeId, final String payToken, PayChannelsBean payChannelsBean) {
        // A new sheet is built on each call, holding an OrderPaySelectView filled with the price
        // and the returned channels.
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        View view = new OrderPaySelectView(getActivity());

        // 根据接口返回，展示支付宝/微信支付
        final OrderPaySelectView selectView = ((OrderPaySelectView) view);
        selectView.setChannels(price, payChannelsBean.channels);
        selectView.setActionListener(new OrderPaySelectView.OnPaySelectListener() {
            @Override
            public void onCloseClick() {
                // Closing asks for confirmation. 暂时放弃 dismisses this dialog and the pay sheet,
                // while 继续支付 closes only the confirmation and leaves the sheet open.
                new NormalDialog.NormalDialogBuilder(context)
                        .setTitle("确认要放弃付款吗")
                        .setMessage("未支付订单超过支付时效后自动关闭,请尽快完成支付")
                        .setNegativeButton("暂时放弃", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.cancel();
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("继续支付", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.cancel();
                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void onChannelSelected(PayChannelsBean.ChannelsBean channel) {
                // The execPay result comes back through showPayResult, which starts the helper for
                // the chosen channel.
                presenter.execPay(price, payTradeId, payToken, channel.channelCode);
                //选择完关闭dialog
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        // Outside taps cannot close the sheet, so leaving by tapping goes through the close
        // confirmation.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    // 全部和待付款页面需要定时刷新
    private void startListRefreshTimer() {
        // Only the all (201) and wait-pay (202) tabs run this timer.
        if (listType != 201 && listType != 202) {
            return;
        }

        //取消之前的定时器
        if (listRefreshTimer != null) {
            listRefreshTimer.cancel();
            listRefreshTimer = null;
        }

        //每秒刷新一次列表
        listRefreshTimer = new CountDownTimer(Integer.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (orderAdapter != null && orderAdapter.getData().size() > 0) {
                    orderAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinish() {
                // 计时结束后刷新订单列表
                if (smartRefreshLayout != null) {

                    // The null check covers the case where unbinding has already cleared the bound
                    // field.
                    smartRefreshLayout.autoRefresh();
                }
            }
        };
        listRefreshTimer.start();
    }

    /**
     * 空视图
     */
    private View createEmptyView() {
        // The RecyclerView's parent supplies layout params, while attachToRoot false leaves
        // attaching the view to the adapter.
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty_order, (ViewGroup) rcyList.getParent(), false);
        return emptyView;
    }

    @Override
    public void showOrders(List<OrderBean> orderBeans) {
        orderAdapter.setNewData(orderBeans);
        // The empty view is set only for an empty result, and the adapter shows it while it has no
        // data.
        if (orderBeans.size() == 0) {
            orderAdapter.setEmptyView(createEmptyView());
        }
    }

    @Override
    public void appendOrders(List<OrderBean> orderBeans) {
        // Appends a load-more page after the rows already shown.
        orderAdapter.addData(orderBeans);
    }

    @Override
    public void showCount(boolean haveMore, int pagingSize) {
        // Ends both spinners, whichever request finished, then enables load-more only when more
        // pages exist. Example: after page 1 with haveMore true, pageNum becomes 2 and the next
        // load-more asks for page 2. With haveMore false, pageNum stays the same and load-more is
        // turned off.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.setEnableLoadMore(haveMore);
        if (haveMore)
            pageNum++;
    }
}

/*
 * Declares the app's Retrofit endpoints for account settings, messages, categories, search,
 * marketing, coupons, cart, orders, payment, member centre and school content. Each method returns
 * an RxJava 2 Flowable, so it needs a Retrofit instance with an RxJava 2 call adapter, and the
 * HTTP call runs when the Flowable is subscribed. POST methods take a RequestBody that the caller
 * has already serialized. GET methods send their arguments as @Query parameters, with int and long
 * values written as decimal strings. Paths are relative and fall under either an open/ or an api/
 * prefix.
 */
package com.lanrifen.mvp.model.api;

import io.reactivex.Flowable;

import com.lanrifen.mvp.model.bean.AccountsInfoBean;
import com.lanrifen.mvp.model.bean.AddGoodsBean;
import com.lanrifen.mvp.model.bean.AfterSaleBean;
import com.lanrifen.mvp.model.bean.AppMarketingBean;
import com.lanrifen.mvp.model.bean.AppMarketingGoodsBean;
import com.lanrifen.mvp.model.bean.AuthenticationInfoBean;
import com.lanrifen.mvp.model.bean.BankCardListBean;
import com.lanrifen.mvp.model.bean.BannerBean;
import com.lanrifen.mvp.model.bean.BindWechatBean;
import com.lanrifen.mvp.model.bean.BookKeyBean;
import com.lanrifen.mvp.model.bean.BrandSaleDetailGoods;
import com.lanrifen.mvp.model.bean.BrandSaleDetailHeader;
import com.lanrifen.mvp.model.bean.CartBean;
import com.lanrifen.mvp.model.bean.CartChangeNumBean;
import com.lanrifen.mvp.model.bean.CartRecommendProduct;
import com.lanrifen.mvp.model.bean.CategoryIndexBean;
import com.lanrifen.mvp.model.bean.CategoryIndexMoreBean;
import com.lanrifen.mvp.model.bean.CollegeCourseBean;
import com.lanrifen.mvp.model.bean.CollegeHeadBean;
import com.lanrifen.mvp.model.bean.CommonResultBean;
import com.lanrifen.mvp.model.bean.CompileAddressBean;
import com.lanrifen.mvp.model.bean.ContractInfo;
import com.lanrifen.mvp.model.bean.CreateOrderBean;
import com.lanrifen.mvp.model.bean.DiscountCouponListBean;
import com.lanrifen.mvp.model.bean.DrawalVerifyBean;
import com.lanrifen.mvp.model.bean.HomeIndexBean;
import com.lanrifen.mvp.model.bean.LoginResultBean;
import com.lanrifen.mvp.model.bean.LogisticsDetailBean;
import com.lanrifen.mvp.model.bean.LookCreateOrderBean;
import com.lanrifen.mvp.model.bean.MarketingBrandSaleBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.model.bean.MarketingSpecialBean;
import com.lanrifen.mvp.model.bean.MemberCenterBean;
import com.lanrifen.mvp.model.bean.MemberEarningResponse;
import com.lanrifen.mvp.model.bean.MemberProductBean;
import com.lanrifen.mvp.model.bean.MemberTeamBean;
import com.lanrifen.mvp.model.bean.MineInfoBean;
import com.lanrifen.mvp.model.bean.MyDiscountCouponBean;
import com.lanrifen.mvp.model.bean.MySaleBean;
import com.lanrifen.mvp.model.bean.NoticeFeedbackBean;
import com.lanrifen.mvp.model.bean.NoticeSystemBean;
import com.lanrifen.mvp.model.bean.NoticenInfoCountBean;
import com.lanrifen.mvp.model.bean.OrderCouponBean;
import com.lanrifen.mvp.model.bean.OrderDetailResponse;
import com.lanrifen.mvp.model.bean.OrderListBean;
import com.lanrifen.mvp.model.bean.OssTokenBean;
import com.lanrifen.mvp.model.bean.PayChannelsBean;
import com.lanrifen.mvp.model.bean.PayExecBean;
import com.lanrifen.mvp.model.bean.ProductDetailBean;
import com.lanrifen.mvp.model.bean.ProductShareBean;
import com.lanrifen.mvp.model.bean.ProfessionBean;
import com.lanrifen.mvp.model.bean.ReceivingAddressListBean;
import com.lanrifen.mvp.model.bean.ResidueCouponBean;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.mvp.model.bean.SearchHotBean;
import com.lanrifen.mvp.model.bean.SubmitOrderBean2;
import com.lanrifen.mvp.model.bean.TeamDetailBean;
import com.lanrifen.mvp.model.bean.TodayExplosionBean;
import com.lanrifen.mvp.model.bean.TotalCountBean;
import com.lanrifen.mvp.model.bean.User;
import com.lanrifen.mvp.model.bean.UserLevelBean;
import com.lanrifen.mvp.model.bean.VersionBean;
import com.lanrifen.mvp.model.bean.WalletHomeBean;
import com.lanrifen.mvp.model.bean.WithDrawalInfo;
import com.lanrifen.mvp.model.bean.WithdrawalRecordBean;
import com.lanrifen.mvp.model.status.ApiResponse;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MallApi {
    //添加银行卡
    @POST("api/user/setting/addBankcard")
    Flowable<CommonResultBean> addBankCard(@Body RequestBody requestBody);

    //获取银行卡列表
    @GET("api/user/setting/bankcardList")
    Flowable<BankCardListBean> getBankCardList();

    //身份验证信息
    @GET("api/user/setting/authenticationInfo")
    Flowable<ApiResponse<AuthenticationInfoBean>> getAuthenticationInfo();

    //添加身份认证
    @POST("api/user/setting/addAuthentication")
    Flowable<ApiResponse<Object>> addAuthentication(@Body RequestBody requestBody);

    //更新个人信息
    @POST("api/user/person/updateUser")
    Flowable<CommonResultBean> updateUser(@Body RequestBody requestBody);

    //设置密码
    @POST("api/user/setting/setPwd")
    Flowable<CommonResultBean> setPassword(@Body RequestBody requestBody);

    //验证密码
    @POST("api/user/setting/checkPwd")
    Flowable<CommonResultBean> checkPassword(@Body RequestBody requestBody);

    //账户信息
    @GET("api/user/setting/accountsInfo")
    Flowable<AccountsInfoBean> getAccountsInfo();

    //发送短信验证码
    @POST("api/user/setting/sendSmsCode")
    Flowable<CommonResultBean> sendSmsCode(@Body RequestBody requestBody);

    //获取收货地址列表
    @GET("api/user/setting/addressList")
    Flowable<ReceivingAddressListBean> getAddressList();

    //删除收货地址
    @POST("api/user/setting/delAddress")
    Flowable<CommonResultBean> deleteAddress(@Body RequestBody requestBody);

    //添加编辑收货地址
    @POST("api/user/setting/addAddress")
    Flowable<ApiResponse<CompileAddressBean>> addAddress(@Body RequestBody requestBody);

    //验证短信验证码
    @POST("api/user/setting/checkSmsCode")
    Flowable<CommonResultBean> checkSmsCode(@Body RequestBody requestBody);

    //消息通知数量
    @GET("api/user/message/messageInformList")
    Flowable<ApiResponse<NoticenInfoCountBean>> getMessageNoticeCount();

    //系统通知列表
    @GET("api/user/message/systemInformList")
    Flowable<ApiResponse<NoticeSystemBean>> getSystemNotices(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //入账通知列表
    @GET("api/user/message/incomeInformList")
    Flowable<ApiResponse<NoticeSystemBean>> getIncomeNotices(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //反馈通知列表
    @GET("api/user/message/feedBackInformList")
    Flowable<ApiResponse<NoticeFeedbackBean>> getFeedbackNotices(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //将消息设置为已读
    @GET("api/user/message/setReadMessage")
    Flowable<ApiResponse> markMessageRead(@Query("type") String type);

    //发送银行卡短信验证码
    @POST("api/user/setting/sendBankCardSmsCode")
    Flowable<CommonResultBean> sendBankCardSmsCode(@Body RequestBody requestBody);

    //校验银行卡短信验证码
    @POST("api/user/setting/checkBankCardSmsCode")
    Flowable<CommonResultBean> checkBankCardSmsCode(@Body RequestBody requestBody);

    //校验提现密码
    @POST("/api/user/setting/checkBankCardPwd")
    Flowable<CommonResultBean> checkBankCardPassword(@Body RequestBody requestBody);

    //绑定微信
    @POST("api/user/setting/bindWechat")
    Flowable<ApiResponse<BindWechatBean>> bindWechat(@Body RequestBody requestBody);

    //发送微信绑定验证码
    @POST("api/user/setting/sendWechatSmsCode")
    Flowable<CommonResultBean> sendWechatSmsCode(@Body RequestBody requestBody);

    //校验微信绑定短信验证码
    @POST("api/user/setting/checkWechatSmsCode")
    Flowable<CommonResultBean> checkWechatSmsCode(@Body RequestBody requestBody);

    //商品分享码
    @POST("api/goods/detail/share")
    Flowable<ApiResponse<ProductShareBean>> getProductShare(@Body RequestBody requestBody);

    //微信登录
    @POST("open/user/logins/wechatLogin")
    Flowable<ApiResponse<LoginResultBean>> loginWithWechat(@Body RequestBody requestBody);

    //分类首页
    @GET("open/category/index")
    Flowable<ApiResponse<CategoryIndexBean>> getCategoryIndex();

    //分类商品列表
    @POST("open/category/goods/list")
    Flowable<ApiResponse<SearchGoodsBean>> getCategoryGoodsList(@Body RequestBody requestBody);

    //分类子栏目
    @GET("open/category/index/one")
    Flowable<ApiResponse<CategoryIndexMoreBean>> getCategoryIndexOne(@Query("cid") long cid);

    //获取App最新版本
    @POST("open/basic/core/latestAppVersion")
    Flowable<ApiResponse<VersionBean>> getLatestAppVersion(@Body RequestBody requestBody);

    //搜索商品列表
    @POST("open/search/list")
    Flowable<ApiResponse<SearchGoodsBean>> searchGoodsList(@Body RequestBody requestBody);

    //热门搜索列表
    @GET("open/goods/hot/list")
    Flowable<ApiResponse<SearchHotBean>> getHotSearchList();

    //品牌特卖列表
    @POST("open/marketing/brand/sale/getPage")
    Flowable<ApiResponse<MarketingBrandSaleBean>> getBrandSalePage(@Body RequestBody requestBody);

    //品牌特卖商品列表
    @POST("open/marketing/goods/getPage")
    Flowable<ApiResponse<BrandSaleDetailGoods>> getBrandSaleGoodsPage(@Body RequestBody requestBody);

    //营销活动商品列表
    @POST("open/marketing/goods/getPage")
    Flowable<ApiResponse<AppMarketingGoodsBean>> getAppMarketingGoodsPage(@Body RequestBody requestBody);

    //营销商品列表
    @POST("open/marketing/goods/getList")
    Flowable<ApiResponse<List<MarketingGoodsBean>>> getMarketingGoodsList(@Body RequestBody requestBody);

    //添加商品优惠券
    @POST("api/coupon/addGoodsCoupon")
    Flowable<ApiResponse<ResidueCouponBean>> addGoodsCoupon(@Body RequestBody requestBody);

    //营销商品分页列表
    @POST("open/marketing/goods/getPage")
    Flowable<ApiResponse<AppMarketingGoodsBean>> getMarketingGoodsPage(@Body RequestBody requestBody);

    //创建预订订单
    @POST("api/order/book/createBookOrder")
    Flowable<ApiResponse<SubmitOrderBean2>> createBookOrder(@Body RequestBody requestBody);

    //创建预订秘钥
    @POST("api/order/book/createBookKey")
    Flowable<ApiResponse<BookKeyBean>> createBookKey(@Body RequestBody requestBody);

    //设置预订订单优惠券
    @POST("api/order/book/setCoupon")
    Flowable<ApiResponse<Object>> setBookCoupon(@Body RequestBody requestBody);

    //设置预订订单收货地址
    @POST("api/order/book/setAddress")
    Flowable<ApiResponse<Object>> setBookAddress(@Body RequestBody requestBody);

    //订单可用优惠券
    @POST("api/order/book/queryBookCoupon")
    Flowable<ApiResponse<OrderCouponBean>> queryBookCoupon(@Body RequestBody requestBody);

    //品牌特卖详情
    @GET("open/marketing/brand/sale/getDetailByBrandSaleId")
    Flowable<ApiResponse<BrandSaleDetailHeader>> getBrandSaleDetail(@Query("brandSaleId") long brandSaleId);

    //营销活动信息
    @GET("open/marketing/getAppMarketingResult")
    Flowable<ApiResponse<AppMarketingBean>> getAppMarketingResult(@Query("marketingType") int marketingType);

    //重新加载用户信息
    @POST("api/user/person/reloadUserInfo")
    Flowable<ApiResponse<User>> reloadUserInfo();

    //获取OSS stsToken
    @GET("api/basic/oss/getStsToken")
    Flowable<OssTokenBean> getOssStsToken();

    //营销专题结果
    @GET("open/marketing/getAppMarketingSpecialResult")
    Flowable<ApiResponse<MarketingSpecialBean>> getMarketingSpecialResult(@Query("marketingSpecialId") long marketingSpecialId);

    //提现验证
    @GET("api/user/membercenter/cashOutVerify")
    Flowable<ApiResponse<DrawalVerifyBean>> verifyCashOut(@Query("cashAmount") long cashAmount, @Query("bankCardId") long bankCardId, @Query("ableApplyMoney") long ableApplyMoney);

    //提现记录
    @GET("api/user/membercenter/qryCashOutRecords")
    Flowable<ApiResponse<WithdrawalRecordBean>> getCashOutRecords(@Query("pageNum") int pageNum);

    //查看商品详情
    @POST("open/goods/detail")
    Flowable<ApiResponse<ProductDetailBean>> getProductDetail(@Body RequestBody requestBody);

    //会员中心首页
    @GET("api/user/membercenter/home")
    Flowable<ApiResponse<MemberCenterBean>> getMemberCenter();

    //会员商品列表
    @GET("api/user/membercenter/goodsList")
    Flowable<ApiResponse<MemberProductBean>> getMemberProductList(@Query("userType") int userType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //订单列表
    @POST("api/order/search/queryList")
    Flowable<ApiResponse<OrderListBean>> queryOrderList(@Body RequestBody requestBody);

    //按时间查询订单列表
    @POST("api/order/search/queryListTime")
    Flowable<ApiResponse<OrderListBean>> queryOrderListByTime(@Body RequestBody requestBody);

    //团队列表
    @GET("api/user/membercenter/getTeamList")
    Flowable<ApiResponse<MemberTeamBean>> getTeamList(@Query("userType") int userType, @Query("direct") int direct, @Query("pageNum") int pageNum);

    //我的团队中获取朋友列表详细
    @GET("api/user/membercenter/getFriendDetails")
    Flowable<ApiResponse<TeamDetailBean>> getFriendDetails(@Query("friendId") long friendId);

    //意见反馈
    @POST("api/user/membercenter/feedback")
    Flowable<CommonResultBean> submitFeedback(@Body RequestBody requestBody);

    //获取邀请人信息
    @GET("api/user/membercenter/getInviter")
    Flowable<ApiResponse<ContractInfo>> getInviter();

    //订单详情
    @GET("api/order/search/tradeInfo")
    Flowable<ApiResponse<OrderDetailResponse>> getTradeInfo(@Query("shopTradeId") String shopTradeId);

    //查看物流信息
    @POST("api/order/delivery/getDeliveryInfo")
    Flowable<ApiResponse<LogisticsDetailBean>> getDeliveryInfo(@Body RequestBody requestBody);

    //我的钱包
    @GET("api/user/membercenter/walletHome")
    Flowable<ApiResponse<WalletHomeBean>> getWalletHome();

    //销售列表
    @GET("api/user/membercenter/getMySaleList")
    Flowable<ApiResponse<MySaleBean>> getSaleList(@Query("status") int status, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //售后列表
    @GET("api/user/membercenter/getMySaleRefundList")
    Flowable<ApiResponse<AfterSaleBean>> getSaleRefundList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //推送信息
    @POST("api/user/membercenter/push")
    Flowable<ApiResponse<Object>> pushNotification(@Body RequestBody requestBody);

    //取消订单
    @POST("api/order/trade/tradeCancel")
    Flowable<ApiResponse<Object>> cancelTrade(@Body RequestBody requestBody);

    //确认收货
    @POST("api/order/trade/tradeReceive")
    Flowable<ApiResponse<Object>> receiveTrade(@Body RequestBody requestBody);

    //删除已完成订单
    @POST("api/order/trade/tradeBuyerDel")
    Flowable<ApiResponse<Object>> deleteBuyerTrade(@Body RequestBody requestBody);

    //添加商品到购物车
    @POST("api/order/cart/addGoods")
    Flowable<AddGoodsBean> addCartGoods(@Body RequestBody requestBody);

    //获取购物车信息
    @POST("api/order/cart/refresh")
    Flowable<ApiResponse<CartBean>> refreshCart();

    //创建订单
    @POST("api/order/submit/post")
    Flowable<CreateOrderBean> createOrder(@Body RequestBody requestBody);

    //查看订单提交信息
    @GET("api/order/submit/look")
    Flowable<ApiResponse<LookCreateOrderBean>> lookCreateOrder(@Query("shopTradeId") String shopTradeId);

    //获取购物车推荐商品
    @GET("open/goods/recommend/cart")
    Flowable<ApiResponse<CartRecommendProduct>> getCartRecommendProducts();

    //指定商品下可用优惠券
    @GET("api/coupon/getCouponsByGoods")
    Flowable<ApiResponse<DiscountCouponListBean>> getCouponsByGoods(@Query("spuId") int spuId);

    //我的优惠券列表
    @GET("api/user/setting/userCouponList")
    Flowable<ApiResponse<MyDiscountCouponBean>> getUserCouponList(@Query("queryType") int queryType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //获取购物车总数量
    @POST("api/order/cart/getTotalCount")
    Flowable<ApiResponse<TotalCountBean>> getCartTotalCount(@Body RequestBody requestBody);

    //切换购物车商品选中状态
    @POST("api/order/cart/changeCheck")
    Flowable<ApiResponse> changeCartCheck(@Body RequestBody requestBody);

    //修改购物车商品数量
    @POST("api/order/cart/changeGoodsQuantity")
    Flowable<ApiResponse<CartChangeNumBean>> changeCartGoodsQuantity(@Body RequestBody requestBody);

    //获取支付渠道
    @GET("api/pay/channels")
    Flowable<ApiResponse<PayChannelsBean>> getPayChannels(@Query("payTradeId") String payTradeId, @Query("token") String token);

    //执行支付
    @POST("api/pay/payExec")
    Flowable<ApiResponse<PayExecBean>> executePayment(@Body RequestBody requestBody);

    //删除购物车商品
    @POST("api/order/cart/deleteGoods")
    Flowable<ApiResponse<Object>> deleteCartGoods(@Body RequestBody requestBody);

    //首页推荐商品列表
    @GET("open/goods/recommend/home")
    Flowable<ApiResponse<SearchGoodsBean>> getHomeRecommendGoods(@Query("pageNum") int pageNum);

    //首页轮播图
    @GET("open/index/getBannerByType")
    Flowable<ApiResponse<BannerBean>> getBannerByType(@Query("bannerType") int bannerType);

    //首页抢购商品列表
    @GET("open/index/getByRushBuy")
    Flowable<ApiResponse<List<MarketingGoodsBean>>> getRushBuyGoods(@Query("rushBuyId") long rushBuyId, @Query("daysType") int daysType);

    //首页信息
    @GET("open/index/getIndex")
    Flowable<ApiResponse<HomeIndexBean>> getHomeIndex();

    //首页爆品列表
    @POST("open/activity/hotGoodsActivity")
    Flowable<ApiResponse<TodayExplosionBean>> getTodayExplosion();

    //收益列表
    @GET("api/user/membercenter/getUserIncomeList")
    Flowable<ApiResponse<MemberEarningResponse>> getUserIncomeList(@Query("incomeStatus") int incomeStatus, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //学院课程列表
    @GET("api/school/courses")
    Flowable<ApiResponse<CollegeCourseBean>> getCollegeCourses(@Query("section") int section, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //学院文章列表
    @GET("api/school/allArticles")
    Flowable<ApiResponse<CollegeHeadBean>> getAllArticles();

    //获取用户最新信息
    @GET("api/user/membercenter/getUserNewestInfo")
    Flowable<ApiResponse<UserLevelBean>> getUserLevel();

    //修改昵称
    @POST("api/user/membercenter/updateNick")
    Flowable<ApiResponse<Object>> updateNick(@Body RequestBody requestBody);

    // 职业信息
    @GET("api/user/person/findProfessionInfo")
    Flowable<ApiResponse<ProfessionBean>> getProfessionInfo();

    //获取用户详细信息
    @GET("api/user/membercenter/getUserDetialsInfo")
    Flowable<ApiResponse<TeamDetailBean>> getUserDetails();

    //获取设置信息
    @GET("api/user/setting/info")
    Flowable<ApiResponse<MineInfoBean>> getMineInfo();

    //发送短信
    @POST("api/user/membercenter/sendSms")
    Flowable<ApiResponse<Object>> sendSms(@Body RequestBody requestBody);

    //提现
    @POST("api/user/membercenter/doCashOut")
    Flowable<ApiResponse<Object>> doCashOut(@Body RequestBody requestBody);

    //获取提现信息
    @GET("api/user/membercenter/toUserCashOut")
    Flowable<ApiResponse<WithDrawalInfo>> getCashOutInfo();
}

package com.lanrifen.mvp.model.network;

import c.a.f_2;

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
import com.lanrifen.mvp.model.bean.IDDataBean;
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

/**
 * desc：接口表
 */
public interface ApiService {

    /**
     * Each call returns an f_2 wrapping the parsed reply; requests carrying RequestBody expect a
     * JSON body built by the caller.
     */
    f_2<CommonResultBean> sendVerifyCode(RequestBody body);

    /**
     * Returns the share data for a product, wrapped in ApiResponse so the code field can be
     * checked.
     */
    f_2<ApiResponse<ProductShareBean>> getProductShare(RequestBody body);

    f_2<CommonResultBean> bindPhone(RequestBody body);

    /**
     * All three login methods share LoginResultBean, so callers can handle every login result the
     * same way.
     */
    f_2<ApiResponse<LoginResultBean>> loginByPassword(RequestBody body);

    f_2<ApiResponse<LoginResultBean>> loginByVerifyCode(RequestBody body);

    f_2<ApiResponse<CompileAddressBean>> compileAddress(RequestBody body);

    f_2<CommonResultBean> modifyPassword(RequestBody body);

    f_2<CommonResultBean> resetPassword(RequestBody body);

    f_2<ApiResponse<ProductDetailBean>> getProductDetail(RequestBody body);

    /**
     * Unlike most calls, the reply here is a bare bean, not an ApiResponse wrapper.
     */
    f_2<AddGoodsBean> addGoods(RequestBody body);

    f_2<ApiResponse<LoginResultBean>> loginByWechat(RequestBody body);

    f_2<CommonResultBean> addAddress(RequestBody body);

    f_2<CommonResultBean> deleteAddress(RequestBody body);

    f_2<CommonResultBean> setDefaultAddress(RequestBody body);

    f_2<CommonResultBean> addBankCard(RequestBody body);

    f_2<ApiResponse<BindWechatBean>> bindWechat(RequestBody body);

    f_2<ApiResponse<TotalCountBean>> getTotalCount(RequestBody body);

    /**
     * Calls with no parameters return data for the current session only.
     */
    f_2<ApiResponse<MemberCenterBean>> getMemberCenter();

    /**
     * Paged calls take a page number; where pageSize is missing the page size is set by the
     * server.
     */
    f_2<ApiResponse<WithdrawalRecordBean>> getWithdrawalRecords(int page);

    f_2<ApiResponse<AfterSaleBean>> getAfterSaleList(int page, int pageSize);

    f_2<ApiResponse<MemberProductBean>> getMemberProducts(int type, int page, int pageSize);

    f_2<ApiResponse<TeamDetailBean>> getTeamDetail(long id);

    /**
     * The list is the data itself, so an empty page comes back as an empty list, not as null data.
     */
    f_2<ApiResponse<List<MarketingGoodsBean>>> getMarketingGoods(long id, int page);

    f_2<ApiResponse<AppMarketingGoodsBean>> getAppMarketingGoods(long id, int page, int pageSize);

    f_2<ApiResponse<AppMarketingGoodsBean>> getAppMarketingGoodsBySort(long id, int sort, int page, int pageSize);

    /**
     * The three long values are passed in the order given and are not named here.
     */
    f_2<ApiResponse<DrawalVerifyBean>> getDrawalVerify(long first, long second, long third);

    /**
     * The three strings keep the positional meaning that callers give them.
     */
    f_2<ApiResponse<List<MarketingGoodsBean>>> queryMarketingGoods(long id, String first, String second, String third);

    /**
     * The id is passed as an IDDataBean rather than a bare long, unlike the other id-based
     * queries.
     */
    f_2<ApiResponse<BrandSaleDetailGoods>> getBrandSaleDetailGoods(IDDataBean idData, int page, int pageSize);

    /**
     * Object as data means only the code and message of the reply are used.
     */
    f_2<ApiResponse<Object>> deleteOrder(String orderId);

    f_2<ApiResponse<SearchGoodsBean>> searchGoods(String keyword, int page, int pageSize);

    f_2<ApiResponse<PayChannelsBean>> getPayChannels(String first, String second);

    /**
     * Category ids go as a list, so several categories can be queried in one call.
     */
    f_2<ApiResponse<SearchGoodsBean>> getGoodsByCategoryIds(List<Long> ids, int page, int pageSize);

    f_2<ApiResponse<Object>> changeCartChecked(RequestBody body);

    f_2<ApiResponse<ContractInfo>> getContractInfo();

    f_2<ApiResponse<DiscountCouponListBean>> getDiscountCouponList(int page);

    f_2<ApiResponse<CollegeCourseBean>> getCollegeCourses(int page, int pageSize);

    f_2<ApiResponse<MemberTeamBean>> getMemberTeam(int type, int page, int pageSize);

    f_2<ApiResponse<CategoryIndexMoreBean>> getCategoryIndexMore(long id);

    f_2<ApiResponse<LookCreateOrderBean>> lookCreateOrder(String orderId);

    f_2<ApiResponse<Object>> deleteCartGoods(RequestBody body);

    f_2<ApiResponse<WithDrawalInfo>> getWithDrawalInfo();

    f_2<ApiResponse<BannerBean>> getBanner(int type);

    f_2<ApiResponse<MarketingBrandSaleBean>> getMarketingBrandSale(int page, int pageSize);

    f_2<ApiResponse<MySaleBean>> getMySales(int type, int page, int pageSize);

    f_2<ApiResponse<BrandSaleDetailHeader>> getBrandSaleDetailHeader(long id);

    f_2<ApiResponse<OrderDetailResponse>> getOrderDetail(String orderId);

    f_2<CommonResultBean> deleteBankCard(RequestBody body);

    f_2<ApiResponse<WalletHomeBean>> getWalletHome();

    f_2<ApiResponse<SearchGoodsBean>> getRecommendGoods(int page);

    f_2<ApiResponse<NoticeSystemBean>> getSystemNotices(int page, int pageSize);

    f_2<ApiResponse<MemberEarningResponse>> getMemberEarnings(int type, int page, int pageSize);

    f_2<ApiResponse<ResidueCouponBean>> getResidueCoupons(long id);

    f_2<ApiResponse<VersionBean>> checkVersion(String version);

    f_2<ApiResponse<Object>> signContract(RequestBody body);

    /**
     * Returns BankCardListBean directly, with no ApiResponse wrapper.
     */
    f_2<BankCardListBean> getBankCardList();

    f_2<ApiResponse<AppMarketingBean>> getAppMarketing(int type);

    f_2<ApiResponse<NoticeSystemBean>> getActivityNotices(int page, int pageSize);

    f_2<ApiResponse<MyDiscountCouponBean>> getMyDiscountCoupons(int status, int page, int pageSize);

    f_2<ApiResponse<MarketingSpecialBean>> getMarketingSpecial(long id);

    /**
     * Uses the raw ApiResponse type, so the data field is untyped.
     */
    f_2<ApiResponse> cancelOrder(String orderId);

    /**
     * The book key returned here is the bookKey later sent with CreateOrderParam and
     * SubmitOrderParam.
     */
    f_2<ApiResponse<BookKeyBean>> createBookKey(RequestBody body);

    f_2<ApiResponse<CollegeHeadBean>> getCollegeHead();

    f_2<ApiResponse<NoticeFeedbackBean>> getFeedbackNotices(int page, int pageSize);

    f_2<ApiResponse<SubmitOrderBean2>> submitOrder(RequestBody body);

    f_2<ApiResponse<UserLevelBean>> getUserLevel();

    f_2<ApiResponse<OrderCouponBean>> getOrderCoupons(RequestBody body);

    f_2<ApiResponse<TeamDetailBean>> getMyTeamDetail();

    /**
     * Uses the raw ApiResponse type; only the result code matters.
     */
    f_2<ApiResponse> confirmReceipt(RequestBody body);

    f_2<ApiResponse<CartBean>> getCart();

    f_2<ApiResponse<CartChangeNumBean>> changeCartNum(RequestBody body);

    f_2<ApiResponse<CartRecommendProduct>> getCartRecommendProducts();

    f_2<ApiResponse<Object>> applyAfterSale(RequestBody body);

    /**
     * The bean is returned without an ApiResponse wrapper.
     */
    f_2<AccountsInfoBean> getAccountsInfo();

    /**
     * Returns CreateOrderBean directly, not wrapped in ApiResponse.
     */
    f_2<CreateOrderBean> createOrder(RequestBody body);

    f_2<ApiResponse<AuthenticationInfoBean>> getAuthenticationInfo();

    f_2<ApiResponse<Object>> submitAuthentication(RequestBody body);

    f_2<ApiResponse<MineInfoBean>> getMineInfo();

    f_2<ApiResponse<Object>> updateUserInfo(RequestBody body);

    /**
     * The token bean comes back unwrapped.
     */
    f_2<OssTokenBean> getOssToken();

    f_2<ApiResponse<PayExecBean>> execPay(RequestBody body);

    f_2<ApiResponse<ProfessionBean>> getProfessions();

    f_2<ApiResponse<Object>> updateProfession(RequestBody body);

    /**
     * The address list comes back unwrapped, unlike getBanner and other list calls.
     */
    f_2<ReceivingAddressListBean> getReceivingAddressList();

    f_2<ApiResponse<Object>> applyWithdrawal(RequestBody body);

    f_2<ApiResponse<User>> getUser();

    f_2<ApiResponse<Object>> submitFeedback(RequestBody body);

    f_2<ApiResponse<CategoryIndexBean>> getCategoryIndex();

    /**
     * Order list filters go in the body, not as method arguments.
     */
    f_2<ApiResponse<OrderListBean>> getOrderList(RequestBody body);

    f_2<ApiResponse<SearchHotBean>> getSearchHot();

    f_2<ApiResponse<OrderListBean>> getAfterSaleOrderList(RequestBody body);

    f_2<ApiResponse<HomeIndexBean>> getHomeIndex();

    f_2<ApiResponse<LogisticsDetailBean>> getLogisticsDetail(RequestBody body);

    f_2<ApiResponse<TodayExplosionBean>> getTodayExplosion();

    f_2<ApiResponse<Object>> readNotice(RequestBody body);

    f_2<ApiResponse<NoticenInfoCountBean>> getNoticeInfoCount();

    f_2<CommonResultBean> logout(RequestBody body);

    f_2<CommonResultBean> bindAlipay(RequestBody body);

    f_2<CommonResultBean> setPayPassword(RequestBody body);

    f_2<CommonResultBean> updateNickname(RequestBody body);

    f_2<CommonResultBean> updateAvatar(RequestBody body);
}

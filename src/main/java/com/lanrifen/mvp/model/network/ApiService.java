/*
 * Declares the app's remote calls, each answering with an RxJava Flowable of the parsed reply.
 * Most replies are typed as ApiResponse around a bean, but some, such as CommonResultBean,
 * AddGoodsBean, BankCardListBean, AccountsInfoBean, CreateOrderBean and OssTokenBean, come back as
 * the bean itself, so no single wrapper type covers every reply. Many calls take a RequestBody,
 * while other reads take page numbers, page sizes, ids or strings as plain arguments.
 */
package com.lanrifen.mvp.model.network;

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
     * Each call returns a Flowable wrapping the parsed reply; requests carrying RequestBody expect a
     * JSON body built by the caller.
     */
    Flowable<CommonResultBean> getVerifyCode(RequestBody body);

    Flowable<ApiResponse<ProductShareBean>> getProductShare(RequestBody body);

    Flowable<ApiResponse<LoginResultBean>> bindPhone(RequestBody body);

    /**
     * All login methods share LoginResultBean, so callers can handle every login result the
     * same way.
     */
    Flowable<ApiResponse<LoginResultBean>> fillInvitationCode(RequestBody body);

    Flowable<ApiResponse<LoginResultBean>> loginByCode(RequestBody body);

    /**
     * Edits return a typed CompileAddressBean, while saveAddress returns only an Object payload,
     * so only edits give address data back.
     */
    Flowable<ApiResponse<CompileAddressBean>> editAddress(RequestBody body);

    /**
     * This call and the two password captcha calls below it reply with a bare CommonResultBean,
     * not an ApiResponse.
     */
    Flowable<CommonResultBean> verifyPayPassword(RequestBody body);

    Flowable<CommonResultBean> sendPasswordCaptcha(RequestBody body);

    Flowable<CommonResultBean> verifyPasswordCaptcha(RequestBody body);

    Flowable<ApiResponse<ProductDetailBean>> getProductDetail(RequestBody body);

    /**
     * Adding returns AddGoodsBean bare, whereas getCart, changeCartNum and deleteCartItems return
     * ApiResponse.
     */
    Flowable<AddGoodsBean> addToCart(RequestBody body);

    Flowable<ApiResponse<LoginResultBean>> registerUser(RequestBody body);

    /**
     * Profile updates differ in reply type: updateMineInfo and updateUser give
     * ApiResponse<Object>, updateProfile gives a raw ApiResponse, and updateUserInfo and
     * updateNickName give a bare CommonResultBean.
     */
    Flowable<ApiResponse<Object>> updateMineInfo(RequestBody body);

    Flowable<CommonResultBean> deleteAddress(RequestBody body);

    Flowable<ApiResponse<Object>> setDefaultAddress(RequestBody body);

    /**
     * Bank card writes reply with CommonResultBean, including unbindBankCardWithPassword, and
     * getBankCardList returns BankCardListBean without the wrapper.
     */
    Flowable<CommonResultBean> addBankCard(RequestBody body);

    Flowable<CommonResultBean> unbindBankCard(RequestBody body);

    Flowable<CommonResultBean> sendBankCardCaptcha(RequestBody body);

    /**
     * Binding returns a typed BindWechatBean, while the unbind calls differ:
     * unbindWechatWithCaptcha gives CommonResultBean and unbindWechat gives ApiResponse<Object>.
     */
    Flowable<ApiResponse<BindWechatBean>> bindWechat(RequestBody body);

    Flowable<CommonResultBean> sendWechatCaptcha(RequestBody body);

    Flowable<CommonResultBean> unbindWechatWithCaptcha(RequestBody body);

    Flowable<ApiResponse<TotalCountBean>> queryTotalCount(RequestBody body);

    Flowable<ApiResponse<MemberCenterBean>> getMemberCenter();

    /**
     * Only a page number is passed, unlike getAfterSaleList, so the page size is not set from this
     * side.
     */
    Flowable<ApiResponse<WithdrawalRecordBean>> getWithdrawalRecords(int page);

    Flowable<ApiResponse<AfterSaleBean>> getAfterSaleList(int page, int pageSize);

    /**
     * type, page and pageSize are all int, in the same order as getMemberTeam, getMySales and
     * getMemberEarnings; a swapped order still compiles but sends the wrong values.
     */
    Flowable<ApiResponse<MemberProductBean>> getMemberProducts(int type, int page, int pageSize);

    /**
     * Returns the same TeamDetailBean as getMyTeamDetail, which takes no id.
     */
    Flowable<ApiResponse<TeamDetailBean>> getTeamDetail(long id);

    /**
     * The reply is a plain List inside ApiResponse, not a paged bean, and only a page number is
     * passed.
     */
    Flowable<ApiResponse<List<MarketingGoodsBean>>> getMarketingGoodsList(long id, int page);

    Flowable<ApiResponse<AppMarketingGoodsBean>> getAppMarketingGoods(long id, int page, int pageSize);

    /**
     * Adds an int sort between id and page; otherwise it matches getAppMarketingGoods, including
     * the AppMarketingGoodsBean reply.
     */
    Flowable<ApiResponse<AppMarketingGoodsBean>> getAppMarketingGoodsByPage(long id, int sort, int page, int pageSize);

    /**
     * Takes three long values named first, second and third; nothing in the types tells them
     * apart, so callers must keep that order.
     */
    Flowable<ApiResponse<DrawalVerifyBean>> verifyWithdrawal(long first, long second, long third);

    /**
     * Also returns a plain List of MarketingGoodsBean, selected by an id and three strings passed
     * as first, second and third.
     */
    Flowable<ApiResponse<List<MarketingGoodsBean>>> getMarketingGoodsByKeyword(long id, String first, String second, String third);

    /**
     * The ids arrive as one IDDataBean object rather than a long, followed by page and pageSize.
     */
    Flowable<ApiResponse<BrandSaleDetailGoods>> getBrandSaleGoods(IDDataBean idData, int page, int pageSize);

    Flowable<ApiResponse<Object>> updateUser(RequestBody body);

    Flowable<ApiResponse<SearchGoodsBean>> searchGoods(String keyword, int page, int pageSize);

    /**
     * Two strings are passed, first and then second, in that order.
     */
    Flowable<ApiResponse<PayChannelsBean>> getPayChannels(String first, String second);

    /**
     * Shares SearchGoodsBean with searchGoods and getHotGoods, but selects by a list of long ids
     * instead of a keyword.
     */
    Flowable<ApiResponse<SearchGoodsBean>> searchGoodsByIds(List<Long> ids, int page, int pageSize);

    Flowable<ApiResponse<Object>> saveProfession(RequestBody body);

    Flowable<ApiResponse<ContractInfo>> getContractInfo();

    Flowable<ApiResponse<Object>> changePayPassword(RequestBody body);

    Flowable<ApiResponse<DiscountCouponListBean>> getDiscountCoupons(int goodsId);

    Flowable<ApiResponse<CollegeCourseBean>> getCollegeCourses(int page, int pageSize);

    Flowable<ApiResponse<MemberTeamBean>> getMemberTeam(int type, int page, int pageSize);

    Flowable<ApiResponse<CategoryIndexMoreBean>> getCategoryIndexMore(long id);

    /**
     * Order ids are strings here and in getOrderDetail, while team and marketing ids elsewhere are
     * long.
     */
    Flowable<ApiResponse<LookCreateOrderBean>> previewOrder(String orderId);

    Flowable<ApiResponse<Object>> deleteCartItems(RequestBody body);

    Flowable<ApiResponse<WithDrawalInfo>> getWithdrawalInfo();

    /**
     * Uploads reply with an Object payload, whereas getOssToken returns OssTokenBean outside the
     * wrapper.
     */
    Flowable<ApiResponse<Object>> uploadFile(RequestBody body);

    Flowable<ApiResponse<BannerBean>> getBanners(int type);

    Flowable<ApiResponse<MarketingBrandSaleBean>> getBrandSales(int page, int pageSize);

    Flowable<ApiResponse<MySaleBean>> getMySales(int type, int page, int pageSize);

    Flowable<ApiResponse<BrandSaleDetailHeader>> getBrandSaleHeader(long id);

    Flowable<ApiResponse<OrderDetailResponse>> getOrderDetail(String orderId);

    Flowable<CommonResultBean> unbindBankCardWithPassword(RequestBody body);

    Flowable<ApiResponse<WalletHomeBean>> getWalletHome();

    Flowable<ApiResponse<SearchGoodsBean>> getHotGoods(int page);

    /**
     * Takes the same arguments and gives the same NoticeSystemBean reply as getNoticeSystemPage.
     */
    Flowable<ApiResponse<NoticeSystemBean>> getSystemNotices(int page, int pageSize);

    Flowable<ApiResponse<MemberEarningResponse>> getMemberEarnings(int type, int page, int pageSize);

    Flowable<ApiResponse<ResidueCouponBean>> getResidueCoupon(long id);

    Flowable<ApiResponse<VersionBean>> checkVersion(String version);

    /**
     * Takes one string, userPlateFormNickName, and replies with an Object payload.
     */
    Flowable<ApiResponse<Object>> sendSmsCode(String userPlateFormNickName);

    Flowable<BankCardListBean> getBankCardList();

    Flowable<ApiResponse<AppMarketingBean>> getAppMarketing(int type);

    Flowable<ApiResponse<NoticeSystemBean>> getNoticeSystemPage(int page, int pageSize);

    Flowable<ApiResponse<MyDiscountCouponBean>> getMyDiscountCoupons(int status, int page, int pageSize);

    Flowable<ApiResponse<MarketingSpecialBean>> getMarketingSpecial(long id);

    /**
     * Uses the raw ApiResponse type, so the payload has no generic type and any data read from it
     * must be cast.
     */
    Flowable<ApiResponse> getSpecialPage(String type);

    /**
     * Returns a BookKeyBean; CreateOrderParam and SubmitOrderParam each carry a bookKey string.
     */
    Flowable<ApiResponse<BookKeyBean>> createBookKey(RequestBody body);

    Flowable<ApiResponse<CollegeHeadBean>> getCollegeHead();

    Flowable<ApiResponse<NoticeFeedbackBean>> getFeedbackList(int page, int pageSize);

    /**
     * Both calls take a body, but submitOrder wraps its reply in ApiResponse while createOrder
     * returns CreateOrderBean bare.
     */
    Flowable<ApiResponse<SubmitOrderBean2>> submitOrder(RequestBody body);

    Flowable<ApiResponse<UserLevelBean>> getUserLevel();

    Flowable<ApiResponse<OrderCouponBean>> getOrderCoupons(RequestBody body);

    /**
     * saveAuthentication and submitAuthentication share the body parameter and the Object payload,
     * and getAuthenticationInfo reads back an AuthenticationInfoBean.
     */
    Flowable<ApiResponse<Object>> saveAuthentication(RequestBody body);

    Flowable<ApiResponse<TeamDetailBean>> getMyTeamDetail();

    Flowable<ApiResponse> updateProfile(RequestBody body);

    Flowable<ApiResponse<CartBean>> getCart();

    /**
     * Returns a typed CartChangeNumBean, unlike deleteCartItems, whose payload is Object.
     */
    Flowable<ApiResponse<CartChangeNumBean>> changeCartNum(RequestBody body);

    Flowable<ApiResponse<CartRecommendProduct>> getCartRecommend();

    /**
     * Account info comes back as AccountsInfoBean outside the ApiResponse wrapper.
     */
    Flowable<AccountsInfoBean> getAccountsInfo();

    Flowable<CreateOrderBean> createOrder(RequestBody body);

    Flowable<ApiResponse<AuthenticationInfoBean>> getAuthenticationInfo();

    Flowable<ApiResponse<Object>> submitAuthentication(RequestBody body);

    Flowable<ApiResponse<MineInfoBean>> getMineInfo();

    Flowable<CommonResultBean> updateUserInfo(RequestBody body);

    Flowable<OssTokenBean> getOssToken();

    Flowable<ApiResponse<PayExecBean>> execPay(RequestBody body);

    Flowable<ApiResponse<ProfessionBean>> getProfessions();

    /**
     * The address list comes back unwrapped, unlike getBanners and other list calls.
     */
    Flowable<ReceivingAddressListBean> getAddressList();

    Flowable<ApiResponse<Object>> unbindWechat(RequestBody body);

    Flowable<ApiResponse<User>> getUser();

    Flowable<CommonResultBean> sendFeedback(RequestBody body);

    Flowable<ApiResponse<CategoryIndexBean>> getCategoryIndex();

    /**
     * The two order list calls have identical signatures, so mixing them up compiles without
     * error.
     */
    Flowable<ApiResponse<OrderListBean>> getOrderList(RequestBody body);

    Flowable<ApiResponse<OrderListBean>> getOrderListByStatus(RequestBody body);

    Flowable<ApiResponse<SearchHotBean>> getSearchHotWords();

    Flowable<ApiResponse<HomeIndexBean>> getHomeIndex();

    Flowable<ApiResponse<LogisticsDetailBean>> getLogisticsDetail(RequestBody body);

    Flowable<ApiResponse<TodayExplosionBean>> getTodayExplosion();

    Flowable<ApiResponse<Object>> saveAddress(RequestBody body);

    /**
     * Identical in signature and in its NoticenInfoCountBean reply to getNoticeInfoCount.
     */
    Flowable<ApiResponse<NoticenInfoCountBean>> getNoticeCount();

    Flowable<ApiResponse<NoticenInfoCountBean>> getNoticeInfoCount();

    Flowable<CommonResultBean> markNoticeRead(RequestBody body);

    Flowable<CommonResultBean> updateNickName(RequestBody body);
}

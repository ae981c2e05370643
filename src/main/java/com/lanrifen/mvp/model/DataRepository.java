package com.lanrifen.mvp.model;

import c.a.f_2;

import com.lanrifen.mvp.model.local.LocalDataSource;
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
import com.lanrifen.mvp.model.network.ApiService;
import com.lanrifen.mvp.model.status.ApiResponse;
import com.lanrifen.mvp.model.preference.PreferenceStore;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Implements the remote, preference and local interfaces. Every method shown forwards to
 * remoteSource unchanged, with no caching and no local fallback.
 */
public class DataRepository implements LocalDataSource,
        ApiService,
        PreferenceStore{
    /**
     * Holds the constructor's collaborators. Only remoteSource is read by the methods shown.
     */
    ApiService remoteSource;
    PreferenceStore cacheSource;
    LocalDataSource localSource;

    /**
     * The parameter order is api, local, preferences. shareCache is stored as cacheSource, so
     * callers must pass them in this order.
     */
    public DataRepository(ApiService apiService
            , LocalDataSource localSource
            , PreferenceStore shareCache) {
        this.remoteSource = apiService;
        this.localSource = localSource;
        this.cacheSource = shareCache;
    }

    @Override
    public f_2<ApiResponse<MemberCenterBean>> getMemberCenter() {
        return remoteSource.getMemberCenter();
    }

    @Override
    public f_2<ApiResponse<ContractInfo>> getContractInfo() {
        return remoteSource.getContractInfo();
    }

    @Override
    public f_2<ApiResponse<Object>> sendSmsCode(String phone) {
        return remoteSource.sendSmsCode(phone);
    }

    @Override
    public f_2<ApiResponse<WithDrawalInfo>> getWithdrawalInfo() {
        return remoteSource.getWithdrawalInfo();
    }

    @Override
    public f_2<ApiResponse<DrawalVerifyBean>> verifyWithdrawal(long bankId, long amount, long sign) {
        return remoteSource.verifyWithdrawal(bankId, amount, sign);
    }

    @Override
    public f_2<ApiResponse<WalletHomeBean>> getWalletHome() {
        return remoteSource.getWalletHome();
    }

    @Override
    public f_2<ApiResponse<MemberProductBean>> getMemberProducts(int i, int type, int i1) {
        return remoteSource.getMemberProducts(i, type, i1);
    }

    @Override
    public f_2<ApiResponse<MemberTeamBean>> getMemberTeam(int currentPage, int type, int i1) {
        return remoteSource.getMemberTeam(currentPage, type, i1);
    }

    @Override
    public f_2<ApiResponse<WithdrawalRecordBean>> getWithdrawalRecords(int currentPage) {
        return remoteSource.getWithdrawalRecords(currentPage);
    }

    @Override
    public f_2<ApiResponse<Object>> uploadFile(RequestBody requestBody) {
        return remoteSource.uploadFile(requestBody);
    }

    @Override
    public f_2<ApiResponse<Object>> unbindWechat(RequestBody requestBody) {
        return remoteSource.unbindWechat(requestBody);
    }

    /**
     * Some endpoints, such as this one, return their bean directly rather than wrapped in
     * ApiResponse, so callers cannot apply a transformer that expects the ApiResponse wrapper.
     */
    @Override
    public f_2<BankCardListBean> getBankCards() {
        return remoteSource.getBankCards();
    }

    @Override
    public f_2<CommonResultBean> confirmReceipt(RequestBody body) {
        return remoteSource.confirmReceipt(body);
    }

    @Override
    public f_2<ApiResponse<MySaleBean>> getMySales(int currentPage, int size, int status) {
        return remoteSource.getMySales(currentPage, size, status);
    }

    @Override
    public f_2<ApiResponse<AfterSaleBean>> getAfterSaleList(int currentPage, int size) {
        return remoteSource.getAfterSaleList(currentPage, size);
    }

    @Override
    public f_2<ApiResponse<CollegeCourseBean>> getCollegeCourses(int currentPage, int size) {
        return remoteSource.getCollegeCourses(currentPage, size);
    }

    @Override
    public f_2<ApiResponse<CollegeHeadBean>> getCollegeHead() {
        return remoteSource.getCollegeHead();
    }

    @Override
    public f_2<ApiResponse<Object>> changePayPassword(RequestBody requestBody) {
        return remoteSource.changePayPassword(requestBody);
    }

    @Override
    public f_2<ApiResponse<MemberEarningResponse>> getMemberEarnings(int currentPage, int i, int size) {
        return remoteSource.getMemberEarnings(currentPage, i, size);
    }

    @Override
    public f_2<ApiResponse<UserLevelBean>> getUserLevel() {
        return remoteSource.getUserLevel();
    }

    @Override
    public f_2<ApiResponse<TeamDetailBean>> getTeamDetail(long id) {
        return remoteSource.getTeamDetail(id);
    }

    @Override
    public f_2<ApiResponse<TeamDetailBean>> getMyTeamDetail() {
        return remoteSource.getMyTeamDetail();
    }

    @Override
    public f_2<ApiResponse<BookKeyBean>> createBookKey(RequestBody body) {
        return remoteSource.createBookKey(body);
    }

    @Override
    public f_2<ApiResponse<SubmitOrderBean2>> submitOrder(RequestBody body) {
        return remoteSource.submitOrder(body);
    }

    @Override
    public f_2<ApiResponse<OrderCouponBean>> getOrderCoupons(RequestBody body) {
        return remoteSource.getOrderCoupons(body);
    }

    @Override
    public f_2<ApiResponse<CartBean>> getCart() {
        return remoteSource.getCart();
    }

    /**
     * Uses the raw ApiResponse type, so the payload is untyped to callers.
     */
    @Override
    public f_2<ApiResponse> updateProfile(RequestBody body) {
        return remoteSource.updateProfile(body);
    }

    @Override
    public f_2<ApiResponse<CartChangeNumBean>> changeCartNum(RequestBody body) {
        return remoteSource.changeCartNum(body);
    }

    @Override
    public f_2<ApiResponse<Object>> deleteCartItems(RequestBody body) {
        return remoteSource.deleteCartItems(body);
    }

    @Override
    public f_2<ApiResponse<CartRecommendProduct>> getCartRecommend() {
        return remoteSource.getCartRecommend();
    }

    @Override
    public f_2<CreateOrderBean> createOrder(RequestBody body) {
        return remoteSource.createOrder(body);
    }

    @Override
    public f_2<ApiResponse<Object>> saveAuthentication(RequestBody parse) {
        return remoteSource.saveAuthentication(parse);
    }

    @Override
    public f_2<ApiResponse<Object>> updateMineInfo(RequestBody body) {
        return remoteSource.updateMineInfo(body);
    }

    @Override
    public f_2<ApiResponse<LookCreateOrderBean>> getOrderDetailLook(String orderNo) {
        return remoteSource.getOrderDetailLook(orderNo);
    }

    @Override
    public f_2<ApiResponse<OrderDetailResponse>> getOrderDetail(String orderNo) {
        return remoteSource.getOrderDetail(orderNo);
    }

    @Override
    public f_2<ApiResponse<PayChannelsBean>> getPayChannels(String orderNo, String paymentOther) {
        return remoteSource.getPayChannels(orderNo,paymentOther);
    }

    @Override
    public f_2<ApiResponse<PayExecBean>> execPay(RequestBody body) {
        return remoteSource.execPay(body);
    }

    @Override
    public f_2<ApiResponse<Object>> saveProfession(RequestBody body) {
        return remoteSource.saveProfession(body);
    }

    @Override
    public f_2<ApiResponse<Object>> saveAddress(RequestBody body) {
        return remoteSource.saveAddress(body);
    }

    @Override
    public f_2<ApiResponse<Object>> updateUser(RequestBody body) {
        return remoteSource.updateUser(body);
    }

    @Override
    public f_2<ApiResponse<OrderListBean>> getOrderList(RequestBody body) {
        return remoteSource.getOrderList(body);
    }

    @Override
    public f_2<ApiResponse<OrderListBean>> getOrderListByStatus(RequestBody body) {
        return remoteSource.getOrderListByStatus(body);
    }

    @Override
    public f_2<ApiResponse<LogisticsDetailBean>> getLogisticsDetail(RequestBody body) {
        return remoteSource.getLogisticsDetail(body);
    }

    @Override
    public f_2<AccountsInfoBean> getAccountsInfo() {
        return remoteSource.getAccountsInfo();
    }

    @Override
    public f_2<ApiResponse<AuthenticationInfoBean>> getAuthenticationInfo() {
        return remoteSource.getAuthenticationInfo();
    }

    @Override
    public f_2<ApiResponse<Object>> submitReview(RequestBody body) {
        return remoteSource.submitReview(body);
    }

    @Override
    public f_2<CommonResultBean> markNoticeRead(RequestBody body) {
        return remoteSource.markNoticeRead(body);
    }

    @Override
    public f_2<CommonResultBean> cancelSaleApply(RequestBody body) {
        return remoteSource.cancelSaleApply(body);
    }

    @Override
    public f_2<ApiResponse<MineInfoBean>> getMineInfo() {
        return remoteSource.getMineInfo();
    }

    @Override
    public f_2<CommonResultBean> applyRefund(RequestBody body) {
        return remoteSource.applyRefund(body);
    }

    @Override
    public f_2<CommonResultBean> submitComplaint(RequestBody body) {
        return remoteSource.submitComplaint(body);
    }

    @Override
    public f_2<OssTokenBean> getOssToken() {
       return remoteSource.getOssToken();
    }

    @Override
    public f_2<CommonResultBean> addBankCard(RequestBody requestBody) {
        return remoteSource.addBankCard(requestBody);
    }

    @Override
    public f_2<CommonResultBean> cancelOrder(RequestBody body) {
        return remoteSource.cancelOrder(body);
    }

    @Override
    public f_2<ApiResponse<ProfessionBean>> getProfessions() {
       return remoteSource.getProfessions();
    }

    @Override
    public f_2<ApiResponse<DiscountCouponListBean>> getDiscountCoupons(int productId) {
        return remoteSource.getDiscountCoupons(productId);
    }

    @Override
    public f_2<ApiResponse<ProductShareBean>> shareProduct(RequestBody body) {
        return remoteSource.shareProduct(body);
    }

    @Override
    public f_2<CommonResultBean> deleteAddress(RequestBody body) {
        return remoteSource.deleteAddress(body);
    }

    @Override
    public f_2<ApiResponse<LoginResultBean>> loginByPassword(RequestBody body) {
        return remoteSource.loginByPassword(body);
    }

    @Override
    public f_2<ApiResponse<LoginResultBean>> loginByCode(RequestBody body) {
        return remoteSource.loginByCode(body);
    }

    @Override
    public f_2<ReceivingAddressListBean> getAddressList() {
        return remoteSource.getAddressList();
    }

    @Override
    public f_2<ApiResponse<CompileAddressBean>> editAddress(RequestBody body) {
        return remoteSource.editAddress(body);
    }

    @Override
    public f_2<CommonResultBean> bindBankCard(RequestBody requestBody) {
        return remoteSource.bindBankCard(requestBody);
    }

    @Override
    public f_2<CommonResultBean> setDefaultAddress(RequestBody body) {
        return remoteSource.setDefaultAddress(body);
    }

    @Override
    public f_2<ApiResponse<ProductDetailBean>> getProductDetail(RequestBody body) {
        return remoteSource.getProductDetail(body);
    }

    @Override
    public f_2<ApiResponse<User>> getUser() {
        return remoteSource.getUser();
    }

    /**
     * Returns AddGoodsBean without the ApiResponse wrapper, which is why the cart presenter maps
     * it directly.
     */
    @Override
    public f_2<AddGoodsBean> addToCart(RequestBody body) {
        return remoteSource.addToCart(body);
    }

    @Override
    public f_2<ApiResponse<LoginResultBean>> registerUser(RequestBody body) {
        return remoteSource.registerUser(body);
    }

    @Override
    public f_2<CommonResultBean> updatePassword(RequestBody body) {
        return remoteSource.updatePassword(body);
    }

    @Override
    public f_2<ApiResponse<MyDiscountCouponBean>> getMyDiscountCoupons(int currentPage, int size, int status) {
        return remoteSource.getMyDiscountCoupons(currentPage, size, status);
    }

    @Override
    public f_2<CommonResultBean> updateNickname(RequestBody body) {
        return remoteSource.updateNickname(body);
    }

    @Override
    public f_2<CommonResultBean> submitFeedback(RequestBody body) {
        return remoteSource.submitFeedback(body);
    }

    @Override
    public f_2<CommonResultBean> submitRealNameAuth(RequestBody body) {
        return remoteSource.submitRealNameAuth(body);
    }

    @Override
    public f_2<ApiResponse<BindWechatBean>> bindWechat(RequestBody body) {
        return remoteSource.bindWechat(body);
    }

    @Override
    public f_2<ApiResponse<TotalCountBean>> queryTotalCount(RequestBody requestBody) {
        return remoteSource.queryTotalCount(requestBody);
    }

    @Override
    public f_2<ApiResponse<CategoryIndexBean>> getCategoryIndex() {
        return remoteSource.getCategoryIndex();
    }

    @Override
    public f_2<ApiResponse<CategoryIndexMoreBean>> getCategoryIndexMore(long id) {
        return remoteSource.getCategoryIndexMore(id);
    }

    @Override
    public f_2<ApiResponse<SearchGoodsBean>> searchGoodsByIds(List<Long> displayPoolIdsStr, int page, int size) {
        return remoteSource.searchGoodsByIds(displayPoolIdsStr, page, size);
    }

    @Override
    public f_2<ApiResponse<VersionBean>> checkVersion(String version) {
        return remoteSource.checkVersion(version);
    }

    @Override
    public f_2<ApiResponse<BannerBean>> getBanners(int i) {
        return remoteSource.getBanners(i);
    }

    @Override
    public f_2<ApiResponse<SearchHotBean>> getSearchHotWords() {
        return remoteSource.getSearchHotWords();
    }

    @Override
    public f_2<ApiResponse<SearchGoodsBean>> searchGoods(String word, int page, int size) {
        return remoteSource.searchGoods(word, page, size);
    }

    @Override
    public f_2<ApiResponse<HomeIndexBean>> getHomeIndex() {
        return remoteSource.getHomeIndex();
    }

    @Override
    public f_2<ApiResponse<SearchGoodsBean>> getHotGoods(int page) {
        return remoteSource.getHotGoods(page);
    }

    @Override
    public f_2<ApiResponse<MarketingBrandSaleBean>> getBrandSales(int currentPage, int size) {
        return remoteSource.getBrandSales(currentPage, size);
    }

    @Override
    public f_2<ApiResponse<BrandSaleDetailHeader>> getBrandSaleHeader(long id) {
        return remoteSource.getBrandSaleHeader(id);
    }

    @Override
    public f_2<ApiResponse<BrandSaleDetailGoods>> getBrandSaleGoods(IDDataBean dataBean, int currentPage, int size) {
        return remoteSource.getBrandSaleGoods(dataBean, currentPage, size);
    }

    @Override
    public f_2<ApiResponse<AppMarketingBean>> getAppMarketing(int i) {
       return remoteSource.getAppMarketing(i);
    }

    @Override
    public f_2<ApiResponse<AppMarketingGoodsBean>> getAppMarketingGoods(long id, int type, int currentPage) {
        return remoteSource.getAppMarketingGoods(id, type, currentPage);
    }

    @Override
    public f_2<ApiResponse<List<MarketingGoodsBean>>> getMarketingGoodsByKeyword(long id, String word, String keyword, String word1) {
       return remoteSource.getMarketingGoodsByKeyword(id, word, keyword, word1);
    }

    /**
     * Accepts a long, while CartPresenter narrows the id to int before calling, so ids above the
     * int range are already wrapped by then.
     */
    @Override
    public f_2<ApiResponse<ResidueCouponBean>> getResidueCoupon(long couponId) {
        return remoteSource.getResidueCoupon(couponId);
    }

    @Override
    public f_2<ApiResponse<TodayExplosionBean>> getTodayExplosion() {
        return remoteSource.getTodayExplosion();
    }

    @Override
    public f_2<ApiResponse<List<MarketingGoodsBean>>> getMarketingGoodsList(long id, int currentPage) {
        return remoteSource.getMarketingGoodsList(id, currentPage);
    }

    @Override
    public f_2<ApiResponse<MarketingSpecialBean>> getMarketingSpecial(long id) {
       return remoteSource.getMarketingSpecial(id);
    }

    @Override
    public f_2<ApiResponse<AppMarketingGoodsBean>> getAppMarketingGoodsByPage(long id, int sorts, int page, int size) {
        return remoteSource.getAppMarketingGoodsByPage(id, sorts, page, size);
    }

    @Override
    public f_2<ApiResponse<NoticenInfoCountBean>> getNoticeCount() {
       return remoteSource.getNoticeCount();
    }

    @Override
    public f_2<ApiResponse<NoticeSystemBean>> getSystemNotices(int currentPage, int size) {
        return remoteSource.getSystemNotices(currentPage, size);
    }

    @Override
    public f_2<ApiResponse<NoticeSystemBean>> getNoticeSystemPage(int currentPage, int size) {
        return remoteSource.getNoticeSystemPage(currentPage, size);
    }

    @Override
    public f_2<ApiResponse<NoticeFeedbackBean>> getFeedbackList(int currentPage, int size) {
        return remoteSource.getFeedbackList(currentPage, size);
    }

    /**
     * Raw ApiResponse type; the caller decides how to read the payload.
     */
    @Override
    public f_2<ApiResponse> getSpecialPage(String src) {
        return remoteSource.getSpecialPage(src);
    }
}

/*
 * Gives presenters one object for data access by implementing the remote API, local data source
 * and preference store interfaces together. Each API method shown forwards its arguments, in the
 * same order and with no checks or conversion, to the matching method on remoteSource and returns
 * that Flowable as it is. Threading, unwrapping and error display are therefore left to callers.
 * CartPresenter, for example, adds RxUtils.schedulers and, for ApiResponse results,
 * RxUtils.dataTransformer. The three delegates are set once in the constructor, and no method here
 * depends on another having been called first.
 */
package com.lanrifen.mvp.model;

import io.reactivex.Flowable;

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
 * Because this class implements all three interfaces, a presenter can hold this single type in
 * place of three separate dependencies.
 */
public class DataRepository implements LocalDataSource,
        ApiService,
        PreferenceStore{
    /**
     * This is the network delegate behind every API method below. Its Flowables pass through
     * untouched, so nothing in this class adds scheduling, retries or error mapping.
     */
    ApiService remoteSource;
    /**
     * This field is filled from the constructor's shareCache argument.
     */
    PreferenceStore cacheSource;
    LocalDataSource localSource;

    /**
     * The arguments come in the order remote, local, preference, which differs from the field
     * order above. None of them is checked for null, so a null remote delegate only fails, with a
     * NullPointerException, when the first API method is called.
     */
    public DataRepository(ApiService apiService
            , LocalDataSource localSource
            , PreferenceStore shareCache) {
        this.remoteSource = apiService;
        this.localSource = localSource;
        this.cacheSource = shareCache;
    }

    /**
     * This method only builds the chain and subscribes to nothing. Whatever the delegate's stream
     * does runs once a caller subscribes to it.
     */
    @Override
    public Flowable<ApiResponse<MemberCenterBean>> getMemberCenter() {
        return remoteSource.getMemberCenter();
    }

    @Override
    public Flowable<ApiResponse<ContractInfo>> getContractInfo() {
        return remoteSource.getContractInfo();
    }

    /**
     * The phone string is not validated, so an empty or null value reaches the delegate unchanged.
     */
    @Override
    public Flowable<ApiResponse<Object>> sendSmsCode(String phone) {
        return remoteSource.sendSmsCode(phone);
    }

    @Override
    public Flowable<ApiResponse<WithDrawalInfo>> getWithdrawalInfo() {
        return remoteSource.getWithdrawalInfo();
    }

    /**
     * The three long values go on in the same order with no unit conversion. Their meaning is
     * whatever the delegate expects.
     */
    @Override
    public Flowable<ApiResponse<DrawalVerifyBean>> verifyWithdrawal(long bankId, long amount, long sign) {
        return remoteSource.verifyWithdrawal(bankId, amount, sign);
    }

    @Override
    public Flowable<ApiResponse<WalletHomeBean>> getWalletHome() {
        return remoteSource.getWalletHome();
    }

    /**
     * The page number and page size have no range check, so zero or negative values reach the
     * delegate as they are.
     */
    @Override
    public Flowable<ApiResponse<MemberProductBean>> getMemberProducts(int status, int pageNum, int pageSize) {
        return remoteSource.getMemberProducts(status, pageNum, pageSize);
    }

    @Override
    public Flowable<ApiResponse<MemberTeamBean>> getMemberTeam(int invitedLevel, int pageNum, int pageSize) {
        return remoteSource.getMemberTeam(invitedLevel, pageNum, pageSize);
    }

    @Override
    public Flowable<ApiResponse<WithdrawalRecordBean>> getWithdrawalRecords(int currentPage) {
        return remoteSource.getWithdrawalRecords(currentPage);
    }

    /**
     * The same RequestBody reference goes to the delegate. The caller builds the body, including
     * its media type, and this method does not inspect it.
     */
    @Override
    public Flowable<ApiResponse<Object>> uploadFile(RequestBody requestBody) {
        return remoteSource.uploadFile(requestBody);
    }

    @Override
    public Flowable<ApiResponse<Object>> unbindWechat(RequestBody requestBody) {
        return remoteSource.unbindWechat(requestBody);
    }

    /**
     * Unlike most methods, this result is not wrapped in ApiResponse, and the same holds for
     * unbindBankCard, createOrder, getAccountsInfo, getOssToken, getAddressList, addToCart and the
     * CommonResultBean methods. Callers read the bean directly, as CartPresenter.addToCart does
     * without RxUtils.dataTransformer.
     */
    @Override
    public Flowable<BankCardListBean> getBankCardList() {
        return remoteSource.getBankCardList();
    }

    @Override
    public Flowable<CommonResultBean> unbindBankCard(RequestBody body) {
        return remoteSource.unbindBankCard(body);
    }

    @Override
    public Flowable<ApiResponse<MySaleBean>> getMySales(int currentPage, int size, int status) {
        return remoteSource.getMySales(currentPage, size, status);
    }

    @Override
    public Flowable<ApiResponse<AfterSaleBean>> getAfterSaleList(int currentPage, int size) {
        return remoteSource.getAfterSaleList(currentPage, size);
    }

    @Override
    public Flowable<ApiResponse<CollegeCourseBean>> getCollegeCourses(int currentPage, int size) {
        return remoteSource.getCollegeCourses(currentPage, size);
    }

    @Override
    public Flowable<ApiResponse<CollegeHeadBean>> getCollegeHead() {
        return remoteSource.getCollegeHead();
    }

    @Override
    public Flowable<ApiResponse<Object>> changePayPassword(RequestBody requestBody) {
        return remoteSource.changePayPassword(requestBody);
    }

    /**
     * The middle argument i is forwarded in the same position between currentPage and size.
     */
    @Override
    public Flowable<ApiResponse<MemberEarningResponse>> getMemberEarnings(int currentPage, int i, int size) {
        return remoteSource.getMemberEarnings(currentPage, i, size);
    }

    @Override
    public Flowable<ApiResponse<UserLevelBean>> getUserLevel() {
        return remoteSource.getUserLevel();
    }

    @Override
    public Flowable<ApiResponse<TeamDetailBean>> getTeamDetail(long id) {
        return remoteSource.getTeamDetail(id);
    }

    @Override
    public Flowable<ApiResponse<TeamDetailBean>> getMyTeamDetail() {
        return remoteSource.getMyTeamDetail();
    }

    /**
     * CartPresenter.getBookKey reaches this call through App.getAppComponent().getModel() instead
     * of a constructor-supplied repository.
     */
    @Override
    public Flowable<ApiResponse<BookKeyBean>> createBookKey(RequestBody body) {
        return remoteSource.createBookKey(body);
    }

    @Override
    public Flowable<ApiResponse<SubmitOrderBean2>> submitOrder(RequestBody body) {
        return remoteSource.submitOrder(body);
    }

    @Override
    public Flowable<ApiResponse<OrderCouponBean>> getOrderCoupons(RequestBody body) {
        return remoteSource.getOrderCoupons(body);
    }

    @Override
    public Flowable<ApiResponse<CartBean>> getCart() {
        return remoteSource.getCart();
    }

    /**
     * The raw ApiResponse type gives the payload no compile-time type, so callers must cast it
     * themselves. getSpecialPage is declared the same way.
     */
    @Override
    public Flowable<ApiResponse> updateProfile(RequestBody body) {
        return remoteSource.updateProfile(body);
    }

    @Override
    public Flowable<ApiResponse<CartChangeNumBean>> changeCartNum(RequestBody body) {
        return remoteSource.changeCartNum(body);
    }

    @Override
    public Flowable<ApiResponse<Object>> deleteCartItems(RequestBody body) {
        return remoteSource.deleteCartItems(body);
    }

    @Override
    public Flowable<ApiResponse<CartRecommendProduct>> getCartRecommend() {
        return remoteSource.getCartRecommend();
    }

    /**
     * This returns a bare CreateOrderBean, while submitOrder and createBookKey wrap their results
     * in ApiResponse, so each needs different handling by the caller.
     */
    @Override
    public Flowable<CreateOrderBean> createOrder(RequestBody body) {
        return remoteSource.createOrder(body);
    }

    @Override
    public Flowable<ApiResponse<Object>> saveAuthentication(RequestBody parse) {
        return remoteSource.saveAuthentication(parse);
    }

    @Override
    public Flowable<ApiResponse<Object>> updateMineInfo(RequestBody body) {
        return remoteSource.updateMineInfo(body);
    }

    @Override
    public Flowable<ApiResponse<LookCreateOrderBean>> previewOrder(String orderNo) {
        return remoteSource.previewOrder(orderNo);
    }

    @Override
    public Flowable<ApiResponse<OrderDetailResponse>> getOrderDetail(String orderNo) {
        return remoteSource.getOrderDetail(orderNo);
    }

    /**
     * Both strings go on in the same order, and null or empty values are not filtered.
     */
    @Override
    public Flowable<ApiResponse<PayChannelsBean>> getPayChannels(String orderNo, String paymentOther) {
        return remoteSource.getPayChannels(orderNo,paymentOther);
    }

    @Override
    public Flowable<ApiResponse<PayExecBean>> execPay(RequestBody body) {
        return remoteSource.execPay(body);
    }

    @Override
    public Flowable<ApiResponse<Object>> saveProfession(RequestBody body) {
        return remoteSource.saveProfession(body);
    }

    @Override
    public Flowable<ApiResponse<Object>> saveAddress(RequestBody body) {
        return remoteSource.saveAddress(body);
    }

    @Override
    public Flowable<ApiResponse<Object>> updateUser(RequestBody body) {
        return remoteSource.updateUser(body);
    }

    /**
     * Both getOrderList and getOrderListByStatus yield OrderListBean. Which one is used only
     * changes the delegate method called, and the body goes through unchanged.
     */
    @Override
    public Flowable<ApiResponse<OrderListBean>> getOrderList(RequestBody body) {
        return remoteSource.getOrderList(body);
    }

    @Override
    public Flowable<ApiResponse<OrderListBean>> getOrderListByStatus(RequestBody body) {
        return remoteSource.getOrderListByStatus(body);
    }

    @Override
    public Flowable<ApiResponse<LogisticsDetailBean>> getLogisticsDetail(RequestBody body) {
        return remoteSource.getLogisticsDetail(body);
    }

    @Override
    public Flowable<AccountsInfoBean> getAccountsInfo() {
        return remoteSource.getAccountsInfo();
    }

    @Override
    public Flowable<ApiResponse<AuthenticationInfoBean>> getAuthenticationInfo() {
        return remoteSource.getAuthenticationInfo();
    }

    @Override
    public Flowable<ApiResponse<Object>> submitAuthentication(RequestBody body) {
        return remoteSource.submitAuthentication(body);
    }

    @Override
    public Flowable<CommonResultBean> markNoticeRead(RequestBody body) {
        return remoteSource.markNoticeRead(body);
    }

    @Override
    public Flowable<CommonResultBean> verifyPayPassword(RequestBody body) {
        return remoteSource.verifyPayPassword(body);
    }

    @Override
    public Flowable<ApiResponse<MineInfoBean>> getMineInfo() {
        return remoteSource.getMineInfo();
    }

    @Override
    public Flowable<CommonResultBean> sendPasswordCaptcha(RequestBody body) {
        return remoteSource.sendPasswordCaptcha(body);
    }

    @Override
    public Flowable<CommonResultBean> verifyPasswordCaptcha(RequestBody body) {
        return remoteSource.verifyPasswordCaptcha(body);
    }

    @Override
    public Flowable<OssTokenBean> getOssToken() {
       return remoteSource.getOssToken();
    }

    @Override
    public Flowable<CommonResultBean> addBankCard(RequestBody requestBody) {
        return remoteSource.addBankCard(requestBody);
    }

    @Override
    public Flowable<CommonResultBean> unbindBankCardWithPassword(RequestBody requestBody) {
        return remoteSource.unbindBankCardWithPassword(requestBody);
    }

    @Override
    public Flowable<CommonResultBean> sendBankCardCaptcha(RequestBody body) {
        return remoteSource.sendBankCardCaptcha(body);
    }

    @Override
    public Flowable<ApiResponse<ProfessionBean>> getProfessions() {
       return remoteSource.getProfessions();
    }

    @Override
    public Flowable<ApiResponse<DiscountCouponListBean>> getDiscountCoupons(int productId) {
        return remoteSource.getDiscountCoupons(productId);
    }

    @Override
    public Flowable<ApiResponse<ProductShareBean>> getProductShare(RequestBody body) {
        return remoteSource.getProductShare(body);
    }

    @Override
    public Flowable<CommonResultBean> deleteAddress(RequestBody body) {
        return remoteSource.deleteAddress(body);
    }

    /**
     * Like loginByCode, bindPhone and registerUser, this method returns the LoginResultBean stream
     * without writing anything to cacheSource. Any storing of the login result happens in the
     * caller.
     */
    @Override
    public Flowable<ApiResponse<LoginResultBean>> fillInvitationCode(RequestBody body) {
        return remoteSource.fillInvitationCode(body);
    }

    @Override
    public Flowable<ApiResponse<LoginResultBean>> loginByCode(RequestBody body) {
        return remoteSource.loginByCode(body);
    }

    @Override
    public Flowable<ApiResponse<LoginResultBean>> bindPhone(RequestBody body) {
        return remoteSource.bindPhone(body);
    }

    @Override
    public Flowable<ReceivingAddressListBean> getAddressList() {
        return remoteSource.getAddressList();
    }

    @Override
    public Flowable<ApiResponse<CompileAddressBean>> editAddress(RequestBody body) {
        return remoteSource.editAddress(body);
    }

    @Override
    public Flowable<CommonResultBean> getVerifyCode(RequestBody requestBody) {
        return remoteSource.getVerifyCode(requestBody);
    }

    @Override
    public Flowable<ApiResponse<Object>> setDefaultAddress(RequestBody body) {
        return remoteSource.setDefaultAddress(body);
    }

    /**
     * CartPresenter.getProductDetail sends its request body through here and then unwraps the
     * ApiResponse with RxUtils.dataTransformer.
     */
    @Override
    public Flowable<ApiResponse<ProductDetailBean>> getProductDetail(RequestBody body) {
        return remoteSource.getProductDetail(body);
    }

    @Override
    public Flowable<ApiResponse<User>> getUser() {
        return remoteSource.getUser();
    }

    /**
     * CartPresenter.addToCart uses this method and decides success by reading the bare bean's data
     * error message.
     */
    @Override
    public Flowable<AddGoodsBean> addToCart(RequestBody body) {
        return remoteSource.addToCart(body);
    }

    @Override
    public Flowable<ApiResponse<LoginResultBean>> registerUser(RequestBody body) {
        return remoteSource.registerUser(body);
    }

    @Override
    public Flowable<CommonResultBean> sendFeedback(RequestBody body) {
        return remoteSource.sendFeedback(body);
    }

    @Override
    public Flowable<ApiResponse<MyDiscountCouponBean>> getMyDiscountCoupons(int currentPage, int size, int status) {
        return remoteSource.getMyDiscountCoupons(currentPage, size, status);
    }

    @Override
    public Flowable<CommonResultBean> updateNickName(RequestBody body) {
        return remoteSource.updateNickName(body);
    }

    @Override
    public Flowable<CommonResultBean> updateUserInfo(RequestBody body) {
        return remoteSource.updateUserInfo(body);
    }

    @Override
    public Flowable<CommonResultBean> sendWechatCaptcha(RequestBody body) {
        return remoteSource.sendWechatCaptcha(body);
    }

    @Override
    public Flowable<CommonResultBean> unbindWechatWithCaptcha(RequestBody body) {
        return remoteSource.unbindWechatWithCaptcha(body);
    }

    @Override
    public Flowable<ApiResponse<BindWechatBean>> bindWechat(RequestBody body) {
        return remoteSource.bindWechat(body);
    }

    /**
     * CartPresenter.getTotalCount reaches this through the application component's model.
     */
    @Override
    public Flowable<ApiResponse<TotalCountBean>> queryTotalCount(RequestBody requestBody) {
        return remoteSource.queryTotalCount(requestBody);
    }

    @Override
    public Flowable<ApiResponse<CategoryIndexBean>> getCategoryIndex() {
        return remoteSource.getCategoryIndex();
    }

    @Override
    public Flowable<ApiResponse<CategoryIndexMoreBean>> getCategoryIndexMore(long id) {
        return remoteSource.getCategoryIndexMore(id);
    }

    /**
     * The same List instance is handed on, so an empty or null list reaches the delegate as it is.
     */
    @Override
    public Flowable<ApiResponse<SearchGoodsBean>> searchGoodsByIds(List<Long> displayPoolIdsStr, int page, int size) {
        return remoteSource.searchGoodsByIds(displayPoolIdsStr, page, size);
    }

    @Override
    public Flowable<ApiResponse<VersionBean>> checkVersion(String version) {
        return remoteSource.checkVersion(version);
    }

    @Override
    public Flowable<ApiResponse<BannerBean>> getBanners(int i) {
        return remoteSource.getBanners(i);
    }

    @Override
    public Flowable<ApiResponse<SearchHotBean>> getSearchHotWords() {
        return remoteSource.getSearchHotWords();
    }

    @Override
    public Flowable<ApiResponse<SearchGoodsBean>> searchGoods(String word, int page, int size) {
        return remoteSource.searchGoods(word, page, size);
    }

    @Override
    public Flowable<ApiResponse<HomeIndexBean>> getHomeIndex() {
        return remoteSource.getHomeIndex();
    }

    @Override
    public Flowable<ApiResponse<SearchGoodsBean>> getHotGoods(int page) {
        return remoteSource.getHotGoods(page);
    }

    @Override
    public Flowable<ApiResponse<MarketingBrandSaleBean>> getBrandSales(int currentPage, int size) {
        return remoteSource.getBrandSales(currentPage, size);
    }

    @Override
    public Flowable<ApiResponse<BrandSaleDetailHeader>> getBrandSaleHeader(long id) {
        return remoteSource.getBrandSaleHeader(id);
    }

    /**
     * The IDDataBean object is passed as it is, together with the paging values.
     */
    @Override
    public Flowable<ApiResponse<BrandSaleDetailGoods>> getBrandSaleGoods(IDDataBean dataBean, int currentPage, int size) {
        return remoteSource.getBrandSaleGoods(dataBean, currentPage, size);
    }

    @Override
    public Flowable<ApiResponse<AppMarketingBean>> getAppMarketing(int i) {
       return remoteSource.getAppMarketing(i);
    }

    @Override
    public Flowable<ApiResponse<AppMarketingGoodsBean>> getAppMarketingGoods(long id, int type, int currentPage) {
        return remoteSource.getAppMarketingGoods(id, type, currentPage);
    }

    /**
     * All four arguments keep their order. Note that keyword sits between word and word1, so
     * callers must match that order.
     */
    @Override
    public Flowable<ApiResponse<List<MarketingGoodsBean>>> getMarketingGoodsByKeyword(long id, String word, String keyword, String word1) {
       return remoteSource.getMarketingGoodsByKeyword(id, word, keyword, word1);
    }

    /**
     * CartPresenter.getResidueCoupon calls this with its coupon id.
     */
    @Override
    public Flowable<ApiResponse<ResidueCouponBean>> getResidueCoupon(long couponId) {
        return remoteSource.getResidueCoupon(couponId);
    }

    @Override
    public Flowable<ApiResponse<TodayExplosionBean>> getTodayExplosion() {
        return remoteSource.getTodayExplosion();
    }

    @Override
    public Flowable<ApiResponse<List<MarketingGoodsBean>>> getMarketingGoodsList(long id, int currentPage) {
        return remoteSource.getMarketingGoodsList(id, currentPage);
    }

    @Override
    public Flowable<ApiResponse<MarketingSpecialBean>> getMarketingSpecial(long id) {
       return remoteSource.getMarketingSpecial(id);
    }

    @Override
    public Flowable<ApiResponse<AppMarketingGoodsBean>> getAppMarketingGoodsByPage(long id, int sorts, int page, int size) {
        return remoteSource.getAppMarketingGoodsByPage(id, sorts, page, size);
    }

    /**
     * getNoticeCount and getNoticeInfoCount share a result type but call separate delegate
     * methods, so each can return different counts.
     */
    @Override
    public Flowable<ApiResponse<NoticenInfoCountBean>> getNoticeCount() {
       return remoteSource.getNoticeCount();
    }

    @Override
    public Flowable<ApiResponse<NoticenInfoCountBean>> getNoticeInfoCount() {
        return remoteSource.getNoticeInfoCount();
    }

    /**
     * getSystemNotices and getNoticeSystemPage also share NoticeSystemBean and differ only in
     * which delegate method they call.
     */
    @Override
    public Flowable<ApiResponse<NoticeSystemBean>> getSystemNotices(int currentPage, int size) {
        return remoteSource.getSystemNotices(currentPage, size);
    }

    @Override
    public Flowable<ApiResponse<NoticeSystemBean>> getNoticeSystemPage(int currentPage, int size) {
        return remoteSource.getNoticeSystemPage(currentPage, size);
    }

    @Override
    public Flowable<ApiResponse<NoticeFeedbackBean>> getFeedbackList(int currentPage, int size) {
        return remoteSource.getFeedbackList(currentPage, size);
    }

    /**
     * The src string is forwarded without checks, and the result uses the raw ApiResponse type.
     */
    @Override
    public Flowable<ApiResponse> getSpecialPage(String src) {
        return remoteSource.getSpecialPage(src);
    }
}

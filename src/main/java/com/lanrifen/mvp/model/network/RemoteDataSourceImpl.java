/*
 * Implements ApiService as a thin layer over two API objects kept in fields: commonApi (LoginApi)
 * serves the verification-code, login, phone-binding and invitation calls, and mainApi (MallApi)
 * serves every other call. Most methods pass their RequestBody, path or query arguments through
 * unchanged and return the Flowable the API object gives back. A few methods instead build a JSON
 * body themselves from plain arguments with org.json and send it as application/json. The paged
 * marketing and brand-goods queries nest their filter under a "data" object next to pageNum and
 * pageSize. No state is shared beyond the two API references, and no method depends on another
 * having run first.
 */
package com.lanrifen.mvp.model.network;

import io.reactivex.Flowable;

import com.lanrifen.mvp.model.api.LoginApi;
import com.lanrifen.mvp.model.api.MallApi;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.http.Query;

/**
 * 远程数据接口的实现，将请求转发给Retrofit的API
 */
public class RemoteDataSourceImpl implements ApiService {
    /**
     * Used only by getVerifyCode, loginByCode, bindPhone and fillInvitationCode.
     */
    private LoginApi commonApi;
    /**
     * Backs every method except the four login-related ones.
     */
    private MallApi mainApi;

    /**
     * Both references are stored as given with no null check, so a missing API only shows up as a
     * NullPointerException on the first call routed to it.
     */
    public RemoteDataSourceImpl(LoginApi commonApi, MallApi mainApi) {
        this.commonApi = commonApi;
        this.mainApi = mainApi;
    }

    @Override
    public Flowable<CommonResultBean> getVerifyCode(RequestBody sendMsgRequest) {

        // The result is a bare CommonResultBean rather than an ApiResponse wrapper, so callers
        // read success from the bean itself.
        return commonApi.sendMsg(sendMsgRequest);
    }

    @Override
    public Flowable<ApiResponse<LoginResultBean>> loginByCode(RequestBody loginRequest) {
        // loginByCode and bindPhone reach the same login2 call, so only the content of the body
        // tells the two requests apart.
        return commonApi.login2(loginRequest);
    }

    @Override
    public Flowable<ApiResponse<LoginResultBean>> bindPhone(RequestBody bindPhoneRequest) {
        // The same login2 call as loginByCode, returning the same LoginResultBean type.
        return commonApi.login2(bindPhoneRequest);
    }

    @Override
    public Flowable<ApiResponse<LoginResultBean>> fillInvitationCode(RequestBody loginRequest) {
        // Sends the invitation-code body to invite and returns the login result type, like the two
        // login calls above.
        return commonApi.invite(loginRequest);
    }

    @Override
    public Flowable<ReceivingAddressListBean> getAddressList() {
        return mainApi.getAddressList();
    }

    @Override
    public Flowable<ApiResponse<CompileAddressBean>> editAddress(RequestBody addAddressRequest) {
        // The body goes to addAddress, and the saved address comes back as a CompileAddressBean
        // inside ApiResponse.
        return mainApi.addAddress(addAddressRequest);
    }

    @Override
    public Flowable<CommonResultBean> deleteAddress(RequestBody deleteAddressRequest) {
        return mainApi.deleteAddress(deleteAddressRequest);
    }

    @Override
    public Flowable<ApiResponse<Object>> setDefaultAddress(RequestBody setDefaultAddressRequest) {
        // Goes to setBookAddress, which updateMineInfo also calls.
        return mainApi.setBookAddress(setDefaultAddressRequest);
    }

    @Override
    public Flowable<ApiResponse<ProductDetailBean>> getProductDetail(RequestBody productDetailRequest) {
        return mainApi.getProductDetail(productDetailRequest);
    }

    @Override
    public Flowable<ApiResponse<User>> getUser() {
        // Takes no arguments and returns the user through reloadUserInfo.
        return mainApi.reloadUserInfo();
    }

    @Override
    public Flowable<AddGoodsBean> addToCart(RequestBody addCartGoodsRequest) {
        return mainApi.addCartGoods(addCartGoodsRequest);
    }

    @Override
    public Flowable<ApiResponse<LoginResultBean>> registerUser(RequestBody registerUserRequest) {
        // Routed to loginWithWechat on mainApi rather than to commonApi, and returns the same
        // LoginResultBean as the login calls.
        return mainApi.loginWithWechat(registerUserRequest);
    }

    @Override
    public Flowable<CommonResultBean> sendFeedback(RequestBody submitFeedbackRequest) {
        return mainApi.submitFeedback(submitFeedbackRequest);
    }

    @Override
    public Flowable<ApiResponse<MyDiscountCouponBean>> getMyDiscountCoupons(int type, int pageNum, int pageSize) {
        // type, pageNum and pageSize are passed positionally, so their order must match the
        // parameter order of getUserCouponList.
        return mainApi.getUserCouponList(type, pageNum, pageSize);
    }

    @Override
    public Flowable<CommonResultBean> updateNickName(RequestBody updateNicknameRequest) {
        // updateNickName and updateUserInfo both reach updateUser, so the body alone decides which
        // fields change.
        return mainApi.updateUser(updateNicknameRequest);
    }

    @Override
    public Flowable<CommonResultBean> updateUserInfo(RequestBody updateUserRequest) {
        return mainApi.updateUser(updateUserRequest);
    }

    @Override
    public Flowable<CommonResultBean> sendWechatCaptcha(RequestBody sendWechatSmsCodeRequest) {
        return mainApi.sendWechatSmsCode(sendWechatSmsCodeRequest);
    }

    @Override
    public Flowable<CommonResultBean> unbindWechatWithCaptcha(RequestBody checkWechatSmsCodeRequest) {
        return mainApi.checkWechatSmsCode(checkWechatSmsCodeRequest);
    }

    @Override
    public Flowable<ApiResponse<BindWechatBean>> bindWechat(RequestBody bindWechatRequest) {
        return mainApi.bindWechat(bindWechatRequest);
    }

    @Override
    public Flowable<ApiResponse<TotalCountBean>> queryTotalCount(RequestBody totalCountRequest) {
        // The body is sent to getCartTotalCount, and the count comes back as a TotalCountBean.
        return mainApi.getCartTotalCount(totalCountRequest);
    }

    @Override
    public Flowable<BankCardListBean> getBankCardList() {
        return mainApi.getBankCardList();
    }

    @Override
    public Flowable<CommonResultBean> addBankCard(RequestBody addBankCardRequest) {
        return mainApi.addBankCard(addBankCardRequest);
    }

    @Override
    public Flowable<AccountsInfoBean> getAccountsInfo() {
        return mainApi.getAccountsInfo();
    }

    @Override
    public Flowable<ApiResponse<AuthenticationInfoBean>> getAuthenticationInfo() {
        return mainApi.getAuthenticationInfo();
    }

    @Override
    public Flowable<ApiResponse<Object>> submitAuthentication(RequestBody saveAuthenticationRequest) {
        return mainApi.addAuthentication(saveAuthenticationRequest);
    }

    @Override
    public Flowable<CommonResultBean> markNoticeRead(RequestBody setPasswordRequest) {
        return mainApi.setPassword(setPasswordRequest);
    }

    @Override
    public Flowable<CommonResultBean> verifyPayPassword(RequestBody checkPasswordRequest) {
        return mainApi.checkPassword(checkPasswordRequest);
    }

    @Override
    public Flowable<ApiResponse<MineInfoBean>> getMineInfo() {
        return mainApi.getMineInfo();
    }

    @Override
    public Flowable<CommonResultBean> sendPasswordCaptcha(RequestBody sendSmsCodeRequest) {
        return mainApi.sendSmsCode(sendSmsCodeRequest);
    }

    @Override
    public Flowable<CommonResultBean> verifyPasswordCaptcha(RequestBody checkSmsCodeRequest) {
        return mainApi.checkSmsCode(checkSmsCodeRequest);
    }

    @Override
    public Flowable<OssTokenBean> getOssToken() {
        return mainApi.getOssStsToken();
    }

    @Override
    public Flowable<ApiResponse<DiscountCouponListBean>> getDiscountCoupons(int goodsId) {
        // The int goods id is passed unchanged to getCouponsByGoods.
        return mainApi.getCouponsByGoods(goodsId);
    }

    @Override
    public Flowable<ApiResponse<ProductShareBean>> getProductShare(RequestBody productShareRequest) {
        return mainApi.getProductShare(productShareRequest);
    }

    @Override
    public Flowable<CommonResultBean> unbindBankCard(RequestBody checkBankCardSmsCodeRequest) {
        return mainApi.checkBankCardSmsCode(checkBankCardSmsCodeRequest);
    }

    @Override
    public Flowable<CommonResultBean> unbindBankCardWithPassword(RequestBody checkBankCardPasswordRequest) {
        return mainApi.checkBankCardPassword(checkBankCardPasswordRequest);
    }

    @Override
    public Flowable<CommonResultBean> sendBankCardCaptcha(RequestBody sendBankCardSmsCodeRequest) {
        return mainApi.sendBankCardSmsCode(sendBankCardSmsCodeRequest);
    }

    @Override
    public Flowable<ApiResponse<ProfessionBean>> getProfessions() {
        return mainApi.getProfessionInfo();
    }

    @Override
    public Flowable<ApiResponse<OrderDetailResponse>> getOrderDetail(String orderId) {
        // The order id travels as a String, so no numeric parsing or range check happens here.
        return mainApi.getTradeInfo(orderId);
    }

    @Override
    public Flowable<ApiResponse<MemberCenterBean>> getMemberCenter() {
        return mainApi.getMemberCenter();
    }

    @Override
    public Flowable<ApiResponse<ContractInfo>> getContractInfo() {
        // Contract info is read through getInviter.
        return mainApi.getInviter();
    }

    @Override
    public Flowable<ApiResponse<Object>> sendSmsCode(String userPlateFormNickName) {
        // Builds a one-key JSON object, so the body is {"userPlateFormNickName": value}, which is
        // sent to updateNick.
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("userPlateFormNickName", userPlateFormNickName);
        JSONObject jsonObject = new JSONObject(requestParams);
        // No charset is named in the media type, so OkHttp encodes the string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mainApi.updateNick(body);
    }

    @Override
    public Flowable<ApiResponse<WithDrawalInfo>> getWithdrawalInfo() {
        return mainApi.getCashOutInfo();
    }

    @Override
    public Flowable<ApiResponse<DrawalVerifyBean>> verifyWithdrawal(long amount, long accountType, long smsCode) {
        // amount, accountType and smsCode are all longs and are passed in this order to
        // verifyCashOut.
        return mainApi.verifyCashOut(amount, accountType, smsCode);
    }

    @Override
    public Flowable<ApiResponse<WalletHomeBean>> getWalletHome() {
        return mainApi.getWalletHome();
    }

    @Override
    public Flowable<ApiResponse<MemberProductBean>> getMemberProducts(int status, int pageNum, int pageSize) {
        return mainApi.getMemberProductList(status, pageNum, pageSize);
    }

    @Override
    public Flowable<ApiResponse<WithdrawalRecordBean>> getWithdrawalRecords(int pageNum) {
        // Only the page number is sent; page size is left to the endpoint.
        return mainApi.getCashOutRecords(pageNum);
    }

    @Override
    public Flowable<ApiResponse<MemberTeamBean>> getMemberTeam(int invitedLevel, int pageNum, int pageSize) {
        // invitedLevel, pageNum and pageSize are passed positionally to getTeamList.
        return mainApi.getTeamList(invitedLevel, pageNum, pageSize);
    }

    @Override
    public Flowable<ApiResponse<Object>> uploadFile(RequestBody file) {
        return mainApi.sendSms(file);
    }

    @Override
    public Flowable<ApiResponse<Object>> unbindWechat(RequestBody cashOutRequest) {
        return mainApi.doCashOut(cashOutRequest);
    }

    @Override
    public Flowable<ApiResponse<MySaleBean>> getMySales(int status, int pageNum, int pageSize) {
        return mainApi.getSaleList(status, pageNum, pageSize);
    }

    @Override
    public Flowable<ApiResponse<AfterSaleBean>> getAfterSaleList(int pageNum, int pageSize) {
        return mainApi.getSaleRefundList(pageNum, pageSize);
    }

    @Override
    public Flowable<ApiResponse<CollegeCourseBean>> getCollegeCourses(int pageNum, int pageSize) {
        // A fixed third argument of 10 is appended after pageNum and pageSize, so callers cannot
        // change it.
        return mainApi.getCollegeCourses(pageNum, pageSize, 10);
    }

    @Override
    public Flowable<ApiResponse<CollegeHeadBean>> getCollegeHead() {
        return mainApi.getAllArticles();
    }

    @Override
    public Flowable<ApiResponse<Object>> changePayPassword(RequestBody setPayPasswordRequest) {
        return mainApi.pushNotification(setPayPasswordRequest);
    }

    @Override
    public Flowable<ApiResponse<MemberEarningResponse>> getMemberEarnings(int status, int pageNum, int pageSize) {
        // status, pageNum and pageSize are forwarded in that order to getUserIncomeList.
        return mainApi.getUserIncomeList(status, pageNum, pageSize);
    }

    @Override
    public Flowable<ApiResponse<UserLevelBean>> getUserLevel() {
        return mainApi.getUserLevel();
    }

    @Override
    public Flowable<ApiResponse<TeamDetailBean>> getTeamDetail(long userId) {
        // getTeamDetail fetches another user's details by id, while getMyTeamDetail below takes no
        // id and goes to getUserDetails.
        return mainApi.getFriendDetails(userId);
    }

    @Override
    public Flowable<ApiResponse<TeamDetailBean>> getMyTeamDetail() {
        return mainApi.getUserDetails();
    }

    @Override
    public Flowable<ApiResponse<BookKeyBean>> createBookKey(RequestBody bookKeyRequest) {
        // The body goes to createBookKey, and the result is returned as a BookKeyBean.
        return mainApi.createBookKey(bookKeyRequest);
    }

    @Override
    public Flowable<ApiResponse<SubmitOrderBean2>> submitOrder(RequestBody createBookOrderRequest) {
        // The body goes to createBookOrder, and the result comes back as a SubmitOrderBean2.
        return mainApi.createBookOrder(createBookOrderRequest);
    }

    @Override
    public Flowable<ApiResponse<OrderCouponBean>> getOrderCoupons(RequestBody productCouponRequest) {
        return mainApi.queryBookCoupon(productCouponRequest);
    }

    @Override
    public Flowable<ApiResponse<CartBean>> getCart() {
        // The current cart is read through refreshCart.
        return mainApi.refreshCart();
    }

    @Override
    public Flowable<ApiResponse> updateProfile(RequestBody changeCartCheckRequest) {
        // The return type is a raw ApiResponse with no type argument, so any payload reaches
        // callers untyped.
        return mainApi.changeCartCheck(changeCartCheckRequest);
    }

    @Override
    public Flowable<ApiResponse<CartChangeNumBean>> changeCartNum(RequestBody modifyProductAmountRequest) {
        // The quantity change is sent to changeCartGoodsQuantity, and the result comes back as a
        // CartChangeNumBean.
        return mainApi.changeCartGoodsQuantity(modifyProductAmountRequest);
    }

    @Override
    public Flowable<ApiResponse<Object>> deleteCartItems(RequestBody deleteCartGoodsRequest) {
        return mainApi.deleteCartGoods(deleteCartGoodsRequest);
    }

    @Override
    public Flowable<ApiResponse<CartRecommendProduct>> getCartRecommend() {
        return mainApi.getCartRecommendProducts();
    }

    @Override
    public Flowable<CreateOrderBean> createOrder(RequestBody createOrderRequest) {
        // Like the address list and bank-card calls, this returns the bean directly rather than
        // wrapped in ApiResponse.
        return mainApi.createOrder(createOrderRequest);
    }

    @Override
    public Flowable<ApiResponse<Object>> saveAuthentication(RequestBody setBookCouponRequest) {
        return mainApi.setBookCoupon(setBookCouponRequest);
    }

    @Override
    public Flowable<ApiResponse<Object>> updateMineInfo(RequestBody setBookAddressRequest) {
        // Shares setBookAddress with setDefaultAddress.
        return mainApi.setBookAddress(setBookAddressRequest);
    }

    @Override
    public Flowable<ApiResponse<LookCreateOrderBean>> previewOrder(String params) {
        // params is handed over as one preformatted String, so the caller must already have
        // encoded it in whatever form lookCreateOrder expects.
        return mainApi.lookCreateOrder(params);
    }

    @Override
    public Flowable<ApiResponse<PayChannelsBean>> getPayChannels(String tradeIds, String couponAmount) {
        // tradeIds and couponAmount stay Strings, so their formatting is up to the caller.
        return mainApi.getPayChannels(tradeIds, couponAmount);
    }

    @Override
    public Flowable<ApiResponse<PayExecBean>> execPay(RequestBody execPayRequest) {
        // The payment body goes to executePayment, and the outcome comes back as a PayExecBean.
        return mainApi.executePayment(execPayRequest);
    }

    @Override
    public Flowable<ApiResponse<Object>> saveProfession(RequestBody receiveTradeRequest) {
        return mainApi.receiveTrade(receiveTradeRequest);
    }

    @Override
    public Flowable<ApiResponse<Object>> updateUser(RequestBody deleteBuyerTradeRequest) {
        return mainApi.deleteBuyerTrade(deleteBuyerTradeRequest);
    }

    @Override
    public Flowable<ApiResponse<Object>> saveAddress(RequestBody updateTradeRequest) {
        return mainApi.cancelTrade(updateTradeRequest);
    }

    @Override
    public Flowable<ApiResponse<OrderListBean>> getOrderList(RequestBody orderListRequest) {
        // getOrderList uses queryOrderListByTime, while getOrderListByStatus below uses
        // queryOrderList, and both return an OrderListBean.
        return mainApi.queryOrderListByTime(orderListRequest);
    }

    @Override
    public Flowable<ApiResponse<OrderListBean>> getOrderListByStatus(RequestBody orderListByStatusRequest) {
        return mainApi.queryOrderList(orderListByStatusRequest);
    }

    @Override
    public Flowable<ApiResponse<LogisticsDetailBean>> getLogisticsDetail(RequestBody logisticsDetailRequest) {
        // The request body goes to getDeliveryInfo, and the logistics data comes back as a
        // LogisticsDetailBean.
        return mainApi.getDeliveryInfo(logisticsDetailRequest);
    }

    @Override
    public Flowable<ApiResponse<CategoryIndexBean>> getCategoryIndex() {
        return mainApi.getCategoryIndex();
    }

    @Override
    public Flowable<ApiResponse<CategoryIndexMoreBean>> getCategoryIndexMore(long id) {
        // The category id is passed to getCategoryIndexOne.
        return mainApi.getCategoryIndexOne(id);
    }

    @Override
    public Flowable<ApiResponse<SearchGoodsBean>> searchGoodsByIds(List<Long> oneCategoryIds, int pageNum, int pageSize) {
        // The id list becomes a JSON array, so [3, 7] with page 1 and size 20 gives
        // {"cids":[3,7],"pageNum":1,"pageSize":20}.
        JSONArray jsonArray = new JSONArray(oneCategoryIds);
        // The map is a HashMap, so key order in the serialized JSON is not fixed.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("cids", jsonArray);
        requestParams.put("pageNum", pageNum);
        requestParams.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(requestParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The body is sent to getCategoryGoodsList; searchGoods returns the same SearchGoodsBean
        // type.
        return mainApi.getCategoryGoodsList(body);
    }

    @Override
    public Flowable<ApiResponse<BannerBean>> getBanners(int type) {
        // The banner type is passed unchanged to getBannerByType.
        return mainApi.getBannerByType(type);
    }

    @Override
    public Flowable<ApiResponse<VersionBean>> checkVersion(String versionCode) {
        Map<String, Object> requestParams = new HashMap<>();
        // appType is always 1 in this request; only version varies with the argument.
        requestParams.put("appType", 1);
        requestParams.put("version", versionCode);
        JSONObject jsonObject = new JSONObject(requestParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The body is {"appType":1,"version":versionCode}, and it is sent to getLatestAppVersion.
        return mainApi.getLatestAppVersion(body);
    }

    @Override
    public Flowable<ApiResponse<SearchHotBean>> getSearchHotWords() {
        return mainApi.getHotSearchList();
    }

    @Override
    public Flowable<ApiResponse<SearchGoodsBean>> searchGoods(String keywords, int pageNum, int pageSize) {
        Map<String, Object> requestParams = new HashMap<>();
        // The keyword goes in unchanged under "keyword", next to flat pageNum and pageSize fields.
        requestParams.put("keyword", keywords);
        requestParams.put("pageNum", pageNum);
        requestParams.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(requestParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mainApi.searchGoodsList(body);
    }

    @Override
    public Flowable<ApiResponse<HomeIndexBean>> getHomeIndex() {
        return mainApi.getHomeIndex();
    }

    @Override
    public Flowable<ApiResponse<SearchGoodsBean>> getHotGoods(int limit) {
        // limit is passed straight to getHomeRecommendGoods.
        return mainApi.getHomeRecommendGoods(limit);
    }

    @Override
    public Flowable<ApiResponse<MarketingBrandSaleBean>> getBrandSales(int pageNum, int pageSize) {
        // Unlike the nested queries below, this body holds only the two flat paging fields, for
        // example {"pageNum":1,"pageSize":10}.
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("pageNum", pageNum);
        requestParams.put("pageSize", pageSize);
        JSONObject jsonObject = new JSONObject(requestParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mainApi.getBrandSalePage(body);
    }

    @Override
    public Flowable<ApiResponse<BrandSaleDetailHeader>> getBrandSaleHeader(long brandId) {
        // The header comes from getBrandSaleDetail by brand id, while the goods list below takes
        // the id inside a JSON body.
        return mainApi.getBrandSaleDetail(brandId);
    }

    @Override
    public Flowable<ApiResponse<BrandSaleDetailGoods>> getBrandSaleGoods(IDDataBean idDataBean, int pageNum, int pageSize) {
        Map<String, Object> requestParams = new HashMap<>();
        // idDataBean must not be null, because getBrandSaleId is called before any request is
        // built.
        requestParams.put("brandSaleId", idDataBean.getBrandSaleId());

        JSONObject jsonObject = new JSONObject(requestParams);
        Map<String, Object> requestParams2 = new HashMap<>();
        // The inner JSONObject is stored as a value, so it serializes nested, for example
        // {"data":{"brandSaleId":5},"pageNum":1,"pageSize":20}.
        requestParams2.put("data", jsonObject);
        requestParams2.put("pageNum", pageNum);
        requestParams2.put("pageSize", pageSize);
        JSONObject jsonObject2 = new JSONObject(requestParams2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject2.toString());
        return mainApi.getBrandSaleGoodsPage(body);
    }

    @Override
    public Flowable<ApiResponse<AppMarketingBean>> getAppMarketing(int type) {
        return mainApi.getAppMarketingResult(type);
    }

    @Override
    public Flowable<ApiResponse<AppMarketingGoodsBean>> getAppMarketingGoods(long marketingModuleId, int pageNum, int pageSize) {
        Map<String, Object> requestParams = new HashMap<>();
        // Same nested layout as the brand goods query, with the filter key marketingModuleId
        // inside "data".
        requestParams.put("marketingModuleId", marketingModuleId);

        JSONObject jsonObject = new JSONObject(requestParams);
        Map<String, Object> requestParams2 = new HashMap<>();
        requestParams2.put("data", jsonObject);
        requestParams2.put("pageNum", pageNum);
        requestParams2.put("pageSize", pageSize);
        JSONObject jsonObject2 = new JSONObject(requestParams2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject2.toString());
        // The nested body is sent to getAppMarketingGoodsPage.
        return mainApi.getAppMarketingGoodsPage(body);
    }

    @Override
    public Flowable<ApiResponse<List<MarketingGoodsBean>>> getMarketingGoodsByKeyword(long marketingModuleType, String firstCategory, String secondCategory, String thirdCategory) {
        Map<String, Object> requestParams = new HashMap<>();
        // The arguments map onto the keys oneCategory, twoCategory and threeCategory, and the body
        // is flat with no paging fields.
        requestParams.put("marketingModuleType", marketingModuleType);
        requestParams.put("oneCategory", firstCategory);
        requestParams.put("twoCategory", secondCategory);
        requestParams.put("threeCategory", thirdCategory);
        JSONObject jsonObject = new JSONObject(requestParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The list comes back as a List of MarketingGoodsBean, not a paged bean.
        return mainApi.getMarketingGoodsList(body);
    }

    @Override
    public Flowable<ApiResponse<ResidueCouponBean>> getResidueCoupon(long couponFixId) {
        Map<String, Object> requestParams = new HashMap<>();
        // couponFixId is sent under the key "templateId", so the body is {"templateId": id}, and
        // it goes to addGoodsCoupon.
        requestParams.put("templateId", couponFixId);
        JSONObject jsonObject = new JSONObject(requestParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        return mainApi.addGoodsCoupon(body);
    }

    @Override
    public Flowable<ApiResponse<TodayExplosionBean>> getTodayExplosion() {
        return mainApi.getTodayExplosion();
    }

    @Override
    public Flowable<ApiResponse<List<MarketingGoodsBean>>> getMarketingGoodsList(long timeOfDay, int pageNum) {
        // timeOfDay and pageNum go to getRushBuyGoods with no page size.
        return mainApi.getRushBuyGoods(timeOfDay, pageNum);
    }

    @Override
    public Flowable<ApiResponse<MarketingSpecialBean>> getMarketingSpecial(long marketingId) {
        // marketingId is passed unchanged to getMarketingSpecialResult.
        return mainApi.getMarketingSpecialResult(marketingId);
    }

    @Override
    public Flowable<ApiResponse<AppMarketingGoodsBean>> getAppMarketingGoodsByPage(long pageId, int pageType, int pageNum, int pageSize) {
        Map<String, Object> requestParams = new HashMap<>();
        // pageType picks the filter key: with 0 the id goes under marketingSpecialId, with 1 under
        // marketingModuleId, for example pageId 42 with type 1 gives
        // "data":{"marketingModuleId":42}.
        if (pageType == 0) {
            requestParams.put("marketingSpecialId", pageId);
        } else if (pageType == 1) {
            requestParams.put("marketingModuleId", pageId);
        }

        // For any other pageType the map stays empty, so "data" is sent as {} with only the paging
        // fields.
        JSONObject jsonObject = new JSONObject(requestParams);
        Map<String, Object> requestParams2 = new HashMap<>();
        requestParams2.put("data", jsonObject);
        requestParams2.put("pageNum", pageNum);
        requestParams2.put("pageSize", pageSize);
        JSONObject jsonObject2 = new JSONObject(requestParams2);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject2.toString());
        // The body goes to getMarketingGoodsPage, not to the getAppMarketingGoodsPage call used by
        // getAppMarketingGoods.
        return mainApi.getMarketingGoodsPage(body);
    }

    /**
     * 获取消息类型的数量
     */
    @Override
    public Flowable<ApiResponse<NoticenInfoCountBean>> getNoticeCount() {
        // getNoticeCount and getNoticeInfoCount both reach getMessageNoticeCount and return the
        // same type.
        return mainApi.getMessageNoticeCount();
    }

    @Override
    public Flowable<ApiResponse<NoticenInfoCountBean>> getNoticeInfoCount() {
        return mainApi.getMessageNoticeCount();
    }

    /**
     * 获取系统的消息
     */
    @Override
    public Flowable<ApiResponse<NoticeSystemBean>> getSystemNotices(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize) {

        // pageNum and pageSize are passed unchanged to getSystemNotices.
        return mainApi.getSystemNotices(pageNum, pageSize);
    }

    /**
     * 获取收益的消息
     */
    @Override
    public Flowable<ApiResponse<NoticeSystemBean>> getNoticeSystemPage(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize) {

        // The same NoticeSystemBean type as the system list, but read through getIncomeNotices.
        return mainApi.getIncomeNotices(pageNum, pageSize);
    }

    /**
     * 获取反馈的消息
     */
    @Override
    public Flowable<ApiResponse<NoticeFeedbackBean>> getFeedbackList(int pageNum, int pageSize) {
        // pageNum and pageSize are passed unchanged to getFeedbackNotices.
        return mainApi.getFeedbackNotices(pageNum, pageSize);
    }

    /**
     * 读取特定的消息接口
     */
    @Override
    public Flowable<ApiResponse> getSpecialPage(String messageId) {
        // The message id is passed as a String to markMessageRead, and the result comes back as a
        // raw ApiResponse with no typed payload.
        return mainApi.markMessageRead(messageId);
    }
}

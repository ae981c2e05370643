/*
 * Drives the goods and cart screen. Each public method starts one request, moves it onto
 * schedulers with RxUtils.schedulers, and hands the result to a single view method. Methods
 * returning ApiResponse are also unwrapped with RxUtils.dataTransformer. Every subscription is
 * registered with addDisposable, so BasePresenter can dispose of it. Most requests go through the
 * injected repository, but getBookKey and getTotalCount use App.getAppComponent().getModel(). The
 * methods share only view and dataSource and can be called in any order.
 */
package com.lanrifen.mvp.presenter3;

import io.reactivex.functions.Function;

import com.lanrifen.app.App;
import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract2.GoodsContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.AddGoodsBean;
import com.lanrifen.mvp.model.bean.BookKeyBean;
import com.lanrifen.mvp.model.bean.DiscountCouponListBean;
import com.lanrifen.mvp.model.bean.ProductDetailBean;
import com.lanrifen.mvp.model.bean.ResidueCouponBean;
import com.lanrifen.mvp.model.bean.TotalCountBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.ToastUtils;
import com.lanrifen.widget.ResponseObserver;

import okhttp3.RequestBody;

public class CartPresenter extends BasePresenter<GoodsContract.GoodsContractView>
        implements GoodsContract.GoodsContractPresenter{
    private DataRepository dataSource;
    public CartPresenter(DataRepository dataSource){
        this.dataSource = dataSource;
    }
    /**
     * On failure, super.onError runs first so that ResponseObserver's default handling happens,
     * and then the error message is shown as a long toast.
     */
    public void getProductDetail(RequestBody body){
        addDisposable(dataSource.getProductDetail(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<ProductDetailBean>(view) {
                  @Override
                  public void onNext(ProductDetailBean t) {
                    handleProductDetail(t);
                  }

                  public void handleProductDetail(ProductDetailBean bean) {
                    view.showProductDetail(bean);
                  }

                  @Override
                  public void onError(Throwable e) {
                    super.onError(e);
                    ToastUtils.showLong(e.getMessage());
                  }
                }));
    }

    /**
     * There is no onError override here, so a failed coupon request gets only ResponseObserver's
     * default handling and no toast from this class.
     */
    public void getDiscountCoupons(int productId){
        addDisposable(dataSource.getDiscountCoupons(productId)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<DiscountCouponListBean>(view) {
                    @Override
                    public void onNext(DiscountCouponListBean bean) {
                        handleCouponList(bean);
                    }

                    public void handleCouponList(DiscountCouponListBean bean) {
                        view.showCouponList(bean);
                    }
                }));
    }

    /**
     * RxUtils.dataTransformer is skipped because addToCart returns a bare AddGoodsBean rather than
     * an ApiResponse, so the bean's own data is checked instead.
     */
    public void addToCart(RequestBody body){
        addDisposable(dataSource.addToCart(body).compose(RxUtils.schedulers())
            .map(new Function<AddGoodsBean, AddGoodsBean>(){
                @Override
                public AddGoodsBean apply(AddGoodsBean addGoodsBean) throws Exception{
                    return addGoodsBean;
                }
            }).subscribeWith(new ResponseObserver<AddGoodsBean>(view) {
          @Override
          public void onNext(AddGoodsBean bean) {
            handleAddGoods(bean);
          }

          public void handleAddGoods(AddGoodsBean bean) {
            // An error message that is null or empty counts as success, so the view is updated and
            // a success toast is shown. Any other text is shown as a toast and the view is not
            // updated. getData() must not return null, or this line throws.
            if((null==bean.getData().getErrorMsg())||(bean.getData().getErrorMsg().equals(""))){
                view.showAddResult(bean);
                ToastUtils.showLong("加入购物车成功！");
            }else{
                ToastUtils.showLong(bean.getData().getErrorMsg());
            }
            if(bean.isSuccess()){
                String errorMessage = bean.getData().getErrorMsg();
            }
    }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
              ToastUtils.showLong(e.getMessage());
          }
        }));
    }

    /**
     * This uses the application component's model, not the dataSource field, so it works even if
     * that field was never set.
     */
    public void getBookKey(RequestBody body){
        addDisposable(App.getAppComponent().getModel().createBookKey(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<BookKeyBean>(view) {
                    @Override
                    public void onNext(BookKeyBean bean) {
                        handleBookKey(bean);
                    }

                    public void handleBookKey(BookKeyBean bean) {
                        view.showBookKey(bean);
                    }
                }));
    }

    /**
     * The same component path as getBookKey is used, and the unwrapped TotalCountBean goes
     * straight to the view.
     */
    public void getTotalCount(RequestBody body){
        addDisposable(App.getAppComponent().getModel().queryTotalCount(body)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<TotalCountBean>(view) {
                    @Override
                    public void onNext(TotalCountBean bean) {
                        handleTotalCount(bean);
                    }

                    public void handleTotalCount(TotalCountBean bean) {
                        view.showTotalCount(bean);
                    }
                }));
    }

    /**
     * On failure, ResponseObserver's default handling runs and then the error message is shown as
     * a toast, as in getProductDetail.
     */
    public void  getResidueCoupon(long couponId){
        addDisposable(dataSource.getResidueCoupon(((int)couponId))
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver<ResidueCouponBean>(view) {
                    @Override
                    public void onNext(ResidueCouponBean bean) {
                        handleResidueCoupon(bean);
                    }

                    public void handleResidueCoupon(ResidueCouponBean bean){
                        view.showResidueCoupon(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showLong(e.getMessage());
                    }
                }));
    }
}

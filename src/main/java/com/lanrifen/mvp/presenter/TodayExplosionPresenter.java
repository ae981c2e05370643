/*
 * Fetches the day's hot-sale data and flattens it into one list of typed rows for the
 * TodayExplosionContract view. After RxUtils.schedulers and dataTransformer, onNext casts the
 * value to TodayExplosionBean, and buildExplosionItems converts it into TodayExplosionMapBean rows
 * before showTodayExplosion is called.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.TodayExplosionContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.GoodsDTOBean;
import com.lanrifen.mvp.model.bean.TodayExplosionBean;
import com.lanrifen.mvp.model.bean.TodayExplosionMapBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class TodayExplosionPresenter extends BasePresenter<TodayExplosionContract.View2> implements TodayExplosionContract.Presenter {

    private DataRepository apiService;

    public TodayExplosionPresenter(DataRepository mDataRepository) {
        apiService = mDataRepository;
    }

    @Override
    public void getTodayExplosionList() {
        addDisposable(apiService.getTodayExplosion()
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver<Object>(view) {
                            @Override
                            public void onNext(Object response) {
                                TodayExplosionBean goodsBean = (TodayExplosionBean) response;
                                handleExplosion(goodsBean);
                            }

                            public void handleExplosion(TodayExplosionBean bean) {
                                // The rows are built on the thread where the observer is called,
                                // before the view receives the list.
                                List<TodayExplosionMapBean> items = buildExplosionItems(bean);
                                view.showTodayExplosion(items);
                            }


                        })
        );
    }


    /**
     * Builds rows in display order: one header of type 4, then one type 2 row per goods item for
     * today, then, only if tomorrow's list is not empty, a type 1 title followed by one type 3 row
     * per item. For example, two today items and one tomorrow item give types [4,2,2,1,3].
     */
    private List<TodayExplosionMapBean> buildExplosionItems(TodayExplosionBean response) {
        TodayExplosionBean.DataBean dataBean = response.getData();
        List<TodayExplosionMapBean> items = new ArrayList<>();
        //顶部
        TodayExplosionMapBean headerItem = new TodayExplosionMapBean();
        // The header row is added even when both goods lists are null or empty, so the result
        // always has at least one row.
        headerItem.setItemType(4);
        headerItem.setTodayStartDate(dataBean.getTodayStartDate());
        headerItem.setTodayEndDate(dataBean.getTodayEndDate());
        headerItem.setTomorrowStartDate(dataBean.getTomorrowStartDate());
        items.add(headerItem);
        // 今天大爆卖
        List<GoodsDTOBean> todayList = dataBean.getTodayHotGoodsDTOList();
        // A null or empty today list adds no rows and no title of its own.
        if (todayList != null && todayList.size() > 0) {
            for (int i = 0; i < todayList.size(); i++) {
                TodayExplosionMapBean todayItem = new TodayExplosionMapBean();
                todayItem.setItemType(2);
                todayItem.setTodayHotGoodsDTO(todayList.get(i));
                items.add(todayItem);
            }
        }
        // 明天预告
        List<GoodsDTOBean> tomorrowList = dataBean.getTomorrowGoodsDTOList();
        // Without goods for tomorrow, the type 1 title is skipped too, so no empty section is
        // shown.
        if (tomorrowList != null && tomorrowList.size() > 0) {
            //标题
            TodayExplosionMapBean tomorrowHeaderItem = new TodayExplosionMapBean();
            tomorrowHeaderItem.setItemType(1);
            tomorrowHeaderItem.setTomorrowTime(dataBean.getTomorrowTime());
            items.add(tomorrowHeaderItem);
            for (int i = 0; i < tomorrowList.size(); i++) {
                TodayExplosionMapBean tomorrowItem = new TodayExplosionMapBean();
                tomorrowItem.setItemType(3);
                tomorrowItem.setTomorrowGoodsDTO(tomorrowList.get(i));
                items.add(tomorrowItem);
            }
        }
        // Each row is a new TodayExplosionMapBean, and the goods objects from the response are set
        // on the rows as they are.
        return items;
    }
}

/*
 * Prepares the home screen as three separately delivered parts rather than one flat list. These
 * are a single header bean carrying every banner list, the rows for the flagged rush-buy goods,
 * and the topic rows. loadHomeIndex fetches the home index once, passes it to buildBannerItem,
 * buildRushBuyItems and buildMarketingItems, and hands all three results to the view in one call.
 * Recommendation pages and marketing goods pages are loaded separately and converted into
 * HomeIndexNewBean rows of types 4, 5 and 2. Requests share the DataRepository,
 * RxUtils.schedulers() and RxUtils.dataTransformer(), and each subscription is registered with
 * addDisposable.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.HomeContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.HomeIndexBean;
import com.lanrifen.mvp.model.bean.HomeIndexNewBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.model.bean.RushBuyBean;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class HomePresenterImpl extends BasePresenter<HomeContract.HomeView> implements HomeContract.HomePresenter {

    private DataRepository model;

    public HomePresenterImpl(DataRepository model) {
        this.model = model;
    }


    @Override
    public void loadHomeIndex() {
        addDisposable(model.getHomeIndex()
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        HomeIndexBean homeIndexBean = (HomeIndexBean) o;
                        onHomeIndexLoaded(homeIndexBean);
                    }

                    public void onHomeIndexLoaded(HomeIndexBean homeIndexBean) {

                        // All three parts are built from the same HomeIndexBean, and
                        // buildMarketingItems adds entries to that bean's topic goods lists as it
                        // runs.
                        HomeIndexNewBean homeIndexNewBean38 = buildBannerItem(homeIndexBean);


                        List<HomeIndexNewBean> flashItems = buildRushBuyItems(homeIndexBean);

                        List<HomeIndexNewBean> markItems = buildMarketingItems(homeIndexBean);

                        // flashItems is null when no rush-buy entry has default flag 1, so the
                        // view receives null rather than an empty list in that case.
                        view.showHomeIndex(homeIndexNewBean38, flashItems, markItems);
                    }


                }));
    }


    @Override
    public void loadRecommendPage(int page) {
        addDisposable(model.getHotGoods(page)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        SearchGoodsBean searchGoodsBean = (SearchGoodsBean) o;
                        onRecommendLoaded(searchGoodsBean);
                    }

                    public void onRecommendLoaded(SearchGoodsBean searchGoodsBean) {
                        // The requested page decides whether a title row is prepended; the
                        // response's pageable data goes to the view with the rows.
                        List<HomeIndexNewBean> recommendItems = buildRecommendItems(searchGoodsBean, page);
                        view.showRecommendPage(recommendItems, searchGoodsBean.getPageable());
                    }


                }));

    }


    @Override
    public void loadMarketingGoodsPage(long marketingId, int pagenow) {
        // onNext gets the goods list already unwrapped by dataTransformer, and every entry becomes
        // a type 2 row.
        addDisposable(model.getMarketingGoodsList(marketingId, pagenow)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        List<MarketingGoodsBean> goodsBeans = (List<MarketingGoodsBean>) o;
                        onMarketingGoodsPageLoaded(goodsBeans);
                    }

                    public void onMarketingGoodsPageLoaded(List<MarketingGoodsBean> goodsBeans) {
                        List<HomeIndexNewBean> goodsPageItems = buildGoodsItems(goodsBeans);
                        view.showMarketingGoodsPage(goodsPageItems);
                    }
                }));
    }

    /**
     * Walks the rush-buy entries until the first one with default flag 1, turns each of its goods
     * into a type 2 row and returns at once, so later flagged entries are not read. Returns null
     * when none is flagged, but an empty list when the flagged entry has no goods. Expects the
     * rush-buy list and the flagged goods list to be non-null. Example: flags [0, 1] with 4 goods
     * in the second entry give 4 rows.
     */
    private List<HomeIndexNewBean> buildRushBuyItems(HomeIndexBean homeIndexBean) {
        List<HomeIndexNewBean> homeIndexNewBeans = new ArrayList<>();
        List<RushBuyBean> rushBuyBeans = homeIndexBean.getRushBuyList();
        for (int j = 0; j < rushBuyBeans.size(); j++) {

            int flash_default = homeIndexBean.getRushBuyList().get(j).getDefaultFlag();
            if (flash_default == 1) {
                List<MarketingGoodsBean> marketingGoodsBeans = homeIndexBean.getRushBuyList().get(j).getGoodsList();
                for (int i = 0; i < marketingGoodsBeans.size(); i++) {
                    HomeIndexNewBean homeIndexNewBean = new HomeIndexNewBean();
                    homeIndexNewBean.setType(2);
                    homeIndexNewBean.setGoodsBean(marketingGoodsBeans.get(i));
                    homeIndexNewBeans.add(homeIndexNewBean);
                }
                return homeIndexNewBeans;
            }
        }




        return null;
    }

    /**
     * Makes one type 3 row per topic, in response order. A null or empty topic list yields an
     * empty list, not null.
     */
    private List<HomeIndexNewBean> buildMarketingItems(HomeIndexBean homeIndexBean) {
        List<HomeIndexNewBean> homeIndexNewBeans = new ArrayList<>();
        List<HomeIndexBean.IndexMarketingListBean> indexMarketingListBeans = homeIndexBean.getIndexMarketingList();
        if (indexMarketingListBeans != null && indexMarketingListBeans.size() > 0) {
            for (int i = 0; i < indexMarketingListBeans.size(); i++) {
                HomeIndexNewBean homeIndexNewBean = new HomeIndexNewBean();
                homeIndexNewBean.setType(3);
                homeIndexNewBean.setIndexMarketingListBean(indexMarketingListBeans.get(i));

                // The extra bean is appended to the list returned by getGoodsList, so the topic
                // row carries it. When the list holds at least six goods, one MarketingGoodsBean
                // with item type 2 is added at the end. Example: 6 goods become 7 entries, while 5
                // goods stay 5.
                List<MarketingGoodsBean> goodsBeans = homeIndexNewBean.getIndexMarketingListBean().getGoodsList();
                if (goodsBeans != null && goodsBeans.size()>=6) {
                    MarketingGoodsBean bean = new MarketingGoodsBean();
                    bean.setItemType(2);
                    goodsBeans.add(bean);

                }
                homeIndexNewBeans.add(homeIndexNewBean);
            }
        }
        return homeIndexNewBeans;
    }


    /**
     * Packs every banner list and the rush-buy list into one type 1 bean. There are no emptiness
     * checks, so null lists pass through as they are.
     */
    private HomeIndexNewBean buildBannerItem(HomeIndexBean homeIndexBean) {

        HomeIndexNewBean homeIndexNewBean38 = new HomeIndexNewBean();
        homeIndexNewBean38.setType(1);
        homeIndexNewBean38.setTopBannerList(homeIndexBean.getTopBannerList());
        homeIndexNewBean38.setMarketingBannerList(homeIndexBean.getMarketingBannerList());
        homeIndexNewBean38.setActivityBannerList(homeIndexBean.getActivityBannerList());
        homeIndexNewBean38.setNewUserBannerList(homeIndexBean.getNewUserBannerList());
        homeIndexNewBean38.setSmallActivityBannerOneList(homeIndexBean.getSmallActivityBannerOneList());
        homeIndexNewBean38.setSmallActivityBannerTwoList(homeIndexBean.getSmallActivityBannerTwoList());
        homeIndexNewBean38.setRushBuyList(homeIndexBean.getRushBuyList());

        return homeIndexNewBean38;

    }


    /**
     * On page 1 a type 4 title row leads, and each recommended item follows as a type 5 row.
     * Example: page 1 with 8 items gives 9 rows.
     */
    private List<HomeIndexNewBean> buildRecommendItems(SearchGoodsBean searchGoodsBean, int page) {
        List<HomeIndexNewBean> items = new ArrayList<>();

        HomeIndexNewBean recommendTitleBean = new HomeIndexNewBean();
        if (page == 1) {
            recommendTitleBean.setType(4);
            items.add(recommendTitleBean);
        }

        List<SearchGoodsBean.ListBean> list = searchGoodsBean.getList();
        if (null != searchGoodsBean && null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HomeIndexNewBean bean = new HomeIndexNewBean();
                bean.setType(5);
                bean.setRecommendation(list.get(i));
                items.add(bean);
            }
        }
        return items;
    }

    /**
     * Maps each goods item to a type 2 row, keeping the order. Null or empty input gives an empty
     * list.
     */
    private List<HomeIndexNewBean> buildGoodsItems(List<MarketingGoodsBean> goodsBeans) {
        List<HomeIndexNewBean> items = new ArrayList<>();

        if (null != goodsBeans && null != goodsBeans && goodsBeans.size() > 0) {
            for (int i = 0; i < goodsBeans.size(); i++) {
                HomeIndexNewBean bean = new HomeIndexNewBean();
                bean.setType(2);
                bean.setGoodsBean(goodsBeans.get(i));
                items.add(bean);
            }
        }
        return items;
    }
}

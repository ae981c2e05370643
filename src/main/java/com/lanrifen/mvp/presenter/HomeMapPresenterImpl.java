/*
 * Builds the home screen as one flat list of typed HomeIndexMapBean rows, and also builds pages of
 * recommended goods and marketing goods to be appended later. loadHomeIndex fetches the home index
 * and picks the flagged rush-buy goods with findDefaultRushBuyGoods. buildHomeMapItems then lays
 * out fixed banner rows, followed by one row per goods item and one row per topic.
 * loadRecommendPage and loadMarketingGoodsPage each fetch one page and convert it to rows of the
 * same bean type. All requests go through the shared DataRepository with RxUtils.schedulers() and
 * RxUtils.dataTransformer(), and each subscription is tracked with addDisposable.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.HomeContract2;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.HomeIndexBean;
import com.lanrifen.mvp.model.bean.HomeIndexMapBean;
import com.lanrifen.mvp.model.bean.MarketingGoodsBean;
import com.lanrifen.mvp.model.bean.RushBuyBean;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

public class HomeMapPresenterImpl extends BasePresenter<HomeContract2.HomeMapView> implements HomeContract2.HomeMapPresenter {

    private DataRepository model;

    public HomeMapPresenterImpl(DataRepository model) {
        this.model = model;
    }


    @Override
    public void loadHomeIndex() {

        // dataTransformer makes onNext receive the HomeIndexBean itself rather than a response
        // wrapper, which is why the cast below works.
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
                        //1.查找有default标识的抢购商品
                        List<MarketingGoodsBean> rushingBuyList = findDefaultRushBuyGoods(homeIndexBean);

                        //2.列表数据项构造
                        List<HomeIndexMapBean> allItems = buildHomeMapItems(homeIndexBean, rushingBuyList);

                        // The view receives the topic count and the flagged rush-buy goods count;
                        // a null goods list from the lookup counts as zero goods.
                        view.showHomeMap(allItems,
                                homeIndexBean.getIndexMarketingList().size(),
                                rushingBuyList == null ? 0 : rushingBuyList.size());

                    }


                }));

    }


    @Override
    public void loadRecommendPage(int page) {
        // page is captured by the observer and used again when the rows are built, so the title
        // row depends on which page was requested.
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
                        List<HomeIndexMapBean> recommendItems = buildRecommendItems(searchGoodsBean, page);
                        // The rows and the pageable data of the same response reach the view in
                        // one call.
                        view.showRecommendPage(recommendItems, searchGoodsBean.getPageable());
                    }


                }));

    }


    @Override
    public void loadMarketingGoodsPage(long marketingId, int pagenow) {
        // onNext receives the goods list directly. Each goods item becomes a type 2 row, the same
        // type used for rush-buy goods on the home list.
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
                        List<HomeIndexMapBean> goodsPageItems = buildGoodsItems(goodsBeans);
                        view.showMarketingGoodsPage(goodsPageItems);
                    }
                }));
    }


    /**
     * Returns the goods list of the first rush-buy entry whose default flag is 1 and stops there,
     * so later flagged entries are ignored. Returns null when no entry is flagged, which the
     * caller and buildHomeMapItems both treat as no goods. Expects getRushBuyList() to be
     * non-null. Example: flags [0, 1, 1] return the goods of the second entry.
     */
    private List<MarketingGoodsBean> findDefaultRushBuyGoods(HomeIndexBean homeIndexBean) {
        List<MarketingGoodsBean> goodsBeans;
        for (int i = 0; i < homeIndexBean.getRushBuyList().size(); i++) {
            int flash_default = homeIndexBean.getRushBuyList().get(i).getDefaultFlag();
            if (flash_default == 1) {
                goodsBeans = homeIndexBean.getRushBuyList().get(i).getGoodsList();
                return goodsBeans;
            }
        }

        return null;
    }


    /**
     * Row order is fixed: type 1 (top and marketing banners), 6 (activity banners), 7 (new-user
     * banners), 8 and 9 (the two small activity banners), 10 (rush-buy tabs). Then come one type 2
     * row per flagged goods item and one type 3 row per topic. The six header rows are added even
     * when their lists are empty. Example: 3 flagged goods and 2 topics give 6 + 3 + 2 = 11 rows,
     * with the topics at indexes 9 and 10.
     */
    private List<HomeIndexMapBean> buildHomeMapItems(HomeIndexBean homeIndexBean, List<MarketingGoodsBean> goodsBeans) {
        List<HomeIndexMapBean> homeIndexMapBeans = new ArrayList<>();

        //顶部横幅
        HomeIndexMapBean dataBean = new HomeIndexMapBean();
        dataBean.setType(1);
        dataBean.setTopBannerList(homeIndexBean.getTopBannerList());
        dataBean.setMarketingBannerList(homeIndexBean.getMarketingBannerList());
        homeIndexMapBeans.add(dataBean);

        //构造活动横幅
        HomeIndexMapBean topBannerBean = new HomeIndexMapBean();
        topBannerBean.setType(6);
        topBannerBean.setActivityBannerList(homeIndexBean.getActivityBannerList());
        homeIndexMapBeans.add(topBannerBean);

        //新人福利
        HomeIndexMapBean newUserBean = new HomeIndexMapBean();
        newUserBean.setType(7);
        newUserBean.setNewUserBannerList(homeIndexBean.getNewUserBannerList());
        homeIndexMapBeans.add(newUserBean);

        //小活动横幅1
        HomeIndexMapBean smallOneBean = new HomeIndexMapBean();
        smallOneBean.setType(8);
        smallOneBean.setSmallActivityBannerOneList(homeIndexBean.getSmallActivityBannerOneList());
        homeIndexMapBeans.add(smallOneBean);

        //小活动横幅2
        HomeIndexMapBean smallTwoBean = new HomeIndexMapBean();
        smallTwoBean.setType(9);
        smallTwoBean.setSmallActivityBannerTwoList(homeIndexBean.getSmallActivityBannerTwoList());
        homeIndexMapBeans.add(smallTwoBean);


        //限时抢购
        HomeIndexMapBean rushingBuyBean = new HomeIndexMapBean();
        // The whole rush-buy list goes into this single row, while only the flagged entry's goods
        // become separate rows below it.
        rushingBuyBean.setType(10);
        rushingBuyBean.setRushBuyList(homeIndexBean.getRushBuyList());
        homeIndexMapBeans.add(rushingBuyBean);


        //构造抢购商品数据
        if (goodsBeans != null && goodsBeans.size() > 0) {
            for (int i = 0; i < goodsBeans.size(); i++) {
                HomeIndexMapBean bean = new HomeIndexMapBean();
                bean.setType(2);
                bean.setGoodsBean(goodsBeans.get(i));
                homeIndexMapBeans.add(bean);
            }
        }


        // A null or empty topic list adds no type 3 rows, so the list then ends after the goods
        // rows.
        List<HomeIndexBean.IndexMarketingListBean> indexMarketingListBeans = homeIndexBean.getIndexMarketingList();
        //构造专题列表
        if (indexMarketingListBeans != null && indexMarketingListBeans.size() > 0) {
            for (int i = 0; i < indexMarketingListBeans.size(); i++) {
                HomeIndexMapBean homeIndexMapBean = new HomeIndexMapBean();
                homeIndexMapBean.setType(3);
                homeIndexMapBean.setIndexMarketingListBean(indexMarketingListBeans.get(i));
                homeIndexMapBeans.add(homeIndexMapBean);
            }
        }


        return homeIndexMapBeans;
    }


    /**
     * On page 1 a type 4 title row comes first; every page then adds one type 5 row per
     * recommended item, in response order. Example: page 1 with 10 items gives 11 rows, and page 2
     * with 10 items gives 10.
     */
    private List<HomeIndexMapBean> buildRecommendItems(SearchGoodsBean searchGoodsBean, int page) {
        List<HomeIndexMapBean> items = new ArrayList<>();

        HomeIndexMapBean recommendTitleBean = new HomeIndexMapBean();
        if (page == 1) {
            recommendTitleBean.setType(4);
            items.add(recommendTitleBean);
        }

        List<SearchGoodsBean.ListBean> list = searchGoodsBean.getList();
        if (null != searchGoodsBean && null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HomeIndexMapBean bean = new HomeIndexMapBean();
                bean.setType(5);
                bean.setRecommendation(list.get(i));
                items.add(bean);
            }
        }
        return items;
    }


    /**
     * Converts each goods item into a type 2 row, keeping the order. Null or empty input gives an
     * empty list, and the view is still called with it.
     */
    private List<HomeIndexMapBean> buildGoodsItems(List<MarketingGoodsBean> goodsBeans) {
        List<HomeIndexMapBean> items = new ArrayList<>();
        HomeIndexMapBean goodsTitleBean = new HomeIndexMapBean();

        if (null != goodsBeans && null != goodsBeans && goodsBeans.size() > 0) {
            for (int i = 0; i < goodsBeans.size(); i++) {
                HomeIndexMapBean bean = new HomeIndexMapBean();
                bean.setType(2);
                bean.setGoodsBean(goodsBeans.get(i));
                items.add(bean);
            }
        }
        return items;
    }
}

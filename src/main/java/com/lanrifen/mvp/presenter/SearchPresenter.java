/*
 * Drives a goods search screen and keeps a list of recent keywords in the SEARCHHOT preference as
 * one comma-joined string. loadSearchHistory parses that string into the searchHistory field and
 * shows it. search and loadGoodsByIds start a request, then move the keyword to the end of the
 * list, trim it, write it back, and reload. Call loadSearchHistory before the first search so the
 * stored words are in the field; otherwise the list starts empty and the stored string is replaced
 * by the new keyword alone. Hot words and paged results are requests that touch no history.
 */
package com.lanrifen.mvp.presenter;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.home.HomeSearchContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.SearchGoodsBean;
import com.lanrifen.mvp.model.bean.SearchHotBean;
import com.lanrifen.util.Optional;
import com.lanrifen.util.RxUtils;
import com.lanrifen.util.SharedPrefs;
import com.lanrifen.widget.ResponseObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchPresenter extends BasePresenter<HomeSearchContract.HomeSearchView> implements HomeSearchContract.Presenter {

    private DataRepository apiService;

    /**
     * Shared by loadSearchHistory, search, loadGoodsByIds and clearSearchHistory; it is null until
     * history is loaded or a keyword is recorded.
     */
    private List<String> searchHistory;

    public SearchPresenter(DataRepository mDataRepository) {
        apiService = mDataRepository;
    }

    @Override
    public void loadSearchHistory() {
        // SEARCHHOT holds the history joined with commas, oldest first, as written by join.
        String hotSearch = SharedPrefs.getInstance().getString("SEARCHHOT");
        if (hotSearch != null && !hotSearch.isEmpty()) {
            // String.split drops trailing empty strings, so "a,b," gives two words; each load
            // builds a fresh ArrayList and replaces the field.
            String split[] = hotSearch.split(",");
            searchHistory = new ArrayList<>(Arrays.asList(split));
            view.showSearchHistory(searchHistory);
        } else {
            view.showEmptyHistory();
        }
    }

    public void loadHotSearch() {
        // Hot words come from the server and are shown as is; they neither read nor change the
        // keyword history.
        addDisposable(apiService.getSearchHotWords()
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.dataTransformer())
                        .subscribeWith(new ResponseObserver(view) {
                            @Override
                            public void onNext(Object response) {
                                SearchHotBean searchHotBean = (SearchHotBean) response;
                                handleHotSearch(searchHotBean);
                            }

                            public void handleHotSearch(SearchHotBean response) {
                                view.showHotSearch(response);
                            }
                        })
        );
    }

    /**
     * 关键字查询搜索
     */
    @Override
    public void search(String keyword) {
        if (keyword != null && !keyword.isEmpty()) {
            // The first search for a keyword always asks for page 1 with 10 items; later pages go
            // through searchGoodsPage.
            addDisposable(apiService.searchGoods(keyword, 1, 10)
                            .compose(RxUtils.schedulers())
                            .compose(RxUtils.dataTransformer())
                            .subscribeWith(new ResponseObserver(view) {
                                @Override
                                public void onNext(Object response) {
                                    SearchGoodsBean searchGoodsBean = (SearchGoodsBean) response;
                                    handleSearchResult(searchGoodsBean);
                                }

                                public void handleSearchResult(SearchGoodsBean response) {
                                    view.showSearchResult(response);
                                }
                            })
            );
            // History is updated right after the request is subscribed, without waiting for its
            // result, so the keyword is recorded even when the request fails.
            if (searchHistory == null) {
                searchHistory = new ArrayList<>();
            }
            // Walks backwards so that removing an entry does not shift indices not yet checked;
            // [a,b,a] with keyword a becomes [b], then [b,a] after the add.
            for (int i = searchHistory.size() - 1; i >= 0; i--) { //去重
                if (searchHistory.get(i).equals(keyword)) {
                    searchHistory.remove(i);
                }
            }
            searchHistory.add(keyword);
            // When the list reaches 10 after the add, subList(1, 10) drops the oldest entry and
            // keeps indices 1 to 9; for example, 10 entries become 9, so each write stores at most
            // nine keywords.
            if (searchHistory != null && searchHistory.size() >= 10) {
                searchHistory = searchHistory.subList(1, 10);
            }
            String newHotSearch = join(searchHistory, ',');
            SharedPrefs.getInstance().putString2("SEARCHHOT", newHotSearch);
            // Reloading parses the just-written string back into a new list and shows it on the
            // view.
            loadSearchHistory();
        } else {
            view.showMessage("请输入商品名称");
        }
    }

    /**
     * 关键字查询搜索
     */
    @Override
    public void searchGoodsPage(String keyword, int start, int length) {
        if (keyword != null && !keyword.isEmpty()) {
            // start and length are forwarded unchanged, and the keyword is not added to history
            // here.
            addDisposable(apiService.searchGoods(keyword, start, length)
                            .compose(RxUtils.schedulers())
                            .compose(RxUtils.dataTransformer())
                            .subscribeWith(new ResponseObserver(view) {
                                @Override
                                public void onNext(Object response) {
                                    SearchGoodsBean searchGoodsBean = (SearchGoodsBean) response;
                                    handleSearchResult(searchGoodsBean);
                                }

                                public void handleSearchResult(SearchGoodsBean response) {
                                    // The view gets start together with the result, so it knows
                                    // which page the data belongs to.
                                    view.showSearchResult(start, response);
                                }
                            })
            );
        } else {
            view.showMessage("请输入商品名称");
        }
    }

    @Override
    public void clearSearchHistory() {
        // Stores null so loadSearchHistory takes the empty-history branch, and forgets the words
        // held, so the next search does not write them back.
        SharedPrefs.getInstance().putString2("SEARCHHOT", null);
        searchHistory = null;
        loadSearchHistory();
    }

    @Override
    public void loadGoodsByIds(List<Long> goodsIds, String keyword, int page, int size) {
        // resultTransformer is used here instead of dataTransformer, so onNext receives an
        // Optional wrapper that is unwrapped with get().
        addDisposable(apiService.searchGoodsByIds(goodsIds, page, size)
                        .compose(RxUtils.schedulers())
                        .compose(RxUtils.resultTransformer())
                        .subscribeWith(new ResponseObserver(view) {
                            @Override
                            public void onNext(Object response) {
                                Optional<SearchGoodsBean> goodsOptional = (Optional<SearchGoodsBean>) response;
                                handleOptionalResult(goodsOptional);
                            }

                            public void handleOptionalResult(Optional<SearchGoodsBean> response) {
                                view.showSearchResult(response.get());
                            }
                        })
        );
        // The keyword is not sent with the id request and is used only for history, following the
        // same dedupe, trim and save steps as search.
        if (searchHistory == null) {
            searchHistory = new ArrayList<>();
        }
        for (int i = searchHistory.size() - 1; i >= 0; i--) { //去重
            if (searchHistory.get(i).equals(keyword)) {
                searchHistory.remove(i);
            }
        }
        searchHistory.add(keyword);
        if (searchHistory != null && searchHistory.size() >= 10) {
            searchHistory = searchHistory.subList(1, 10);
        }
        String newHotSearch = join(searchHistory, ',');
        SharedPrefs.getInstance().putString2("SEARCHHOT", newHotSearch);
        loadSearchHistory();
    }

    /**
     * Appends each element followed by the separator, then cuts the last character;
     * ["shoes","hat"] gives "shoes,hat," and returns "shoes,hat".
     */
    public String join(List list, char division) {
        StringBuilder searchStr = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            searchStr.append(list.get(i)).append(division);
        }
        // Callers here pass a list that has just gained a keyword, so it is never empty; an empty
        // list would make this substring(0, -1) and throw StringIndexOutOfBoundsException.
        return searchStr.toString().substring(0, searchStr.toString().length() - 1);
    }

}

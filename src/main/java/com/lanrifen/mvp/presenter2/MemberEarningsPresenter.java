/*
 * Loads member earnings pages of 20 from the DataRepository and flattens the month-grouped
 * response into a single list for the MemberEarningsView. Each month becomes a header item with
 * item type 1, followed by one item of type 2 per entry, so rows can be told apart by type. Page 1
 * replaces the shown list and any other page appends.
 */
package com.lanrifen.mvp.presenter2;

import com.lanrifen.base.BasePresenter;
import com.lanrifen.mvp.contract.MemberEarningsContract;
import com.lanrifen.mvp.model.DataRepository;
import com.lanrifen.mvp.model.bean.MemberEarningResponse;
import com.lanrifen.mvp.model.bean.MemberEarningsBean;
import com.lanrifen.util.RxUtils;
import com.lanrifen.widget.ResponseObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益
 */

public class MemberEarningsPresenter extends BasePresenter<MemberEarningsContract.MemberEarningsView> implements MemberEarningsContract.MemberEarningsPresenter {
    private DataRepository model;

    public MemberEarningsPresenter(DataRepository model) {
        this.model = model;
    }

    /**
     * type is forwarded unchanged to getMemberEarnings; the page size is fixed at 20.
     */
    public void loadEarnings(int type, int page) {
        addDisposable(model.getMemberEarnings(type, page, 20)
                .compose(RxUtils.schedulers())
                .compose(RxUtils.dataTransformer())
                .subscribeWith(new ResponseObserver(view) {
                    @Override
                    public void onNext(Object o) {
                        showEarnings((MemberEarningResponse) o);
                    }

                    public void showEarnings(MemberEarningResponse response) {
                        // Only page 1 replaces the list; any other value, including 0, appends.
                        // Both branches flatten the response first through convertToItems.
                        if (page == 1) {
                            view.showItems(convertToItems(response));
                        } else {
                            view.appendItems(convertToItems(response));
                        }
                    }
                })
        );
    }

    // Flattens each month into a header row (type 1) followed by copies of its entries (type 2)
    private List<MemberEarningsBean.Earnings> convertToItems(MemberEarningResponse response) {
        // Worked example: month A with 2 entries and month B with 1 entry yield 5 items, in the
        // order header A, entry, entry, header B, entry. A null response returns this empty list,
        // so the view still receives a list.
        List<MemberEarningsBean.Earnings> items = new ArrayList<>();
        if (response == null) {
            return items;
        }

        // response.list and each item.list are iterated directly, so the method relies on both
        // being non-null.
        for (MemberEarningsBean item : response.list) {
            // The header item carries only its item type and incomeMonth; every other field is
            // left at its default.
            MemberEarningsBean.Earnings earnings = new MemberEarningsBean.Earnings();
            earnings.setItemType(1);
            earnings.incomeMonth = item.incomeMonth;
            items.add(earnings);

            for (MemberEarningsBean.Earnings childEarnings : item.list) {
                // A new object is filled field by field instead of reusing childEarnings, so
                // setItemType(2) never changes objects inside the response.
                MemberEarningsBean.Earnings entry = new MemberEarningsBean.Earnings();
                entry.setItemType(2);
                // incomeMonth is taken from the parent month, not from childEarnings, so every
                // entry carries the same month as its header.
                entry.incomeMonth = item.incomeMonth;
                entry.incomeDate = childEarnings.incomeDate;
                entry.incomeType = childEarnings.incomeType;
                entry.incomeDesc = childEarnings.incomeDesc;
                entry.incomeAmount = childEarnings.incomeAmount;
                entry.incomeStatus = childEarnings.incomeStatus;
                entry.incomeStatusDesc = childEarnings.incomeStatusDesc;
                entry.incomeId = childEarnings.incomeId;
                entry.incomeGoodsDesc = childEarnings.incomeGoodsDesc;
                items.add(entry);
            }
        }

        return items;
    }
}

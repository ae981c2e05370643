package com.lanrifen.mvp.ui.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrifen.R;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.util.ToastUtils;

/**
 * Order search: the keywords go to an OrderListFragment with no status, which lists the orders
 * that match them.
 */
public class OrderSearchActivity extends SimpleActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_order_search;
    }

    /**
     * The screen starts with no list. A fragment appears only after the first search.
     */
    @Override
    protected void initViews() {
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // The text is trimmed, so input of only spaces counts as empty.
                String keywords = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keywords)) {
                    // Empty input keeps the current result list.
                    ToastUtils.show2("请输入搜索内容");
                    return;
                }
                // A list type outside 201 to 204 sends an empty status, which selects the keyword
                // search; each search replaces the previous result list.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, OrderListFragment.newInstance(205, keywords))
                        .commit();
                break;
        }
    }
}

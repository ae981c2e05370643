package com.lanrifen.mvp.ui.order;

import com.lanrifen.R;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.mvp.ui.home.fragment.CartMainFragment;

/**
 * The cart as a screen of its own, opened from the product page; it holds a CartMainFragment.
 */
public class CartActivity extends SimpleActivity {

    @Override
    protected int getLayoutId2() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initViews() {
        // After a restart the fragment manager restores the fragment itself.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            // commit is asynchronous, so the fragment attaches after initViews returns, not during
            // it.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new CartMainFragment())
                    .commit();
        }
    }
}

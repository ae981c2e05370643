/*
 * Declares the injection contract for twelve fragment types, one void method each.
 * DaggerFragmentComponent implements it by binding a new presenter into the passed fragment, and
 * callers must pick the method that matches the fragment's class.
 */
package com.lanrifen.di.component;

import com.lanrifen.mvp.ui.home.fragment.CartMainFragment;
import com.lanrifen.mvp.ui.home.fragment.HomeMainFragment;
import com.lanrifen.mvp.ui.home.fragment.HomeMainNewFragment;
import com.lanrifen.mvp.ui.member.fragment.ContactInfoFragment;
import com.lanrifen.mvp.ui.member.fragment.EarningsFragment;
import com.lanrifen.mvp.ui.member.fragment.MemberCollegeFragment;
import com.lanrifen.mvp.ui.member.fragment.MemberMemberFragment;
import com.lanrifen.mvp.ui.member.fragment.MemberNormalFragment;
import com.lanrifen.mvp.ui.member.fragment.MySaleFragment;
import com.lanrifen.mvp.ui.my.discountcoupon.DiscountFragment;
import com.lanrifen.mvp.ui.order.OrderListFragment;
import com.lanrifen.mvp.ui.product.fragment.ProductDetailFragment;

public interface FragmentComponent {

    /**
     * Works on a fragment the caller has already created and alters it in place. Nothing is
     * returned, so the caller keeps its own reference.
     */
    void injectProductDetailFragment(ProductDetailFragment productDetailFragment);

    void injectOrderListFragment(OrderListFragment orderListFragment);

    void injectHomeMainFragment(HomeMainFragment homeMainFragment);

    void injectMemberNormalFragment(MemberNormalFragment memberNormalFragment);

    /**
     * In the implementation this fragment gets the same presenter type as MemberNormalFragment,
     * but a separate instance.
     */
    void injectMemberMemberFragment(MemberMemberFragment memberMemberFragment);

    void injectMySaleFragment(MySaleFragment mySaleFragment);

    void injectCartMainFragment(CartMainFragment cartMainFragment);

    void injectMemberCollegeFragment(MemberCollegeFragment memberCollegeFragment);

    void injectEarningsFragment(EarningsFragment earningsFragment);

    void injectContactInfoFragment(ContactInfoFragment contactInfoFragment);

    void injectDiscountFragment(DiscountFragment discountFragment);

    void injectHomeMainNewFragment(HomeMainNewFragment homeMainNewFragment);

}

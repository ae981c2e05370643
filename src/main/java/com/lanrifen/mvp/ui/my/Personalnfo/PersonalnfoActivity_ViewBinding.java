/*
 * Looks up the views of PersonalnfoActivity by id inside a given root view and stores them in the
 * activity's fields. It also makes six row layouts forward their clicks to the activity's single
 * onViewClicked. The constructor does all binding at once, and unbind later clears the activity's
 * fields and detaches the listeners. The six view fields are the state the two share: they hold
 * the clickable rows so their listeners can still be removed after the activity's references are
 * gone. unbind may run only once per binding.
 */
package com.lanrifen.mvp.ui.my.Personalnfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrifen.R;
import com.lanrifen.base.BaseTitle;

public class PersonalnfoActivity_ViewBinding implements Unbinder{
    /**
     * Activity that receives the bound views. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private PersonalnfoActivity target;
    /**
     * view through view6 hold the icon, nickname, birthday, gender, occupation and area rows, in
     * that order, so unbind can still reach them after the activity's fields are nulled.
     */
    private View view;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    @UiThread
    public PersonalnfoActivity_ViewBinding(final PersonalnfoActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'",
                BaseTitle.class);
        // The row is fetched as a plain View first because it is used twice: it is cast into the
        // activity's field and kept as the listener host.
        View rl_icon = Utils.findRequiredView(source, R.id.rl_icon, "field 'rlIcon' and method 'onViewClicked'");
        target.rlIcon = Utils.castView(rl_icon, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
        view = rl_icon;
        // All six rows call the same onViewClicked, so the activity must tell them apart by the
        // clicked view's id. The debouncing listener drops rapid repeat taps.
        rl_icon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View rl_nickename = Utils.findRequiredView(source, R.id.rl_nickename, "field 'rlNickename' and method 'onViewClicked'");
        target.rlNickename = Utils.castView(rl_nickename, R.id.rl_nickename, "field 'rlNickename'", RelativeLayout.class);
        view2 = rl_nickename;
        rl_nickename.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View rl_birthday = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
        target.rlBirthday = Utils.castView(rl_birthday, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
        view3 = rl_birthday;
        rl_birthday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View rl_gender = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onViewClicked'");
        target.rlGender = Utils.castView(rl_gender, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
        view4 = rl_gender;
        rl_gender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View rl_occupation = Utils.findRequiredView(source, R.id.rl_occupation, "field 'rlOccupation' and method 'onViewClicked'");
        target.rlOccupation = Utils.castView(rl_occupation, R.id.rl_occupation, "field 'rlOccupation'", RelativeLayout.class);
        view5 = rl_occupation;
        rl_occupation.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        View rl_area = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
        target.rlArea = Utils.castView(rl_area, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
        view6 = rl_area;
        rl_area.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onViewClicked(source);
            }
        });
        // The remaining views are display-only, so they get no listener and need no retained
        // reference here.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tvNickName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.tvNoSet = Utils.findRequiredViewAsType(source, R.id.tv_no_set, "field 'tvNoSet'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalnfoActivity target = this.target;
        // The target is nulled before any field is cleared, so a repeated call fails fast with the
        // exception instead of running a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.rlIcon = null;
        target.rlNickename = null;
        target.rlBirthday = null;
        target.rlGender = null;
        target.rlOccupation = null;
        target.rlArea = null;
        target.ivIcon = null;
        target.tvBirthday = null;
        target.tvNickName = null;
        target.tvGender = null;
        target.tvProfession = null;
        target.tvArea = null;
        target.tvNoSet = null;

        // Each listener must be removed because the anonymous listener captures the activity;
        // leaving it on a row would keep the activity reachable through the view.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
    }
}

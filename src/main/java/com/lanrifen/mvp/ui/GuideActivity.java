/*
 * Full-screen, five-page introduction shown in a ViewPager. initViews installs an adapter that
 * builds one full-size ImageView per page. It also adds a page listener that, on each selection,
 * marks the matching indicator dot red, greys the other four, and shows the start button only on
 * the last page. The start button gets its click handler when that last page is selected. Clicking
 * it sets the first-use flag to false, opens MainActivity and finishes this screen.
 */
package com.lanrifen.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrifen.R;
import com.lanrifen.base.SimpleActivity;
import com.lanrifen.util.SharedPrefs;

public class GuideActivity extends SimpleActivity {

    /**
     * Views bound by ButterKnife in onCreate: tvStart is the button shown on the last page, and
     * tvGuideBt1 to tvGuideBt5 are the indicator dots for pages 0 to 4.
     */
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_start)
    ImageView tvStart;
    @BindView(R.id.tv_guide_bt1)
    TextView tvGuideBt1;
    @BindView(R.id.tv_guide_bt2)
    TextView tvGuideBt2;
    @BindView(R.id.tv_guide_bt3)
    TextView tvGuideBt3;
    @BindView(R.id.tv_guide_bt4)
    TextView tvGuideBt4;
    @BindView(R.id.tv_guide_bt5)
    TextView tvGuideBt5;

    /**
     * Layout resource returned to the base activity; it must contain every id bound above, or
     * binding fails.
     */
    @Override
    protected int getLayoutId2() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields through GuideActivity_ViewBinding, which throws if any
        // required id is absent or has the wrong view type.
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        // Hides the status bar for the whole guide.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Adapter over five fixed pages. ViewPager keeps only nearby pages alive, creating them
        // with instantiateItem and dropping them with destroyItem.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Fixed page count; it must match the five image branches and the five indicator
                // dots.
                return 5;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuideActivity.this);
                // Positions 0 to 4 map to guide_img1 to guide_img5. Another position would leave
                // the ImageView blank, but getCount keeps positions within 0 to 4.
                if (position == 0) {
                    imageView.setImageResource(R.drawable.guide_img1);
                }
                if (position == 1) {
                    imageView.setImageResource(R.drawable.guide_img2);
                }
                if (position == 2) {
                    imageView.setImageResource(R.drawable.guide_img3);
                }
                if (position == 3) {
                    imageView.setImageResource(R.drawable.guide_img4);
                }
                if (position == 4) {
                    imageView.setImageResource(R.drawable.guide_img5);
                }
                // FIT_XY stretches each image to fill the whole page, ignoring its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // The view is added to the container and returned as its own page key, which
                // isViewFromObject relies on.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // object is the ImageView returned by instantiateItem for this position, so the
                // cast holds.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // True only for the same ImageView, since each page key is the view itself.
                return view.equals(object);
            }
        });

        // Only onPageSelected acts. ViewPager does not call it for the initial page 0, so the
        // starting dot colors and start-button visibility come from the layout.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each branch marks exactly one dot red and the rest grey. For example, selecting
                // position 2 makes tvGuideBt3 red and hides tvStart.
                if (position == 0) {
                    tvStart.setVisibility(View.GONE);
                    tvGuideBt1.setBackgroundResource(R.drawable.shape_circle_guide_red);
                    tvGuideBt2.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt3.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt4.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt5.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                } else if (position == 1) {
                    tvStart.setVisibility(View.GONE);
                    tvGuideBt1.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt2.setBackgroundResource(R.drawable.shape_circle_guide_red);
                    tvGuideBt3.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt4.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt5.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                } else if (position == 2) {
                    tvStart.setVisibility(View.GONE);
                    tvGuideBt1.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt2.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt3.setBackgroundResource(R.drawable.shape_circle_guide_red);
                    tvGuideBt4.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt5.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                } else if (position == 3) {
                    tvStart.setVisibility(View.GONE);
                    tvGuideBt1.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt2.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt3.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt4.setBackgroundResource(R.drawable.shape_circle_guide_red);
                    tvGuideBt5.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                } else if (position == 4) {
                    // On the last page the start button becomes visible and gets its click
                    // handler; selecting this page again replaces the handler with an equivalent
                    // one.
                    tvStart.setVisibility(View.VISIBLE);
                    tvGuideBt1.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt2.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt3.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt4.setBackgroundResource(R.drawable.shape_circle_guide_grey);
                    tvGuideBt5.setBackgroundResource(R.drawable.shape_circle_guide_red);
                    tvStart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sets the first-use flag to false, then opens MainActivity and
                            // finishes, so pressing back does not return to the guide.
                            SharedPrefs.getInstance();
                            SharedPrefs.setFirstUse(false);
                            Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}

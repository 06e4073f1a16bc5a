/*
 * Runs an animated vehicle check report screen: initData asks ReporPresenter for a report using
 * the vcuNo from VehiclePlay, and showReportResult sorts the returned items by item code into
 * three groups. Three chained runnables on the main-thread mHandler then reveal the groups one
 * item per interval, each handing off to the next when its group runs out, while mRunnableFirstBar
 * steps the top progress bar in parallel. curValues starts at 100 and loses the score of every
 * failed item, feeding the battery widget. When the third group ends, the ok_read text appears,
 * and clicking it closes the screen.
 */
package com.syvitix.syvitix.activity;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvitix.syvitix.R;
import com.syvitix.syvitix.base.BaseActivity;
import com.syvitix.syvitix.ble.receiver.VehiclePlay;
import com.syvitix.syvitix.mvp.root.IMvpPresenter;
import com.syvitix.syvitix.pojo.ReportBean;
import com.syvitix.syvitix.presenter.ReporPresenter;
import com.syvitix.syvitix.presenter.contract.ReportContract;
import com.syvitix.syvitix.utils.ScreenUtils;
import com.syvitix.syvitix.widget.CarPhysicalNewAdapter;
import com.syvitix.syvitix.widget.ListViewUtil;
import com.syvitix.syvitix.widget.PhysicalProgressBar;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the ReportView for mPresenter, so report data and errors arrive through showReportResult
 * and showError.
 */
public class CarPhysicalActivity extends BaseActivity implements ReportContract.ReportView {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Receives curValues through setCurrentValues each time a failed item is revealed.
     */
    @BindView(R.id.phybar_battery)
    PhysicalProgressBar mPhybarBattery;
    /**
     * Drawn with the red ClipDrawable set in initView and stepped by mRunnableFirstBar up to its
     * max.
     */
    @BindView(R.id.firstBar)
    ProgressBar mFirstBar;
    @BindView(R.id.physical_first_imageview_head)
    ImageView mPhysicalFirstImageviewHeadead;
    @BindView(R.id.physical_first_imageview)
    ImageView mPhysicalFirstImageview;
    @BindView(R.id.physical_first_autolinearlayout)
    LinearLayout mPhysicalFirstAutolinearlayout;
    @BindView(R.id.physical_first_listview)
    ListView mPhysicalFirstListview;
    @BindView(R.id.physical_second_imageview_head)
    ImageView mPhysicalSecondImageviewHead;
    @BindView(R.id.physical_second_imageview)
    ImageView mPhysicalSecondImageview;
    @BindView(R.id.physical_second_autolinearlayout)
    LinearLayout mPhysicalSecondAutolinearlayout;
    @BindView(R.id.physical_second_listview)
    ListView mPhysicalSecondListview;
    @BindView(R.id.physical_third_imageview_head)
    ImageView mPhysicalThirdImageviewHeadead;
    @BindView(R.id.physical_third_imageview)
    ImageView mPhysicalThirdImageview;
    @BindView(R.id.physical_third_autolinearlayout)
    LinearLayout mPhysicalThirdAutolinearlayout;
    @BindView(R.id.physical_third_listview)
    ListView mPhysicalThirdListview;
    @BindView(R.id.physical_scrollview)
    ScrollView mPhysicalScrollview;
    @BindView(R.id.ok_read)
    TextView mOkRead;
    /**
     * Each adapter is bound to one of the initially empty mFirstShownAL/mSecondShownAL/
     * mThirdShownAL lists, which grow as the runnables reveal items.
     */
    private CarPhysicalNewAdapter mCarPhysicalAdapter1;
    private CarPhysicalNewAdapter mCarPhysicalAdapter2;
    private CarPhysicalNewAdapter mCarPhysicalAdapter3;

    /**
     * Replaced on every setRotateAnimation call, so it holds only the most recent spinner
     * animation.
     */
    private Animation mRotateAnimation;

    /**
     * Full groups filled by showReportResult; items whose code matches none of the three groups
     * are dropped.
     */
    private List<ReportBean.ExaminationlistBean> mFirstAL = new ArrayList<>();
    private List<ReportBean.ExaminationlistBean> mSecondAL = new ArrayList<>();
    private List<ReportBean.ExaminationlistBean> mThirdAL = new ArrayList<>();

    /**
     * Growing prefixes of the full groups, one item per runnable tick, backing the three adapters.
     */
    private List<ReportBean.ExaminationlistBean> mFirstShownAL = new ArrayList<>();
    private List<ReportBean.ExaminationlistBean> mSecondShownAL = new ArrayList<>();
    private List<ReportBean.ExaminationlistBean> mThirdShownAL = new ArrayList<>();

    private ListViewUtil mListViewUtil;
    private Handler mHandler = new Handler();
    /**
     * Battery score, starting at 100 and reduced by each failed item's score; for example,
     * failures scoring 10 and 5 leave 85.
     */
    private int curValues = 100;
    private long interval = 400;//设置时间，当前为0.4秒
    /**
     * Count of all report items, including ungrouped ones; used to pace the progress bar.
     */
    private int sum;
    private CarPhysicalNewAdapter mCarPhysicalAdapter4;
    private ReporPresenter mPresenter = new ReporPresenter();
    /**
     * Copied from mFirstBar.getMax() in showReportResult before the bar runnable is first posted.
     */
    private int max;
    private long totalDuration;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_car_physical;
    }

    @Override
    protected void initBundleData() {
        // Created here so the runnables can resize each list view to fit its rows after every
        // added item.
        mListViewUtil = new ListViewUtil();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ClipDrawable clipDrawable = new ClipDrawable(new ColorDrawable(this.getResources().getColor(R.color.red_color)),
                Gravity.LEFT, ClipDrawable.HORIZONTAL);// 建立一个ClipDrawable，注明剪切位置与对齐方式
        // The filled part is clipped horizontally from the left, so it widens as setProgress
        // rises.
        mFirstBar.setProgressDrawable(clipDrawable);
        // The back arrow clears messages with what 0 from mHandler, then closes the screen.
        mToolbar.setNavigationOnClickListener(v->{
            mHandler.removeMessages(0);
            finish();
        });
        // Stays hidden until mRunnableThird finds its group exhausted.
        mOkRead.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // If the result arrives during getRepor, the runnables are only posted, so they run after
        // this method has bound the adapters.
        String vcuNo = VehiclePlay.getInstance().getVcuNo();
        mPresenter.getRepor(vcuNo);
        mCarPhysicalAdapter1 = new CarPhysicalNewAdapter(this,mFirstShownAL,0);
        mCarPhysicalAdapter2 = new CarPhysicalNewAdapter(this,mSecondShownAL,0);
        mCarPhysicalAdapter3 = new CarPhysicalNewAdapter(this,mThirdShownAL,0);
        mPhysicalFirstListview.setAdapter(mCarPhysicalAdapter1);
        mPhysicalSecondListview.setAdapter(mCarPhysicalAdapter2);
        mPhysicalThirdListview.setAdapter(mCarPhysicalAdapter3);
    }
    //图片旋转动画
    public void setRotateAnimation(ImageView image) {
        mRotateAnimation = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateAnimation.setRepeatCount(Animation.INFINITE);// 不停的旋转  
        mRotateAnimation.setDuration(500);
        mRotateAnimation.setInterpolator(new LinearInterpolator());
        image.setAnimation(mRotateAnimation);
        image.startAnimation(mRotateAnimation);
    }

    //第一个Runnable结束，执行第二个Runnable
    public int mFirstFlag = 1;
    /**
     * Each run appends item mFirstFlag-1 to the shown list, refits and refreshes the list, and
     * charges a failed item's score to the battery. It then scrolls and reposts itself; once the
     * flag passes the group size it stops the spinner and posts mRunnableSecond. With 2 items,
     * runs at flags 1 and 2 reveal and the third run hands off.
     */
    Runnable mRunnableFirst = new Runnable() {
        public void run() {
            mPhysicalFirstImageview.setVisibility(View.VISIBLE);
            setRotateAnimation(mPhysicalFirstImageview);
            // The flag is 1-based, hence the index flag-1; an empty group goes straight to the
            // hand-off on its first run.
            if (mFirstFlag <= mFirstAL.size()) {
                mFirstShownAL.add(mFirstAL.get(mFirstFlag - 1));
                mListViewUtil.setListViewHeightBasedOnChildren(mPhysicalFirstListview);
                mCarPhysicalAdapter1.notifyDataSetChanged();
                //添加电池伸缩值
                if (!mFirstAL.get(mFirstFlag - 1).isState()) {
                    curValues = curValues - mFirstAL.get(mFirstFlag - 1).getScore();
                    mPhybarBattery.setCurrentValues(curValues);
                    // The head icon switches to the fault image once any item in the group fails,
                    // and nothing here switches it back.
                    mPhysicalFirstImageviewHeadead.setImageResource(R.mipmap.test_fault_white);
                }
                // Keeps the view just below the battery: for a 1920 px screen the offset is
                // 1920*100/1280 = 150 px past its bottom.
                mPhysicalScrollview.scrollTo(0, mPhybarBattery.getBottom() + ScreenUtils.getScreenHeight(CarPhysicalActivity.this) * 100 / 1280);
                // The flag is incremented right after posting, so it is already advanced when the
                // delayed run executes.
                mHandler.postDelayed(mRunnableFirst, interval);
                mFirstFlag++;
            } else {
                mPhysicalFirstImageview.clearAnimation();
                mPhysicalFirstImageview.setVisibility(View.GONE);
                // The first section is finished; the second starts one interval later.
                mHandler.postDelayed(mRunnableSecond, interval);
            }
        }
    };
    //第二个Runnable结束，执行第三个Runnable
    public int mSecondFlag = 1;
    /**
     * Same reveal loop as mRunnableFirst over the second group, ending by posting mRunnableThird.
     */
    Runnable mRunnableSecond = new Runnable() {
        @Override
        public void run() {
            // Shows the second section's container as soon as this group begins.
            mPhysicalSecondAutolinearlayout.setVisibility(View.VISIBLE);
            mPhysicalSecondImageview.setVisibility(View.VISIBLE);
            setRotateAnimation(mPhysicalSecondImageview);
            if (mSecondFlag <= mSecondAL.size()) {
                mSecondShownAL.add(mSecondAL.get(mSecondFlag -1));
                mListViewUtil.setListViewHeightBasedOnChildren(mPhysicalSecondListview);
                mCarPhysicalAdapter2.notifyDataSetChanged();
                //数据更新
                if (!mSecondAL.get(mSecondFlag -1).isState()) {
                    curValues = curValues - mSecondAL.get(mSecondFlag -1).getScore();
                    mPhybarBattery.setCurrentValues(curValues);//电池：0-100
                    mPhysicalSecondImageviewHead.setImageResource(R.mipmap.test_fault_white);
                }
                mPhysicalScrollview.scrollTo(0, mPhybarBattery.getBottom() + ScreenUtils.getScreenHeight(CarPhysicalActivity.this) * 100 / 1280);
                mHandler.postDelayed(mRunnableSecond, interval);
                mSecondFlag++;
            } else {
                mPhysicalSecondImageview.clearAnimation();
                mPhysicalSecondImageview.setVisibility(View.GONE);
                mHandler.postDelayed(mRunnableThird, interval);
            }
        }
    };

    //第三个Runnable
    public int mThirdFlag = 1;
    /**
     * Same reveal loop over the third group; instead of chaining further it ends the whole
     * sequence.
     */
    Runnable mRunnableThird = new Runnable() {
        @Override
        public void run() {
            // Shows the third section's container as soon as this group begins.
            mPhysicalThirdAutolinearlayout.setVisibility(View.VISIBLE);
            mPhysicalThirdImageview.setVisibility(View.VISIBLE);
            setRotateAnimation(mPhysicalThirdImageview);
            if (mThirdFlag <= mThirdAL.size()) {
                mThirdShownAL.add(mThirdAL.get(mThirdFlag -1));
                mListViewUtil.setListViewHeightBasedOnChildren(mPhysicalThirdListview);
                mCarPhysicalAdapter3.notifyDataSetChanged();
                if (!mThirdAL.get(mThirdFlag -1).isState()) {
                    curValues = curValues - mThirdAL.get(mThirdFlag -1).getScore();
                    mPhybarBattery.setCurrentValues(curValues);//电池：0-100
                    mPhysicalThirdImageviewHeadead.setImageResource(R.mipmap.test_fault_white);
                }
                mPhysicalScrollview.scrollTo(0, mPhybarBattery.getBottom() + ScreenUtils.getScreenHeight(CarPhysicalActivity.this) * 100 / 1280);
                mHandler.postDelayed(mRunnableThird, interval);
                mThirdFlag++;
            } else {
                mPhysicalThirdImageview.clearAnimation();
                mPhysicalThirdImageview.setVisibility(View.GONE);
                //检测完成后显示文字
                mOkRead.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Current progress step, counting from 0 up to max.
     */
    private int pro = 0;
    /**
     * Adds one step per run with a delay of sum*400/max ms, so a full bar takes about sum*400 ms,
     * close to one 400 ms reveal per item. For example, sum 10 and max 100 give 40 ms per step;
     * integer division rounds down, so sum 3 gives 12 ms.
     */
    Runnable mRunnableFirstBar = new Runnable() {
        @Override
        public void run() {
            if (pro < max) {
                pro++;
                // After unbind clears mFirstBar, the loop stops here without reposting.
                if(mFirstBar==null){
                    return;
                }
                mFirstBar.setProgress(pro);
                //模拟progressBar的动态情况
                mHandler.postDelayed(mRunnableFirstBar, sum * 400 / max);
            }
        }
    };

    @Override
    public void showReportResult(ReportBean report) {
        List<ReportBean.ExaminationlistBean> examinationlist = report.getExaminationlist();
        // Counts every item, including those matching no group.
        sum = examinationlist.size();
        for(int i = 0;i<examinationlist.size();i++){
            String itemCode = examinationlist.get(i).getItemCode();
            if(itemCode.equals("POWER_SUPPLY_SYSTEM")){
                mFirstAL.add(examinationlist.get(i));
            }else if(itemCode.equals("POWER_SYSTEM")){
                mSecondAL.add(examinationlist.get(i));
            }else if(itemCode.equals("CENTRAL_CONTROL_SYSTEM")){
                mThirdAL.add(examinationlist.get(i));
            }
        }
        // Starts the reveal chain and the progress bar together.
        mHandler.post(mRunnableFirst);
        totalDuration = sum *interval;
        // Must be read before the bar runnable is posted, because that runnable divides by it.
        max = mFirstBar.getMax();
        mHandler.post(mRunnableFirstBar);
    }

    @Override
    public void showError(int erroCode, String message) {
        // Appending an empty string turns a null message into the text "null".
        showToast(message+"");
    }


    @Override
    public LifecycleProvider getRxLifecycle() {
        // Returning this type-checks, so the activity itself is the LifecycleProvider.
        return this;
    }

    @Override
    protected IMvpPresenter[] getPresenterArray() {
        // Hands the presenter to BaseActivity, the only presenter this screen uses.
        return new IMvpPresenter[]{mPresenter};
    }

    @Override
    public void showProgressView() {

    }

    @Override
    public void dismissProgressView() {

    }

    /**
     * After the default back handling, finishes and clears messages with what 0.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        mHandler.removeMessages(0);
    }

    @OnClick(R.id.ok_read)
    public void onClick() {
        finish();
        mHandler.removeMessages(0);
    }
}

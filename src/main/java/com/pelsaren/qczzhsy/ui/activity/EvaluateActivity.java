/*
 * Lets the user rate an order with a star bar and a text comment, then sends both through the
 * presenter. The order number is read from the launching intent in initData. The star value comes
 * from the rating bar's listener and is kept until confirm is pressed. A successful post shows the
 * server's message and closes the screen, while a failure only shows the message so the user can
 * submit again.
 */
package com.pelsaren.qczzhsy.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelsaren.qczzhsy.R;
import com.pelsaren.qczzhsy.model.BaseData;
import com.pelsaren.qczzhsy.network.contract.EvaluateContract;
import com.pelsaren.qczzhsy.network.presenter.EvaluatePresenter;
import com.pelsaren.qczzhsy.ui.BaseMvpActivity;
import com.pelsaren.qczzhsy.widget.RatingBar;

public class EvaluateActivity extends BaseMvpActivity<EvaluatePresenter> implements EvaluateContract.View {

    @BindView(R.id.tv_action_bar_title)
    TextView tvActionBarTitle;
    @BindView(R.id.iv_stars_1)
    ImageView ivStars1;
    @BindView(R.id.iv_stars_2)
    ImageView ivStars2;
    @BindView(R.id.iv_stars_3)
    ImageView ivStars3;
    @BindView(R.id.iv_stars_4)
    ImageView ivStars4;
    @BindView(R.id.iv_stars_5)
    ImageView ivStars5;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;

    private String orderNumber;
    /**
     * Last value reported by the rating bar. It stays 0 if the user never touches the bar.
     */
    private float starNumber;
    @Override
    public void onError(String msg) {

    }

    @Override
    public void initView() {
        tvActionBarTitle.setText("评价");
        ratingBar.setEnabled(true);
        ratingBar.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float f, int tag) {
                // Only the float star value is kept, and the tag argument is not used.
                starNumber = f;
            }
        });
    }

    @Override
    public void initData() {
        mPresenter = new EvaluatePresenter();
        mPresenter.attachView(this);

        // Null when the intent carries no such extra. The confirm click checks for this before
        // posting.
        orderNumber = getIntent().getStringExtra("str_orderNumber");
    }

    @OnClick({R.id.rl_action_bar_back, R.id.iv_stars_1, R.id.iv_stars_2, R.id.iv_stars_3, R.id.iv_stars_4, R.id.iv_stars_5, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_action_bar_back:
                finish();
                break;
            case R.id.iv_stars_1:
                break;
            case R.id.iv_stars_2:
                break;
            case R.id.iv_stars_3:
                break;
            case R.id.iv_stars_4:
                break;
            case R.id.iv_stars_5:
                break;
            case R.id.tv_confirm:
                // Blocks the post when no order number arrived, so the presenter never receives an
                // empty one.
                if (TextUtils.isEmpty(orderNumber)) {
                    showToast("暂无订单号");
                    return;
                }
                // String concatenation turns the float into text, for example 4.0f becomes "4.0".
                mPresenter.postOrderEvaluate(orderNumber,et.getText().toString(),starNumber+"");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void postEvaluateSuccess(BaseData bean) {
        showToast(bean.getInfo());
        finish();
    }

    @Override
    public void postEvaluateFail(String msg) {
        showToast(msg);
    }
}

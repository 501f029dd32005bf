/*
 * Renders a seven-day sign-in strip from a SignInBean. setData rebuilds a headline and seven day
 * cells, putting days 1–3 in the first row and days 4–7 in the second. Days 3 and 7 can carry a
 * red-packet or gift reward. Once the user has reached that day and the reward is still open, its
 * icon rocks, and a click opens a RedPacketDialog and logs a statistics event. A dialog result of
 * 1 is posted as a RedPacketEvent on the default EventBus, and the bean and entry string stored by
 * setData are reused as statistics parameters.
 */
package com.quavafen.weather.module.dialog.sign;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.weather.R;
import com.xmiles.sceneadsdk.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SignView extends FrameLayout {

    private LinearLayout firstLine;

    private LinearLayout secondLine;

    private TextView tvSignTitle;

    /**
     * The last bean passed to setData; the click statistics read the sign counts from it.
     */
    private SignInBean signInBean;

    /**
     * The entry source given to setData, sent as the sign_in_enter statistics value.
     */
    private String enter;

    public SignView(@NonNull Context context) {
        super(context);

        init();
    }

    public SignView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public SignView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // Inflated with attachToRoot true, so the layout's rows become children of this view and
        // the findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_view, this, true);
        firstLine = findViewById(R.id.ll_first_line);

        secondLine = findViewById(R.id.ll_second_line);
        tvSignTitle = findViewById(R.id.tv_sign_title);
    }

    public void setData(SignInBean signInBean, String enter) {
        this.signInBean = signInBean;
        this.enter = enter;

        // Clearing both rows lets setData be called again with new data without adding a second
        // set of cells.
        firstLine.removeAllViews();
        secondLine.removeAllViews();

        int signCount = signInBean.getSignCount();

        String title = "";

        // The headline picks the next reward target. Under three days with the 2-yuan packet
        // unclaimed, it counts down to day 3 (signCount 1 gives 2 days). Days 3–6 with the 3-yuan
        // packet open count down to day 7 (signCount 5 gives 2 days). Any other case shows the
        // total days signed.
        if (signCount < 3 && signInBean.getReceiveTwoCoupon() < 2) {
            title = String.format(Locale.CHINA, "再签到<font color='#FB8918'>%s天</font>可以获得<font color='#FB8918'>2元现金红包</font>",
                    3 - signCount);
        } else if (signCount > 2 && signCount < 7 && signInBean.getReceiveThreeCoupon() < 2) {
            title = String.format(Locale.CHINA, "再签到<font color='#FB8918'>%s天</font>可以获得<font color='#FB8918'>3元现金红包</font>",
                    7 - signCount);
        }  else {
            title = String.format(Locale.CHINA, "已签到%s天，连续签到7天<font color='#FB8918'>领大礼</font>",
                    signCount);
        }

        tvSignTitle.setText(Html.fromHtml(title));

        // Builds cells for days 1 to 7; a day counts as signed when it is not past signCount, so
        // signCount 4 marks days 1–4.
        for (int i = 1; i < 8; i++) {

            boolean isSigned = i <= signCount;
            // Inflated without a parent, so explicit wrap-content params are built below and
            // handed to addView.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_sign_view_item, null);

            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            ((TextView) view.findViewById(R.id.tv_day)).setText(i + "");
            if (isSigned) {
                ((TextView) view.findViewById(R.id.tv_day)).setTextColor(Color.parseColor("#ffffff"));
                ((TextView) view.findViewById(R.id.tv_day_label)).setTextColor(Color.parseColor("#ffffff"));
            } else {
                ((TextView) view.findViewById(R.id.tv_day)).setTextColor(Color.parseColor("#B4B4B4"));
                ((TextView) view.findViewById(R.id.tv_day_label)).setTextColor(Color.parseColor("#B4B4B4"));
            }

            view.findViewById(R.id.item_content).setBackgroundResource(isSigned ? R.drawable.icon_sign_item_view_selected : R.drawable.icon_sign_item_view);
            // The glow starts hidden and is turned on only for a signed red packet that can still
            // be claimed.
            view.findViewById(R.id.iv_light).setVisibility(View.GONE);
            // 2 元小红包
            if (i == 3) {
                // A value of 2 means the small packet is claimed. Any other value shows the packet
                // image, which becomes clickable and animated only once day 3 is signed.
                if (signInBean.getReceiveTwoCoupon() == 2) { // 已领取
                    ((ImageView) view.findViewById(R.id.iv_coin)).setImageResource(isSigned ? R.drawable.icon_sign_coin_open : R.drawable.icon_sign_coin);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_coin)).setImageResource(R.drawable.icon_sign_in_two_yuan_redpacket);

                    if (isSigned) {
                        view.findViewById(R.id.iv_coin).setOnClickListener(v -> {
                            openRedPacket(1, 2, "661");
                            selfClickStatistics("2元点击");
                        });
                        view.findViewById(R.id.iv_light).setVisibility(View.VISIBLE);
                        setRedPacketAnim(view.findViewById(R.id.iv_coin));
                    }
                }
            }
            // 3 元大红包
            else if (i == 7) {
                // Day 7 follows getReceiveThreeCoupon: below 2 shows the 3-yuan packet, 3 or 4 a
                // gift box, 5 an opened gift box, and exactly 2 or above 5 a plain coin.
                if (signInBean.getReceiveThreeCoupon() < 2) {
                    ((ImageView) view.findViewById(R.id.iv_coin)).setImageResource(R.drawable.icon_sign_in_three_yuan_redpacket);
                    if (isSigned) {
                        view.findViewById(R.id.iv_light).setVisibility(View.VISIBLE);
                        setRedPacketAnim(view.findViewById(R.id.iv_coin));

                        view.findViewById(R.id.iv_coin).setOnClickListener(v -> {
                            openRedPacket(2, 3, "662");
                            selfClickStatistics("3元点击");
                        });
                    }
                } else if (signInBean.getReceiveThreeCoupon() > 2 && signInBean.getReceiveThreeCoupon() < 5) { // 显示礼盒
                    ((ImageView) view.findViewById(R.id.iv_coin)).setImageResource(R.drawable.icon_sign_in_item_gift);
                    // Unlike the red packets, the gift box rocks but gets no glow.
                    if (isSigned) {
                        setRedPacketAnim(view.findViewById(R.id.iv_coin));
                        view.findViewById(R.id.iv_coin).setOnClickListener(v -> {
                            openRedPacket(3, 0, "662");
                            selfClickStatistics("礼盒点击");
                        });
                    }

                } else if (signInBean.getReceiveThreeCoupon() == 5) { // 领取过
                    ((ImageView) view.findViewById(R.id.iv_coin)).setImageResource(R.drawable.icon_sign_in_item_gift_open);
                } else {
                    ((ImageView) view.findViewById(R.id.iv_coin)).setImageResource(isSigned ? R.drawable.icon_sign_coin_open : R.drawable.icon_sign_coin);
                }
            } else {
                ((ImageView) view.findViewById(R.id.iv_coin)).setImageResource(isSigned ? R.drawable.icon_sign_coin_open : R.drawable.icon_sign_coin);
            }

            // Days 1–3 go to the first row and days 4–7 to the second.
            if (i < 4) {
                firstLine.addView(view, lp);
            } else {
                secondLine.addView(view, lp);
            }

        }
    }

    /**
     * Shows a RedPacketDialog with the given type, amount and ad id; only a callback state of 1
     * posts a RedPacketEvent, and other states do nothing.
     */
    private void openRedPacket(int type, int amount, String adId) {
        RedPacketDialog dialog = new RedPacketDialog(getContext());

        dialog.show(type, amount, adId, state -> {
            if (state == 1) {
                // 更新sign 信息
                EventBus.getDefault().post(new RedPacketEvent());
            }
        });
    }

    /**
     * 红包 点击动画
     */
    private void setRedPacketAnim(View view) {
        // Rocks the view between -10 and +10 degrees around its centre, 300 ms per sweep,
        // reversing with no end until the animation is cleared.
        RotateAnimation animation = new RotateAnimation(-10,
                10, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(300);
        animation.setRepeatMode(RotateAnimation.REVERSE);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        view.startAnimation(animation);

    }

    /**
     * Logs a jbb_sign_in event with the clicked state and the entry; the day totals are added only
     * when a bean is set.
     */
    private void selfClickStatistics(String event) {
        // 通用数据收集
        HashMap<String, Object> publicParams = new HashMap<>();
        publicParams.put("sign_in_state", event);

        publicParams.put("sign_in_enter", enter);
        if (signInBean != null) {
            publicParams.put("total_day", signInBean.getSignCount());
            publicParams.put("sign_in_times", signInBean.getSignRemainCount());
        }
        StatisticsManager.getIns(getContext()).doStatistics("jbb_sign_in", publicParams);
    }

}

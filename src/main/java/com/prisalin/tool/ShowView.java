/*
 * Switches the bottom menu among six pages. Each itemN method sets all six icons: the icon with
 * its own number gets the p2_ image and the other five get their p_ images. It then clears the
 * container and embeds the decor view of the matching activity, started by packageContext, which
 * must be an ActivityGroup. Because every call sets all six icons, the result does not depend on
 * which tab was shown before.
 */
package com.prisalin.tool;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisalin.activity.GengduoAct;
import com.prisalin.activity.GongqiuAct;
import com.prisalin.activity.HuangyeAct;
import com.prisalin.activity.HuiyuanAct;
import com.prisalin.activity.R;
import com.prisalin.activity.ZhanhuiAct;
import com.prisalin.activity.ZixunAct;

/**
 * <p>Title: ShowView.java</p>
 * <p>Description: 底部菜单切换UI效果</p>
 *
 */
public class ShowView
{
    /**
     * Shows ZixunAct under id "Zixun" with item1 on p2_21. BackView's helpers reach the same page
     * but reset only two icons.
     */
    public static void item1(Context packageContext, LinearLayout container, ImageView item1, ImageView item2, ImageView item3, ImageView item4, ImageView item5, ImageView item6)
    {
        item1.setImageResource(R.drawable.p2_21);
        item2.setImageResource(R.drawable.p_22);
        item3.setImageResource(R.drawable.p_23);
        item4.setImageResource(R.drawable.p_26);
        item5.setImageResource(R.drawable.p_24);
        item6.setImageResource(R.drawable.p_25);
        // The icons are updated before the page swap, and clearing leaves only the new page, since
        // an added view must have no parent.
        container.removeAllViews();
        // packageContext is both the Intent's context and the ActivityGroup whose local manager
        // hosts the page. CLEAR_TOP restarts an activity already held under the same id.
        container.addView(((ActivityGroup) packageContext).getLocalActivityManager().startActivity("Zixun", new Intent(packageContext, ZixunAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
    }
    
    /**
     * Shows HuangyeAct under "Huangye", and only item2 takes its p2_ image, p2_22.
     */
    public static void item2(Context packageContext, LinearLayout container, ImageView item1, ImageView item2, ImageView item3, ImageView item4, ImageView item5, ImageView item6)
    {
        item1.setImageResource(R.drawable.p_21);
        item2.setImageResource(R.drawable.p2_22);
        item3.setImageResource(R.drawable.p_23);
        item4.setImageResource(R.drawable.p_26);
        item5.setImageResource(R.drawable.p_24);
        item6.setImageResource(R.drawable.p_25);
        container.removeAllViews();
        container.addView(((ActivityGroup) packageContext).getLocalActivityManager().startActivity("Huangye", new Intent(packageContext, HuangyeAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
    }
    
    /**
     * Shows GongqiuAct under "Gongqiu", with p2_23 on item3.
     */
    public static void item3(Context packageContext, LinearLayout container, ImageView item1, ImageView item2, ImageView item3, ImageView item4, ImageView item5, ImageView item6)
    {
        item1.setImageResource(R.drawable.p_21);
        item2.setImageResource(R.drawable.p_22);
        item3.setImageResource(R.drawable.p2_23);
        item4.setImageResource(R.drawable.p_26);
        item5.setImageResource(R.drawable.p_24);
        item6.setImageResource(R.drawable.p_25);
        container.removeAllViews();
        container.addView(((ActivityGroup) packageContext).getLocalActivityManager().startActivity("Gongqiu", new Intent(packageContext, GongqiuAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
    }
    
    /**
     * Shows ZhanhuiAct under "Zhanhui". item4 pairs with the _26 images, so from item4 on the
     * image suffixes no longer follow the item numbers.
     */
    public static void item4(Context packageContext, LinearLayout container, ImageView item1, ImageView item2, ImageView item3, ImageView item4, ImageView item5, ImageView item6)
    {
        item1.setImageResource(R.drawable.p_21);
        item2.setImageResource(R.drawable.p_22);
        item3.setImageResource(R.drawable.p_23);
        item4.setImageResource(R.drawable.p2_26);
        item5.setImageResource(R.drawable.p_24);
        item6.setImageResource(R.drawable.p_25);
        container.removeAllViews();
        container.addView(((ActivityGroup) packageContext).getLocalActivityManager().startActivity("Zhanhui", new Intent(packageContext, ZhanhuiAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
    }
    
    /**
     * Shows HuiyuanAct under "Huiyuan", with p2_24 on item5.
     */
    public static void item5(Context packageContext, LinearLayout container, ImageView item1, ImageView item2, ImageView item3, ImageView item4, ImageView item5, ImageView item6)
    {
        item1.setImageResource(R.drawable.p_21);
        item2.setImageResource(R.drawable.p_22);
        item3.setImageResource(R.drawable.p_23);
        item4.setImageResource(R.drawable.p_26);
        item5.setImageResource(R.drawable.p2_24);
        item6.setImageResource(R.drawable.p_25);
        container.removeAllViews();
        container.addView(((ActivityGroup) packageContext).getLocalActivityManager().startActivity("Huiyuan", new Intent(packageContext, HuiyuanAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
    }
    
    /**
     * Shows GengduoAct under "Gengduo", with p2_25 on item6. The p_ images used here for item4 to
     * item6 (_26, _24, _25) are the same ones BackView restores.
     */
    public static void item6(Context packageContext, LinearLayout container, ImageView item1, ImageView item2, ImageView item3, ImageView item4, ImageView item5, ImageView item6)
    {
        item1.setImageResource(R.drawable.p_21);
        item2.setImageResource(R.drawable.p_22);
        item3.setImageResource(R.drawable.p_23);
        item4.setImageResource(R.drawable.p_26);
        item5.setImageResource(R.drawable.p_24);
        item6.setImageResource(R.drawable.p2_25);
        container.removeAllViews();
        container.addView(((ActivityGroup) packageContext).getLocalActivityManager().startActivity("Gengduo", new Intent(packageContext, GengduoAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
    }
}

/*
 * Swaps the container between the SelectAct page and one of four tab pages. Each page is started
 * through the groupContext ActivityGroup's local activity manager and embedded by its decor view;
 * enterSelect hands num to SelectAct, and selectBack maps num to a page.
 */
package com.prisalin.tool;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import com.prisalin.activity.GongqiuAct;
import com.prisalin.activity.HuangyeAct;
import com.prisalin.activity.SelectAct;
import com.prisalin.activity.ZhanhuiAct;
import com.prisalin.activity.ZixunAct;

/**
 * <p>Title: SelectView.java</p>
 * <p>Description: 页面回退</p>
 *
 */
public class SelectView
{
    /**
     * 进入搜索页面
     */
    public static void enterSelect(Context mContext, Context groupContext, LinearLayout container, int num)
    {
        container.removeAllViews();
        // num travels as the int extra "flag". The fixed id "Select" together with CLEAR_TOP means
        // each entry restarts the one activity kept under that id.
        container.addView(((ActivityGroup) groupContext).getLocalActivityManager().startActivity("Select", new Intent(mContext, SelectAct.class).putExtra("flag", num).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
    }
    
    /**
     * 搜索返回
     */
    public static void selectBack(Context mContext, Context groupContext, LinearLayout container, int num)
    {
        Class<?> cls = null;
        String id = null;
        // Only 0 to 3 are mapped; for example, 2 gives GongqiuAct under "Gongqiu". Any other num
        // leaves cls and id null, so callers must pass a value in that range.
        switch (num)
        {
        case 0:
            cls = ZixunAct.class;
            id = "Zixun";
            break;
        case 1:
            cls = HuangyeAct.class;
            id = "Huangye";
            break;
        case 2:
            cls = GongqiuAct.class;
            id = "Gongqiu";
            break;
        case 3:
            cls = ZhanhuiAct.class;
            id = "Zhanhui";
            break;
        }
        container.removeAllViews();
        container.addView(((ActivityGroup) groupContext).getLocalActivityManager().startActivity(id, new Intent(mContext, cls).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
    }
}

/*
 * Static helpers that bring the container back to the ZixunAct page from another tab. Each method
 * sets item1 to p2_21 and one other tab icon to its p_ image. It then clears the container and
 * embeds the decor view of ZixunAct, started under id "Zixun" by the groupContext ActivityGroup.
 * The image pairs match what ShowView.item1 sets for those two icons, and the remaining icons are
 * not touched.
 */
package com.prisalin.tool;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prisalin.activity.R;
import com.prisalin.activity.ZixunAct;

/**
* <p>Title: BackView.java</p>
* <p>Description: 页面回退</p>
*
*/
public class BackView 
{
	/**
	 * 黄页
	 */
	public static void huangye(Context packageContext, Context groupContext, LinearLayout container, ImageView item1, ImageView item2)
	{
		// item1 always gets p2_21 here, and the second icon gets the same p_ image ShowView gives
		// it whenever it is not the chosen tab.
		item1.setImageResource(R.drawable.p2_21);
		item2.setImageResource(R.drawable.p_22);
		// Clearing first keeps a single page in the container, because a view passed to addView
		// must not already have a parent.
		container.removeAllViews();
		// groupContext must be an ActivityGroup or the cast throws. FLAG_ACTIVITY_CLEAR_TOP makes
		// the local manager restart an activity already held under "Zixun" rather than reuse it.
		container.addView(((ActivityGroup)groupContext).getLocalActivityManager().startActivity("Zixun", new Intent(packageContext, ZixunAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}
	/**
	 * 供求信息
	 */
	public static void gongqiu(Context packageContext, Context groupContext, LinearLayout container, ImageView item1, ImageView item3)
	{
		item1.setImageResource(R.drawable.p2_21);
		item3.setImageResource(R.drawable.p_23);
		container.removeAllViews();
		container.addView(((ActivityGroup)groupContext).getLocalActivityManager().startActivity("Zixun", new Intent(packageContext, ZixunAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}
	/**
	 * 展会信息
	 */
	public static void zhanhui(Context packageContext, Context groupContext, LinearLayout container, ImageView item1, ImageView item4)
	{
		item1.setImageResource(R.drawable.p2_21);
		item4.setImageResource(R.drawable.p_26);
		container.removeAllViews();
		container.addView(((ActivityGroup)groupContext).getLocalActivityManager().startActivity("Zixun", new Intent(packageContext, ZixunAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}
	/**
	 * 会员信息
	 */
	public static void huiyuan(Context packageContext, Context groupContext, LinearLayout container, ImageView item1, ImageView item5)
	{
		item1.setImageResource(R.drawable.p2_21);
		item5.setImageResource(R.drawable.p_24);
		container.removeAllViews();
		container.addView(((ActivityGroup)groupContext).getLocalActivityManager().startActivity("Zixun", new Intent(packageContext, ZixunAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}
	/**
	 * 更多信息
	 */
	public static void gengduo(Context packageContext, Context groupContext, LinearLayout container, ImageView item1, ImageView item6)
	{
		item1.setImageResource(R.drawable.p2_21);
		item6.setImageResource(R.drawable.p_25);
		container.removeAllViews();
		container.addView(((ActivityGroup)groupContext).getLocalActivityManager().startActivity("Zixun", new Intent(packageContext, ZixunAct.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
	}
}

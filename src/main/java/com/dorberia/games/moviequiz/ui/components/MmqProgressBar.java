/*
 * Draws a row of progress icons into a layout, one per unsolved item and one per solved item. Both
 * counts are halved when the total exceeds 16. Icon size is picked from the display height, and
 * every icon shares one LayoutParams object.
 */
package com.dorberia.games.moviequiz.ui.components;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorberia.games.moviequiz.R;
import com.dorberia.games.moviequiz.core.DisplayUtil;

public class MmqProgressBar
{
	Activity activity=null;

	private int total;
	private int solved;
	private ViewGroup parent=null;

	   public MmqProgressBar(Activity context)
	   {   
	      activity=context;
	   }

	   public void Render(ViewGroup layout, int iTotal, int iSolved)
	   {
	   parent=layout;
	   total=iTotal;
	   solved=iSolved;

	   DisplayUtil disp=new DisplayUtil();
       int height=disp.getDisplaySize(activity).y;
       int dimension_h=LinearLayout.LayoutParams.WRAP_CONTENT; 
       int dimension_w=LinearLayout.LayoutParams.WRAP_CONTENT;
       // Displays taller than 1000 pixels get 32-pixel icons and those taller than 599 get 16;
       // smaller ones keep each image's own size.
       if (height>1000)
          dimension_h=dimension_w=32;
       else if (height>599)
          dimension_h=dimension_w=16;

       LinearLayout.LayoutParams lp=new  LinearLayout.LayoutParams(dimension_h,dimension_w);
            
       if (height>599)
       lp.setMargins(2, 0, 0, 0);

	      int max=16;
	      if(iTotal>max)
	      {
	          // Integer halving: total 40 with 15 solved gives 12 remaining and 7 done icons, 19
	          // in all.
	          for(int i=0; i < (total-solved)/2;i++)
	              addImage(parent, height,lp, R.drawable.prog_remain);

	          for(int i=0; i < solved/2;i++)
	             addImage(parent, height,lp, R.drawable.prog_done);
	      }
	      else
	      {
	          for(int i=0; i < (total-solved);i++)
	             addImage(parent, height,lp, R.drawable.prog_remain);

	          for(int i=0; i < solved;i++)
	             addImage(parent, height, lp,R.drawable.prog_done);
	      }
	   }
	   
	   private void addImage(ViewGroup layout, int imgheight,LinearLayout.LayoutParams lp, int id)
	   {
	       ImageView iv=new ImageView(activity); 
	       iv.setImageResource(id);
	       iv.setLayoutParams(lp);
	       // Inserting at index 0 reverses the order of addition, so solved icons end up before
	       // the remaining ones.
	       layout.addView(iv, 0);
	   }
}
